/*
 * Describes whether an agent office may leave the network and what still stands in the way. It
 * holds a response code and message, office details and deposit, POS return state, outstanding
 * fare balance and loan repayment, an eligibility flag with its reason, the audit state, and the
 * rejection reasons from station and platform review. All twenty fields are Strings whose getter
 * and setter pairs store and return values unchanged.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class RetreatInfoBean implements Serializable{
	/**
	 * The result code and message travel in the same object as the office data, and the bean ties
	 * no payload field to any particular code value.
	 */
	private String code;
	private String msg;
	private String connect_count;
	private String agentOfficeName; //网点名称
	private String agentOfficeParentName; //网点上级名称
	private String agentOfficeArea; //网点所属区域
	private String agentOfficeJurisArea; //网点所属车站
	private String agentOfficeDepositString; //网点保证金
	/**
	 * The status codes are strings, so checks must compare against "1" or "2" as text, and an
	 * unlisted value such as null or "3" is accepted without complaint.
	 */
	private String posBackStatus; //pos机是否归还 1待归还 2已归还
	private String posBackTime; //pos机归还时间,
	private String fareBalanceStatus; //代售结余款 1已缴 2待缴 3部分缴费
	private String fareBalanceAmount; //代售结余款
	private String borrowRepayStatus; //是否下款 1待还款 2已还款 3部分还款
	private String waitRepayAmount; //待还款金额
	/**
	 * Only the text "1" counts as eligible per its comment, so null, an empty string or any other
	 * value has to be read as not eligible. unApplyMsg is not set or cleared when this flag
	 * changes.
	 */
	private String isApply; //是否申请退网，1表示可申请，其他不可申请
	private String unApplyMsg; //不可申请原因
	/**
	 * No value set for auditState is defined here, and nothing links it to the two rejection
	 * reason fields below, so each must be set separately.
	 */
	private String auditState;
	private String winNumber;
	private String platformExamineReason;  //平台已驳回原因
	private String trainExamineReason;  //车站已驳回原因

	public String getTrainExamineReason() {
		return trainExamineReason;
	}

	public void setTrainExamineReason(String trainExamineReason) {
		this.trainExamineReason = trainExamineReason;
	}

	public String getPlatformExamineReason() {
		return platformExamineReason;
	}

	public void setPlatformExamineReason(String platformExamineReason) {
		this.platformExamineReason = platformExamineReason;
	}

	public String getIsApply() {
		return isApply;
	}

	public void setIsApply(String isApply) {
		this.isApply = isApply;
	}

	public String getUnApplyMsg() {
		return unApplyMsg;
	}

	public void setUnApplyMsg(String unApplyMsg) {
		this.unApplyMsg = unApplyMsg;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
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

	/**
	 * Accessor names keep the underscore, so JavaBeans-style mapping exposes this property as
	 * connect_count, matching the field.
	 */
	public String getConnect_count() {
		return connect_count;
	}

	public void setConnect_count(String connect_count) {
		this.connect_count = connect_count;
	}

	/**
	 * The accessors for code and msg behave like the others: they are plain reads and writes with
	 * no validation of the value.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
