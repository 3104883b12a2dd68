/*
 * Holds one station examination record as a flat, mutable data holder: every field is a String
 * with a plain getter and setter, so dates, amounts and statuses are stored and returned exactly
 * as set, with no parsing, checks or defaults. The fields cover the office's identity and areas,
 * its posBack status and time, fare balance and repayment state, sale-stop and fare timing, and
 * two parallel blocks of examination results, one platform and one train, each with user, time,
 * reason and status. Nothing ties the two blocks together, so one may be filled while the other
 * stays null.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so an instance serializes without extra requirements on
 * its members.
 */
public class ExamineStationBean implements Serializable {

    private String id;
    private String agentOfficeName;
    private String agentOfficeParentName;
    private String agentOfficeArea;
    private String agentOfficeJurisArea;
    /**
     * Stored as text like every other field; callers compare or sum it only after parsing.
     */
    private String agentOfficeDepositString;
    /**
     * Status and time are separate fields and nothing keeps them consistent; setting one leaves
     * the other unchanged.
     */
    private String posBackStatus;
    private String posBackTime;
    private String fareBalanceStatus;
    /**
     * Amount as text, so "0.00" stays exactly "0.00" and an equals check against "0" would not
     * match.
     */
    private String fareBalanceAmount;
    private String borrowRepayStatus;
    private String waitRepayAmount;
    private String stopSellTicketTime;
    private String lastImportFareTime;
    /**
     * Held as a String here while AgencyBean keeps the same-named status as an Integer, so copying
     * between the two beans needs a conversion in each direction.
     */
    private String lastFarePayStatus;
    private String lateFeePayStatus;
    /**
     * First of two examination blocks; platform and train fields are written separately, so a
     * record can hold one decision without the other.
     */
    private String platformExamineUser;
    private String platformExamineTime;
    private String platformExamineReason;
    private String platformExamineStatus;
    /**
     * Mirror of the platform block for the train side, with the same four parts and the same lack
     * of cross-checks.
     */
    private String trainExamineUser;
    private String trainExamineTime;
    private String trainExamineReason;
    private String trainExamineStatus;
    /**
     * Creation date kept as text; ordering beans by it compares strings, which matches
     * chronological order only when the format is fixed-width.
     */
    private String createDate;
    private String winNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getAgentOfficeName() {
        return agentOfficeName;
    }

    public void setAgentOfficeName(String agentOfficeName) {
        this.agentOfficeName = agentOfficeName;
    }

    public String getAgentOfficeParentName() {
        return agentOfficeParentName;
    }

    public void setAgentOfficeParentName(String agentOfficeParentName) {
        this.agentOfficeParentName = agentOfficeParentName;
    }

    public String getAgentOfficeArea() {
        return agentOfficeArea;
    }

    public void setAgentOfficeArea(String agentOfficeArea) {
        this.agentOfficeArea = agentOfficeArea;
    }

    public String getAgentOfficeJurisArea() {
        return agentOfficeJurisArea;
    }

    public void setAgentOfficeJurisArea(String agentOfficeJurisArea) {
        this.agentOfficeJurisArea = agentOfficeJurisArea;
    }

    public String getAgentOfficeDepositString() {
        return agentOfficeDepositString;
    }

    public void setAgentOfficeDepositString(String agentOfficeDepositString) {
        this.agentOfficeDepositString = agentOfficeDepositString;
    }

    public String getPosBackStatus() {
        return posBackStatus;
    }

    public void setPosBackStatus(String posBackStatus) {
        this.posBackStatus = posBackStatus;
    }

    public String getPosBackTime() {
        return posBackTime;
    }

    public void setPosBackTime(String posBackTime) {
        this.posBackTime = posBackTime;
    }

    public String getFareBalanceStatus() {
        return fareBalanceStatus;
    }

    public void setFareBalanceStatus(String fareBalanceStatus) {
        this.fareBalanceStatus = fareBalanceStatus;
    }

    public String getFareBalanceAmount() {
        return fareBalanceAmount;
    }

    public void setFareBalanceAmount(String fareBalanceAmount) {
        this.fareBalanceAmount = fareBalanceAmount;
    }

    public String getBorrowRepayStatus() {
        return borrowRepayStatus;
    }

    public void setBorrowRepayStatus(String borrowRepayStatus) {
        this.borrowRepayStatus = borrowRepayStatus;
    }

    public String getWaitRepayAmount() {
        return waitRepayAmount;
    }

    public void setWaitRepayAmount(String waitRepayAmount) {
        this.waitRepayAmount = waitRepayAmount;
    }

    public String getStopSellTicketTime() {
        return stopSellTicketTime;
    }

    public void setStopSellTicketTime(String stopSellTicketTime) {
        this.stopSellTicketTime = stopSellTicketTime;
    }

    public String getLastImportFareTime() {
        return lastImportFareTime;
    }

    public void setLastImportFareTime(String lastImportFareTime) {
        this.lastImportFareTime = lastImportFareTime;
    }

    public String getLastFarePayStatus() {
        return lastFarePayStatus;
    }

    public void setLastFarePayStatus(String lastFarePayStatus) {
        this.lastFarePayStatus = lastFarePayStatus;
    }

    public String getLateFeePayStatus() {
        return lateFeePayStatus;
    }

    public void setLateFeePayStatus(String lateFeePayStatus) {
        this.lateFeePayStatus = lateFeePayStatus;
    }

    public String getPlatformExamineUser() {
        return platformExamineUser;
    }

    public void setPlatformExamineUser(String platformExamineUser) {
        this.platformExamineUser = platformExamineUser;
    }

    public String getPlatformExamineTime() {
        return platformExamineTime;
    }

    public void setPlatformExamineTime(String platformExamineTime) {
        this.platformExamineTime = platformExamineTime;
    }

    public String getPlatformExamineReason() {
        return platformExamineReason;
    }

    public void setPlatformExamineReason(String platformExamineReason) {
        this.platformExamineReason = platformExamineReason;
    }

    public String getPlatformExamineStatus() {
        return platformExamineStatus;
    }

    public void setPlatformExamineStatus(String platformExamineStatus) {
        this.platformExamineStatus = platformExamineStatus;
    }

    public String getTrainExamineUser() {
        return trainExamineUser;
    }

    public void setTrainExamineUser(String trainExamineUser) {
        this.trainExamineUser = trainExamineUser;
    }

    public String getTrainExamineTime() {
        return trainExamineTime;
    }

    public void setTrainExamineTime(String trainExamineTime) {
        this.trainExamineTime = trainExamineTime;
    }

    public String getTrainExamineReason() {
        return trainExamineReason;
    }

    public void setTrainExamineReason(String trainExamineReason) {
        this.trainExamineReason = trainExamineReason;
    }

    public String getTrainExamineStatus() {
        return trainExamineStatus;
    }

    public void setTrainExamineStatus(String trainExamineStatus) {
        this.trainExamineStatus = trainExamineStatus;
    }
}
