/*
 * Carries eighteen named text values, each with a getter and setter and no other logic; every
 * field starts null, and totals such as paymentSubtotal or endSumStr are only what a caller
 * stored, never computed from the other fields.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class TrainReportBean implements Serializable{

    private String trainOfficeName ;
    private String agentOfficeName ;
    /**
     * winNumber and ticketCount are held as String like the amounts, so any leading zeros or
     * formatting from the source are kept; callers must parse them before doing arithmetic.
     */
    private String winNumber ;
    private String startBalance ;
    private String ticketCount ;
    /**
     * The amount fields from here to startLateFee hold text, not numbers, so the bean never rounds
     * or reformats them; "12.50" stays "12.50" rather than becoming 12.5.
     */
    private String trainImportAmount;
    private String paymentMistakeReturnAmount;
    private String mistakeReturnLateFee;
    private String todayLateFee;
    private String weixinAmount;
    private String brancheDeductionsEciticAmount;
    private String brancheDeductionsIcbcAmount;
    /**
     * No check ties paymentSubtotal to the amount fields above; if those are set to "10.00" and
     * "5.00", the subtotal still holds only what setPaymentSubtotal received.
     */
    private String paymentSubtotal;
    private String startLateFee;

    /**
     * The four fields with the Str suffix work like the others: text is stored as given, and
     * nothing is derived from it.
     */
    private String todayDebtAmountStr;

    private String endDebtAmountStr;
    private String endDebtLateFeeStr;
    private String endSumStr;

    /**
     * The accessors are not in field order; each pair only reads or writes its own field and has
     * no side effects.
     */
    public String getBrancheDeductionsIcbcAmount() {
        return brancheDeductionsIcbcAmount;
    }

    public void setBrancheDeductionsIcbcAmount(String brancheDeductionsIcbcAmount) {
        this.brancheDeductionsIcbcAmount = brancheDeductionsIcbcAmount;
    }

    public String getTodayDebtAmountStr() {
        return todayDebtAmountStr;
    }

    public void setTodayDebtAmountStr(String todayDebtAmountStr) {
        this.todayDebtAmountStr = todayDebtAmountStr;
    }

    public String getEndDebtAmountStr() {
        return endDebtAmountStr;
    }

    public void setEndDebtAmountStr(String endDebtAmountStr) {
        this.endDebtAmountStr = endDebtAmountStr;
    }

    public String getEndDebtLateFeeStr() {
        return endDebtLateFeeStr;
    }

    public void setEndDebtLateFeeStr(String endDebtLateFeeStr) {
        this.endDebtLateFeeStr = endDebtLateFeeStr;
    }

    public String getEndSumStr() {
        return endSumStr;
    }

    public void setEndSumStr(String endSumStr) {
        // Like every setter here, this stores the given text unchanged, so the end sum is only as
        // correct as the value the caller computed.
        this.endSumStr = endSumStr;
    }

    public String getTrainOfficeName() {
        return trainOfficeName;
    }

    public void setTrainOfficeName(String trainOfficeName) {
        this.trainOfficeName = trainOfficeName;
    }

    public String getStartBalance() {
        return startBalance;
    }

    public void setStartBalance(String startBalance) {
        this.startBalance = startBalance;
    }

    public String getStartLateFee() {
        return startLateFee;
    }

    public void setStartLateFee(String startLateFee) {
        this.startLateFee = startLateFee;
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

    public String getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(String ticketCount) {
        this.ticketCount = ticketCount;
    }

    public String getTrainImportAmount() {
        return trainImportAmount;
    }

    public void setTrainImportAmount(String trainImportAmount) {
        this.trainImportAmount = trainImportAmount;
    }

    public String getPaymentMistakeReturnAmount() {
        return paymentMistakeReturnAmount;
    }

    public void setPaymentMistakeReturnAmount(String paymentMistakeReturnAmount) {
        this.paymentMistakeReturnAmount = paymentMistakeReturnAmount;
    }

    public String getTodayLateFee() {
        return todayLateFee;
    }

    public void setTodayLateFee(String todayLateFee) {
        this.todayLateFee = todayLateFee;
    }

    public String getMistakeReturnLateFee() {
        return mistakeReturnLateFee;
    }

    public void setMistakeReturnLateFee(String mistakeReturnLateFee) {
        this.mistakeReturnLateFee = mistakeReturnLateFee;
    }

    public String getWeixinAmount() {
        return weixinAmount;
    }

    public void setWeixinAmount(String weixinAmount) {
        this.weixinAmount = weixinAmount;
    }

    public String getBrancheDeductionsEciticAmount() {
        return brancheDeductionsEciticAmount;
    }

    public void setBrancheDeductionsEciticAmount(String brancheDeductionsEciticAmount) {
        this.brancheDeductionsEciticAmount = brancheDeductionsEciticAmount;
    }

    public String getPaymentSubtotal() {
        return paymentSubtotal;
    }

    public void setPaymentSubtotal(String paymentSubtotal) {
        // Null or empty text is stored as it is; nothing here replaces it with a default such as
        // "0".
        this.paymentSubtotal = paymentSubtotal;
    }
}
