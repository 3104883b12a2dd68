/*
 * Holds one business office's summary as a flat, mutable data carrier: its account and debt
 * figures, warning and freeze history and deduction details, plus, in a second group of fields
 * lower down, its registration and contact details. Every field is a String that starts null. Each
 * field has one getter and one setter that only read or overwrite it, with no parsing, checks or
 * derived values. Because nothing is computed here, numbers and dates come out exactly as the text
 * put in, and any arithmetic, ordering or format check falls to the code that fills or reads the
 * bean. It implements Serializable, so every field travels in Java serialization.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit public no-argument one is the only way to create it,
 * and callers fill it through setters in any order; a field never set reads back as null.
 */
public class NSummaryBean implements Serializable {
    /**
     * Held as text, so an office code keeps any leading zeros or letters exactly as set.
     */
    private String agentOfficeCode;  //营业部编号
    private String companyName;  //公司名称
    private String agentOfficeState;  //营业部状态
    /**
     * Day counts here are text, so compare them only after parsing: as Strings,
     * "10".compareTo("9") is negative because '1' sorts before '9'.
     */
    private String endDebtDays;  //连续清欠天数
    private String parentNames;  //所属上级
    private String winNumber;  //代理号
    private String agentOfficeName;  //营业部名称
    private String certificationStatus;  //认证状态
    private String trainOfficeName;
    /**
     * Money amounts are text too; joining two with + concatenates rather than adds, so "1.5" + "2"
     * gives "1.52", and totals need parsing first, for example with BigDecimal.
     */
    private String debtWaitRecharge;     //应缴未缴金额
    private String debtWaitRechargeLateFee;      //应缴未缴滞纳金
    /**
     * Flag kept as a String with no fixed set of values enforced here, so callers must agree on
     * the text that means yes or no.
     */
    private String isTriggerWarning;  //是否触发预警
    private String triggerReason;  //触发预警原因
    private String photoSrc;  //照片地址
    private String singleCommissionFee;  //单笔缴纳佣金
    /**
     * No range or format check: a fraction, a percentage or any other text is stored and returned
     * unchanged.
     */
    private String agencyBearServiceFeeRatio;   //代理承担服务费比例
    /**
     * Dates are plain text with no parsing; sorting them as Strings only matches time order when
     * every value uses the same fixed-width, year-first form.
     */
    private String addDate;   //入网日期
    private String retreatDate;  //退网日期
    private String dockWinNumber;  //对接营业部代理号
    /**
     * Score held as text; any numeric range is up to the code that sets it.
     */
    private String creditScore;  //信用评分
    private String unpaidAmount;  //未缴金额
    /**
     * Count stored as a String, so "0" and an unset null read differently and callers must handle
     * both.
     */
    private String unreadNoticeCount;  //未读通知
    /**
     * Balance is not derived from the fee and amount fields around it; each is set separately, so
     * they need not add up.
     */
    private String balance;  //账户余额
    private String waitRecharge;  //待缴金额
    private String waitRechargeServiceFee;    //待缴服务费
    private String waitRechargeLateFee;  //待缴滞纳金
    private String commissionAmount;  //缴纳佣金
    private String firstImportDate;  //首次缴纳佣金日期
    private String firstImportAmount;  //首次缴纳金额
    /**
     * Like the other counters, this one and endEndPaymentCount are held as text and returned
     * exactly as set.
     */
    private String endPaymentDays;
    private String endEndPaymentCount;
    private String endImportAmount;   //末次缴纳金额
    private String continuityDebtDays;      //连续欠费天数
    private String historyFreezeCount;      //历史冻结次数
    private String historyWarningCount;    //历史预警次数
    private String isReceiveDkServiceFee;   //是否收取代扣款服务费
    private String bankCode;   //开户行
    /**
     * Held as a String, so a card number keeps leading zeros that a numeric type would drop.
     */
    private String cardNo;      //银行卡号
    /**
     * Today's deduction amount and status are two separate fields; nothing here keeps them in
     * step.
     */
    private String todayDeductionsAmount;   //今日代扣款金额
    private String todayDeductionsStatus;   //今日代扣款状态

    /**
     * Each getter returns the stored reference as it is, so it gives null until the matching
     * setter has run.
     */
    public String getAgentOfficeCode() {
        return agentOfficeCode;
    }

    /**
     * Each setter overwrites the field with no check, so null, empty or malformed text is
     * accepted, and the last call wins.
     */
    public void setAgentOfficeCode(String agentOfficeCode) {
        this.agentOfficeCode = agentOfficeCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAgentOfficeState() {
        return agentOfficeState;
    }

    public void setAgentOfficeState(String agentOfficeState) {
        this.agentOfficeState = agentOfficeState;
    }

    public String getEndDebtDays() {
        return endDebtDays;
    }

    public void setEndDebtDays(String endDebtDays) {
        this.endDebtDays = endDebtDays;
    }

    public String getParentNames() {
        return parentNames;
    }

    public void setParentNames(String parentNames) {
        this.parentNames = parentNames;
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

    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public String getTrainOfficeName() {
        return trainOfficeName;
    }

    public void setTrainOfficeName(String trainOfficeName) {
        this.trainOfficeName = trainOfficeName;
    }

    /**
     * Reads debtWaitRecharge, which is separate from waitRecharge below; each getter and setter
     * pair works on its own field only.
     */
    public String getDebtWaitRecharge() {
        return debtWaitRecharge;
    }

    public void setDebtWaitRecharge(String debtWaitRecharge) {
        this.debtWaitRecharge = debtWaitRecharge;
    }

    public String getDebtWaitRechargeLateFee() {
        return debtWaitRechargeLateFee;
    }

    public void setDebtWaitRechargeLateFee(String debtWaitRechargeLateFee) {
        this.debtWaitRechargeLateFee = debtWaitRechargeLateFee;
    }

    /**
     * Under JavaBeans naming this getter exposes the property as isTriggerWarning, matching the
     * field, so mapping tools that go by getters and setters see that same name.
     */
    public String getIsTriggerWarning() {
        return isTriggerWarning;
    }

    public void setIsTriggerWarning(String isTriggerWarning) {
        this.isTriggerWarning = isTriggerWarning;
    }

    public String getTriggerReason() {
        return triggerReason;
    }

    public void setTriggerReason(String triggerReason) {
        this.triggerReason = triggerReason;
    }

    public String getPhotoSrc() {
        return photoSrc;
    }

    public void setPhotoSrc(String photoSrc) {
        this.photoSrc = photoSrc;
    }

    public String getSingleCommissionFee() {
        return singleCommissionFee;
    }

    public void setSingleCommissionFee(String singleCommissionFee) {
        this.singleCommissionFee = singleCommissionFee;
    }

    public String getAgencyBearServiceFeeRatio() {
        return agencyBearServiceFeeRatio;
    }

    public void setAgencyBearServiceFeeRatio(String agencyBearServiceFeeRatio) {
        this.agencyBearServiceFeeRatio = agencyBearServiceFeeRatio;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getRetreatDate() {
        return retreatDate;
    }

    public void setRetreatDate(String retreatDate) {
        this.retreatDate = retreatDate;
    }

    public String getDockWinNumber() {
        return dockWinNumber;
    }

    public void setDockWinNumber(String dockWinNumber) {
        this.dockWinNumber = dockWinNumber;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public String getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    public void setUnreadNoticeCount(String unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getWaitRecharge() {
        return waitRecharge;
    }

    public void setWaitRecharge(String waitRecharge) {
        this.waitRecharge = waitRecharge;
    }

    /**
     * Getter order differs from field order here; that has no effect, as each method touches only
     * its own field.
     */
    public String getWaitRechargeLateFee() {
        return waitRechargeLateFee;
    }

    public void setWaitRechargeLateFee(String waitRechargeLateFee) {
        this.waitRechargeLateFee = waitRechargeLateFee;
    }

    public String getWaitRechargeServiceFee() {
        return waitRechargeServiceFee;
    }

    public void setWaitRechargeServiceFee(String waitRechargeServiceFee) {
        this.waitRechargeServiceFee = waitRechargeServiceFee;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getFirstImportDate() {
        return firstImportDate;
    }

    public void setFirstImportDate(String firstImportDate) {
        this.firstImportDate = firstImportDate;
    }

    public String getFirstImportAmount() {
        return firstImportAmount;
    }

    public void setFirstImportAmount(String firstImportAmount) {
        this.firstImportAmount = firstImportAmount;
    }

    public String getEndPaymentDays() {
        return endPaymentDays;
    }

    public void setEndPaymentDays(String endPaymentDays) {
        this.endPaymentDays = endPaymentDays;
    }

    public String getEndEndPaymentCount() {
        return endEndPaymentCount;
    }

    public void setEndEndPaymentCount(String endEndPaymentCount) {
        this.endEndPaymentCount = endEndPaymentCount;
    }

    public String getEndImportAmount() {
        return endImportAmount;
    }

    public void setEndImportAmount(String endImportAmount) {
        this.endImportAmount = endImportAmount;
    }

    public String getContinuityDebtDays() {
        return continuityDebtDays;
    }

    public void setContinuityDebtDays(String continuityDebtDays) {
        this.continuityDebtDays = continuityDebtDays;
    }

    public String getHistoryFreezeCount() {
        return historyFreezeCount;
    }

    public void setHistoryFreezeCount(String historyFreezeCount) {
        this.historyFreezeCount = historyFreezeCount;
    }

    public String getHistoryWarningCount() {
        return historyWarningCount;
    }

    public void setHistoryWarningCount(String historyWarningCount) {
        this.historyWarningCount = historyWarningCount;
    }

    /**
     * As with getIsTriggerWarning, the property name taken from this getter is
     * isReceiveDkServiceFee.
     */
    public String getIsReceiveDkServiceFee() {
        return isReceiveDkServiceFee;
    }

    public void setIsReceiveDkServiceFee(String isReceiveDkServiceFee) {
        this.isReceiveDkServiceFee = isReceiveDkServiceFee;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTodayDeductionsAmount() {
        return todayDeductionsAmount;
    }

    public void setTodayDeductionsAmount(String todayDeductionsAmount) {
        this.todayDeductionsAmount = todayDeductionsAmount;
    }

    public String getTodayDeductionsStatus() {
        return todayDeductionsStatus;
    }

    public void setTodayDeductionsStatus(String todayDeductionsStatus) {
        this.todayDeductionsStatus = todayDeductionsStatus;
    }

    /**
     * Second group of fields, declared after the first group's accessors; officeName is a field
     * apart from agentOfficeName, so setting one leaves the other unchanged.
     */
    private String officeName;//营业部名称

    private String taxId;// 纳税人识别号

    private String regAddress;// 注册地址

    private String officeAddress;// 营业部地址

    /**
     * Phone numbers, like the mobile fields below, are text with no format check.
     */
    private String phone;

    private String supplementArea;// 补充覆盖区域

    private String jurArea;

    private String agent; //代理公司名称

    private String agentType;

    /**
     * Amount kept as text; depositState next to it is set on its own, so nothing ties the state to
     * this value.
     */
    private String deposit;// 保证金

    private String depositState;

    /**
     * The legal, duty and contact fields form three parallel groups of name, ID number and mobile,
     * each field set independently with no cross-check between groups.
     */
    private String legalName;

    /**
     * ID numbers stay as text, so a trailing letter or leading zero survives.
     */
    private String credentialNumber;

    private String legalMobile;

    private String dutyName;

    private String dutyIdNumber;

    private String dutyMobile;

    private String contactName;

    private String contactIdNumber;

    private String contactMobile;

    /**
     * Reads officeName, not agentOfficeName; the two can hold different values.
     */
    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSupplementArea() {
        return supplementArea;
    }

    public void setSupplementArea(String supplementArea) {
        this.supplementArea = supplementArea;
    }

    public String getJurArea() {
        return jurArea;
    }

    public void setJurArea(String jurArea) {
        this.jurArea = jurArea;
    }

    /**
     * Returns the agent field, which is separate from companyName above.
     */
    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDepositState() {
        return depositState;
    }

    public void setDepositState(String depositState) {
        this.depositState = depositState;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public void setCredentialNumber(String credentialNumber) {
        this.credentialNumber = credentialNumber;
    }

    public String getLegalMobile() {
        return legalMobile;
    }

    public void setLegalMobile(String legalMobile) {
        this.legalMobile = legalMobile;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyIdNumber() {
        return dutyIdNumber;
    }

    public void setDutyIdNumber(String dutyIdNumber) {
        this.dutyIdNumber = dutyIdNumber;
    }

    public String getDutyMobile() {
        return dutyMobile;
    }

    public void setDutyMobile(String dutyMobile) {
        this.dutyMobile = dutyMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactIdNumber() {
        return contactIdNumber;
    }

    public void setContactIdNumber(String contactIdNumber) {
        this.contactIdNumber = contactIdNumber;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
}
