/*
 * Holds one agency record as a plain mutable data holder: each private field has a matching getter
 * and setter that store and return the value as given, with no parsing, validation or defaulting.
 * Amounts, dates and times are kept as Strings, three status flags as boxed Integers, and the
 * record's step history as a list of nested Process entries. Process carries one step's code,
 * labels, date, operator, reason and payment voucher in the same way. Both classes are
 * Serializable, so an AgencyBean can be written out together with its history as long as the list
 * and each element in it serialize.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

public class AgencyBean implements Serializable {

    private String id;
    private String trainOfficeName;
    private String winNumber;
    private String agencyOfficeName;
    private String applyDate;
    /**
     * Kept as text, so any arithmetic needs a parse step by the caller; a value such as "12.50"
     * comes back exactly as it was set.
     */
    private String applyRefundAmount;
    /**
     * Boxed, so it is null until set; unboxing it into an int, for example inside an if test,
     * throws NullPointerException.
     */
    private Integer isRetreat;
    private String balance;
    private String stopSellTicketTime;
    private String lastImportFareTime;
    /**
     * The same null rule as isRetreat applies here and to lateFeePayStatus.
     */
    private Integer lastFarePayStatus;
    private Integer lateFeePayStatus;
    /**
     * Null until setProcessList is called; serialization also needs the concrete list class to be
     * Serializable.
     */
    private List<Process> processList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrainOfficeName() {
        return trainOfficeName;
    }

    public void setTrainOfficeName(String trainOfficeName) {
        this.trainOfficeName = trainOfficeName;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getAgencyOfficeName() {
        return agencyOfficeName;
    }

    public void setAgencyOfficeName(String agencyOfficeName) {
        this.agencyOfficeName = agencyOfficeName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyRefundAmount() {
        return applyRefundAmount;
    }

    public void setApplyRefundAmount(String applyRefundAmount) {
        this.applyRefundAmount = applyRefundAmount;
    }

    public Integer getIsRetreat() {
        return isRetreat;
    }

    public void setIsRetreat(Integer isRetreat) {
        this.isRetreat = isRetreat;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public Integer getLastFarePayStatus() {
        return lastFarePayStatus;
    }

    public void setLastFarePayStatus(Integer lastFarePayStatus) {
        this.lastFarePayStatus = lastFarePayStatus;
    }

    public Integer getLateFeePayStatus() {
        return lateFeePayStatus;
    }

    public void setLateFeePayStatus(Integer lateFeePayStatus) {
        this.lateFeePayStatus = lateFeePayStatus;
    }

    /**
     * Returns the stored reference rather than a copy, so adding or removing entries through the
     * result changes this bean's history.
     */
    public List<Process> getProcessList() {
        return processList;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setProcessList(List<Process> processList) {
        this.processList = processList;
    }

    /**
     * Static nested, so Process instances need no enclosing AgencyBean; it implements Serializable
     * because list elements are written out along with the outer bean.
     */
    public static class Process implements Serializable{

        /**
         * Numeric code held beside its text label in processLabel; the two are set independently
         * and nothing here keeps them in step, and the same holds for processState and
         * processStateLabel.
         */
        private Integer process;
        private String processLabel;
        private Integer processState;
        private String processStateLabel;
        private String processDate;
        private String operatorName;
        private String reason;
        private String paymentVoucher;

        public Integer getProcess() {
            return process;
        }

        public void setProcess(Integer process) {
            this.process = process;
        }

        public String getProcessLabel() {
            return processLabel;
        }

        public void setProcessLabel(String processLabel) {
            this.processLabel = processLabel;
        }

        public Integer getProcessState() {
            return processState;
        }

        public void setProcessState(Integer processState) {
            this.processState = processState;
        }

        public String getProcessStateLabel() {
            return processStateLabel;
        }

        public void setProcessStateLabel(String processStateLabel) {
            this.processStateLabel = processStateLabel;
        }

        public String getProcessDate() {
            return processDate;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getPaymentVoucher() {
            return paymentVoucher;
        }

        public void setPaymentVoucher(String paymentVoucher) {
            this.paymentVoucher = paymentVoucher;
        }
    }
}
