/*
 * Represents one ticket window entry with its id, window number, agent office, creation date,
 * stop-sale time, latest fare import time and two payment status codes, all stored as text behind
 * getter and setter pairs.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class StationAppendBean implements Serializable{
	private String id;
	private String winNumber;
	private String agentOfficeName;
	private String createDate;
	private String stopSellTicketTime;  //停售时间
	private String lastImportFareTime; //最近导入时间
	/**
	 * The two status fields use different code sets, one with two values and one with three, and
	 * the bean enforces neither. Checks must compare against "1", "2" or "3" as strings, and a
	 * null value matches no code.
	 */
	private String lastFarePayStatus; //支付情况 1表示已付款，2表示待支付
	private String lateFeePayStatus; //滞纳金 1已缴 2部分交 3待缴

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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
}
