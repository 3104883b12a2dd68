/*
 * Holds one outlet record as thirteen String fields. Each getter returns its field and each setter
 * stores its argument unchanged; nothing is computed, checked or converted, so dates and amounts
 * keep whatever text form the caller supplies. No serialVersionUID is declared, so the
 * serialization runtime computes one from the class's structure, and adding, removing or renaming
 * a member makes previously serialized instances fail to deserialize.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null and is
 * filled through the setters in any order.
 */
public class NIncreasedAndQuitOutletBean implements Serializable {

	/**
	 * 操作人
	 */
	private String operatorName;
	/**
	 * 操作人电话
	 */
	private String operatorMobile;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 首次缴纳网点费日期
	 */
	private String firstPaymentDate;
	/**
	 * 最后一次缴纳网点费日期
	 */
	private String theLastPaymentDate;
	/**
	 * 首次缴纳网点费金额(元)
	 */
	private String firstPaymentAmount;
	/**
	 * 最后一次缴纳网点费金额(元)
	 */
	private String theLastPaymentAmount;
	/**
	 * 更改日期
	 */
	private String changeDate;
	/**
	 * 机构名称
	 */
	private String agencyName;
	/**
	 * 网点名称
	 */
	private String stationName;
	/**
	 * 网点费金额(元)
	 */
	private String deposit;
	/**
	 * 更改人
	 */
	private String changeName;
	/**
	 * Handled exactly like the labelled fields above, with no trimming, parsing or null check, so
	 * a null passed to setWinNumber comes back from getWinNumber as null.
	 */
	private String winNumber;


	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getOperatorMobile() {
		return operatorMobile;
	}

	public void setOperatorMobile(String operatorMobile) {
		this.operatorMobile = operatorMobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFirstPaymentDate() {
		return firstPaymentDate;
	}

	public void setFirstPaymentDate(String firstPaymentDate) {
		this.firstPaymentDate = firstPaymentDate;
	}

	public String getTheLastPaymentDate() {
		return theLastPaymentDate;
	}

	public void setTheLastPaymentDate(String theLastPaymentDate) {
		this.theLastPaymentDate = theLastPaymentDate;
	}

	public String getFirstPaymentAmount() {
		return firstPaymentAmount;
	}

	public void setFirstPaymentAmount(String firstPaymentAmount) {
		this.firstPaymentAmount = firstPaymentAmount;
	}

	public String getTheLastPaymentAmount() {
		return theLastPaymentAmount;
	}

	public void setTheLastPaymentAmount(String theLastPaymentAmount) {
		this.theLastPaymentAmount = theLastPaymentAmount;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getDeposit() {
		return deposit;
	}

	/**
	 * Amounts are kept as text with no numeric check, so "12.50", "-3" or an empty string all pass
	 * through unchanged, and any parsing falls to the caller.
	 */
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getChangeName() {
		return changeName;
	}

	public void setChangeName(String changeName) {
		this.changeName = changeName;
	}

	public String getWinNumber() {
		return winNumber;
	}

	public void setWinNumber(String winNumber) {
		this.winNumber = winNumber;
	}
}
