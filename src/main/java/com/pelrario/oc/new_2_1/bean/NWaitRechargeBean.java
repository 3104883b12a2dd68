/*
 * Carries one pending top-up entry for a ticket window: its id, the date payment was due, a type
 * name, station, agency and window labels, and the outstanding amount, each held as text behind a
 * plain getter and setter pair.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class NWaitRechargeBean implements Serializable{
	private  String id;
	  private String shouldPayDate;
	  private String typeName; //类型名称
	  private String stationName; //车站名称
	  private String agencyName; //代办点名称
	  private String winNumber; //车窗编号
	  /**
	   * The amount is text, so totalling several entries requires parsing each value, and the
	   * caller must handle null or empty strings itself.
	   */
	  private String waitRecharge; //待充值金额

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShouldPayDate() {
		return shouldPayDate;
	}

	public void setShouldPayDate(String shouldPayDate) {
		this.shouldPayDate = shouldPayDate;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getWinNumber() {
		return winNumber;
	}

	public void setWinNumber(String winNumber) {
		this.winNumber = winNumber;
	}

	public String getWaitRecharge() {
		return waitRecharge;
	}

	public void setWaitRecharge(String waitRecharge) {
		this.waitRecharge = waitRecharge;
	}
}
