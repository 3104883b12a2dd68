/*
 * Holds one statement row: a statistics date, office names and ids, and a set of daily and period
 * amounts, every one stored as a String. Getters return and setters store each field directly,
 * with no parsing, rounding or cross-field calculation, so any relation between opening,
 * repayment, new-debt and closing figures is neither computed nor checked here and comes from
 * whoever fills the bean. All fields start null, and since no serialVersionUID is declared, the
 * serialized form depends on the current members.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * 对账单
 */
public class NReportBean implements Serializable {

    /**
     * 统计日期
     */
    private String statisticsDate;

    /**
     * 机构名称
     */
    private String headOfficeName;

    /**
     * 总代ID
     */
    private String trainOfficeId;

    /**
     * 总公司（机构ID）
     */
    private String headOfficeId;

    /**
     * 销售网点
     */
    private String subOfficeName;

    /**
     * 总代名称
     */
    private String trainOfficeName;

    /**
     * 当日上传金额
     */
    private String trainImportAmount;

    /**
     * 票款缴纳金额
     */
    private String paymentMistakeReturnAmountStr;

    /**
     * 微信划款
     */
    private String weixinAmount;

    /**
     * 今日滞纳金
     */
    private  String todayLateFee;

    /**
     * 错退款（加滞纳金）
     */
    private String mistakeReturnLateFeeStr;

    /**
     * 机构应收
     */
    private String shouldReceive;

    /**
     * 工商扣款
     */
    private String brancheDeductionsIcbcAmount;

    /**
     * 中信扣款
     */
    private String brancheDeductionsEciticAmount;

    /**
     * 机构实收
     */
    private String brancheRealReceive;

    /**
     * 期初欠款
     */
    private String startDebtStr;

    /**
     * 期初未缴滞纳金
     */
    private String startDebtLateFeeStr;

    /**
     * 还款
     */
    private String todayRepaymentStr;

    /**
     * 欠款
     */
    private String todayDebtStr;

    /**
     * 期末欠款
     */
    private String endDebtStr;

    /**
     * 还款(滞纳金)
     */
    private String todayRepaymentLateFeeAmountStr;

    /**
     * 欠款(滞纳金)
     */
    private String todayDebtLateFeeAmountStr;

    /**
     * 期末未缴滞纳金
     */
    private String endLateFeeStr;

    /**
     * 还款(错退款)
     */
    private String todayRepaymentAmountStr;

    /**
     * 欠款(错退款)
     */
    private String todayDebtAmountStr;

    /**
     * 期初未缴票款
     */
    private String startUnpayTicketStr;

    /**
     * F1欠款
     */
    private String endDebtAmountF1Str;

    /**
     * Some fields carry a Str suffix while others, such as todayLateFee and weixinAmount, do not;
     * both groups are stored identically as plain text, so the suffix implies no difference in
     * format or handling.
     */
    public String getStartDebtLateFeeStr() {
        return startDebtLateFeeStr;
    }

    public void setStartDebtLateFeeStr(String startDebtLateFeeStr) {
        this.startDebtLateFeeStr = startDebtLateFeeStr;
    }

    public String getTodayRepaymentLateFeeAmountStr() {
        return todayRepaymentLateFeeAmountStr;
    }

    public void setTodayRepaymentLateFeeAmountStr(String todayRepaymentLateFeeAmountStr) {
        this.todayRepaymentLateFeeAmountStr = todayRepaymentLateFeeAmountStr;
    }

    /**
     * These repayment and debt amounts are separate fields from todayRepaymentStr and todayDebtStr
     * despite the close names; setting one pair leaves the other pair null.
     */
    public String getTodayRepaymentAmountStr() {
        return todayRepaymentAmountStr;
    }

    public void setTodayRepaymentAmountStr(String todayRepaymentAmountStr) {
        this.todayRepaymentAmountStr = todayRepaymentAmountStr;
    }

    public String getTodayDebtLateFeeAmountStr() {
        return todayDebtLateFeeAmountStr;
    }

    public void setTodayDebtLateFeeAmountStr(String todayDebtLateFeeAmountStr) {
        this.todayDebtLateFeeAmountStr = todayDebtLateFeeAmountStr;
    }

    public String getTodayDebtAmountStr() {
        return todayDebtAmountStr;
    }

    public void setTodayDebtAmountStr(String todayDebtAmountStr) {
        this.todayDebtAmountStr = todayDebtAmountStr;
    }

    /**
     * Returned as set; nothing here derives it from endDebtStr or any other field.
     */
    public String getEndDebtAmountF1Str() {
        return endDebtAmountF1Str;
    }

    public void setEndDebtAmountF1Str(String endDebtAmountF1Str) {
        this.endDebtAmountF1Str = endDebtAmountF1Str;
    }

    /**
     * endDebtStr is not computed from startDebtStr, todayRepaymentStr and todayDebtStr; each is
     * read back exactly as its own setter stored it, so setting only those three leaves
     * getEndDebtStr returning null.
     */
    public String getStartDebtStr() {
        return startDebtStr;
    }

    public void setStartDebtStr(String startDebtStr) {
        this.startDebtStr = startDebtStr;
    }

    /**
     * Not calculated from shouldReceive or the two deduction amounts; for example, setting
     * shouldReceive to "100" leaves this null until setBrancheRealReceive runs.
     */
    public String getBrancheRealReceive() {
        return brancheRealReceive;
    }

    public void setBrancheRealReceive(String brancheRealReceive) {
        this.brancheRealReceive = brancheRealReceive;
    }

    public String getTodayRepaymentStr() {
        return todayRepaymentStr;
    }

    public void setTodayRepaymentStr(String todayRepaymentStr) {
        this.todayRepaymentStr = todayRepaymentStr;
    }

    public String getTodayDebtStr() {
        return todayDebtStr;
    }

    public void setTodayDebtStr(String todayDebtStr) {
        this.todayDebtStr = todayDebtStr;
    }

    public String getEndDebtStr() {
        return endDebtStr;
    }

    public void setEndDebtStr(String endDebtStr) {
        this.endDebtStr = endDebtStr;
    }

    public String getBrancheDeductionsIcbcAmount() {
        return brancheDeductionsIcbcAmount;
    }

    public void setBrancheDeductionsIcbcAmount(String brancheDeductionsIcbcAmount) {
        this.brancheDeductionsIcbcAmount = brancheDeductionsIcbcAmount;
    }

    /**
     * A date kept as text with no format enforced, so comparing two values as Strings gives
     * chronological order only when every caller uses the same fixed-width pattern.
     */
    public String getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(String statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public String getHeadOfficeName() {
        return headOfficeName;
    }

    public void setHeadOfficeName(String headOfficeName) {
        this.headOfficeName = headOfficeName;
    }

    /**
     * Ids are Strings, so leading zeros and non-digit characters survive unchanged; compare two
     * ids with equals rather than ==, which tests object identity.
     */
    public String getTrainOfficeId() {
        return trainOfficeId;
    }

    public void setTrainOfficeId(String trainOfficeId) {
        this.trainOfficeId = trainOfficeId;
    }

    public String getHeadOfficeId() {
        return headOfficeId;
    }

    public void setHeadOfficeId(String headOfficeId) {
        this.headOfficeId = headOfficeId;
    }

    public String getSubOfficeName() {
        return subOfficeName;
    }

    public void setSubOfficeName(String subOfficeName) {
        this.subOfficeName = subOfficeName;
    }

    public String getTrainOfficeName() {
        return trainOfficeName;
    }

    public void setTrainOfficeName(String trainOfficeName) {
        this.trainOfficeName = trainOfficeName;
    }

    public String getTrainImportAmount() {
        return trainImportAmount;
    }

    public void setTrainImportAmount(String trainImportAmount) {
        this.trainImportAmount = trainImportAmount;
    }

    public String getPaymentMistakeReturnAmountStr() {
        return paymentMistakeReturnAmountStr;
    }

    public void setPaymentMistakeReturnAmountStr(String paymentMistakeReturnAmountStr) {
        this.paymentMistakeReturnAmountStr = paymentMistakeReturnAmountStr;
    }

    public String getTodayLateFee() {
        return todayLateFee;
    }

    public void setTodayLateFee(String todayLateFee) {
        this.todayLateFee = todayLateFee;
    }

    public String getMistakeReturnLateFeeStr() {
        return mistakeReturnLateFeeStr;
    }

    public void setMistakeReturnLateFeeStr(String mistakeReturnLateFeeStr) {
        this.mistakeReturnLateFeeStr = mistakeReturnLateFeeStr;
    }

    public String getShouldReceive() {
        return shouldReceive;
    }

    public void setShouldReceive(String shouldReceive) {
        this.shouldReceive = shouldReceive;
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

    public String getStartUnpayTicketStr() {
        return startUnpayTicketStr;
    }

    /**
     * Stores the reference given, including null or an empty string, with no numeric check.
     */
    public void setStartUnpayTicketStr(String startUnpayTicketStr) {
        this.startUnpayTicketStr = startUnpayTicketStr;
    }

    /**
     * Like endDebtStr, this is not derived from startDebtLateFeeStr,
     * todayRepaymentLateFeeAmountStr or todayDebtLateFeeAmountStr; a caller that changes any of
     * those must set this one as well if the figures are to agree.
     */
    public String getEndLateFeeStr() {
        return endLateFeeStr;
    }

    public void setEndLateFeeStr(String endLateFeeStr) {
        this.endLateFeeStr = endLateFeeStr;
    }
}
