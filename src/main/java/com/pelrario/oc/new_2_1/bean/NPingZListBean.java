/*
 * Holds one list row made of identifying names and ids, money balances and dates kept as Strings,
 * three status codes kept as Integer, and a list of AgencyBean.Process entries. Each getter
 * returns its field and each setter stores its argument directly, with no validation, conversion
 * or defensive copy, and every field starts null. Because the status fields are Integer rather
 * than int, unboxing one that was never set throws NullPointerException. No serialVersionUID is
 * declared, so the serialized form is tied to the current set of members, and serializing succeeds
 * only if every value held, including the list and its elements, is itself serializable.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待审批列表数据
 */
public class NPingZListBean implements Serializable {

    /**
     * 公司名称
     */
    private String name;

    /**
     * 退票类型 0:清单更改 1:退票 2 清单更改&退票
     */
    private Integer isRetreat;

    /**
     * 余额
     */
    private String balance;

    /**
     * 停止售票时间
     */
    private String stopSellTicketTime;

    /**
     * 最后次导入票费时间
     */
    private String lastImportFareTime;

    /**
     * 最后一次票费缴纳状态
     */
    private Integer lastFarePayStatus;

    /**
     * 滞纳金缴纳状态
     */
    private Integer lateFeePayStatus;

    /**
     * 应退费金额
     */
    private String applyRefundAmount;

    /**
     * 申请时间
     */
    private String applyDate;

    /**
     * 申请人
     */
    private String applyName;

    /**
     * 申请机构类型
     */
    private String applyOfficeType;

    /**
     * 机构编码
     */
    private String agencyOfficeCode;

    /**
     * Id
     */
    private String id;

    /**
     * 机构名称
     */
    private String agencyOfficeName;

    /**
     * 待处理理由
     */
    private String stateLabel;

    /**
     * 销售网点
     */
    private String officeName;

    /**
     * Stored and returned as given, like the other String fields, and null until setWinNumber is
     * called.
     */
    private String winNumber;

    /**
     * 机构账面余额(元)
     */
    private String agentBalance;

    /**
     * 平台账面余额(元)
     */
    private String platformBalance;

    /**
     * 机构待缴平台款(元)
     */
    private String branchBalance;

    /**
     * 总代待退平台款(元)
     */
    private String branchPayPlatform;

    /**
     * 平台待退总代款(元)
     */
    private String platformPayBranch;

    /**
     * 总代待退机构款(元)
     */
    private String branchPayAgent;

    /**
     * 总代空间机构名称
     */
    private String confirmOfficeNames;

    /**
     * A free-form String kept apart from stateLabel and from the Integer status fields; nothing in
     * this class links them or restricts which values it may hold.
     */
    private String state;

    /**
     * Holds whatever list reference setProcessList received; the bean never creates one, so this
     * stays null until set, and the element type must be serializable for the bean to serialize.
     */
    private List<AgencyBean.Process> processList;

    public String getStateLabel() {
        return stateLabel;
    }

    public void setStateLabel(String stateLabel) {
        this.stateLabel = stateLabel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getAgencyOfficeCode() {
        return agencyOfficeCode;
    }

    public void setAgencyOfficeCode(String agencyOfficeCode) {
        this.agencyOfficeCode = agencyOfficeCode;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getApplyOfficeType() {
        return applyOfficeType;
    }

    public void setApplyOfficeType(String applyOfficeType) {
        this.applyOfficeType = applyOfficeType;
    }

    public String getAgencyOfficeName() {
        return agencyOfficeName;
    }

    public void setAgencyOfficeName(String agencyOfficeName) {
        this.agencyOfficeName = agencyOfficeName;
    }

    /**
     * No arithmetic is done on any amount or balance field here, so a value such as "-3.20" is
     * returned exactly as set, and sums or comparisons need parsing by the caller.
     */
    public String getApplyRefundAmount() {
        return applyRefundAmount;
    }

    public void setApplyRefundAmount(String applyRefundAmount) {
        this.applyRefundAmount = applyRefundAmount;
    }

    /**
     * Returns the boxed code exactly as set, which may be null; assigning it to an int or
     * switching on it then throws NullPointerException, so check for null before branching on 0, 1
     * or 2.
     */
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

    /**
     * Same null rule as getIsRetreat: this status is an Integer that stays null until its setter
     * runs, and the same applies to getLateFeePayStatus.
     */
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

    public String getAgentBalance() {
        return agentBalance;
    }

    public void setAgentBalance(String agentBalance) {
        this.agentBalance = agentBalance;
    }

    public String getPlatformBalance() {
        return platformBalance;
    }

    public void setPlatformBalance(String platformBalance) {
        this.platformBalance = platformBalance;
    }

    public String getBranchBalance() {
        return branchBalance;
    }

    public void setBranchBalance(String branchBalance) {
        this.branchBalance = branchBalance;
    }

    public String getBranchPayPlatform() {
        return branchPayPlatform;
    }

    public void setBranchPayPlatform(String branchPayPlatform) {
        this.branchPayPlatform = branchPayPlatform;
    }

    public String getPlatformPayBranch() {
        return platformPayBranch;
    }

    public void setPlatformPayBranch(String platformPayBranch) {
        this.platformPayBranch = platformPayBranch;
    }

    public String getBranchPayAgent() {
        return branchPayAgent;
    }

    public void setBranchPayAgent(String branchPayAgent) {
        this.branchPayAgent = branchPayAgent;
    }

    public String getConfirmOfficeNames() {
        return confirmOfficeNames;
    }

    public void setConfirmOfficeNames(String confirmOfficeNames) {
        this.confirmOfficeNames = confirmOfficeNames;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's list, and a null comes back if no list was set.
     */
    public List<AgencyBean.Process> getProcessList() {
        return processList;
    }

    public void setProcessList(List<AgencyBean.Process> processList) {
        this.processList = processList;
    }
}
