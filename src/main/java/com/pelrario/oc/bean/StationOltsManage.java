/*
 * Holds one outlet's details as fifteen string fields, each with a plain getter and setter:
 * identity, location, contact, window number, corporate owner, state and operator. Every field can
 * be written, unlike the read-only beans beside it, so the object can be built up one setter at a
 * time and then passed on. A field that is never set reads as null. No setter checks or trims its
 * value, so any string given is kept as it is, including an empty one.
 */
package com.pelrario.oc.bean;

/**
 * An outlet of the station, filled field by field from the reply.
 */
public class StationOltsManage {
    private String id;
    private String code;
    private String name;
    private String city;
    private String address;
    private String master;
    private String phone;
    /**
     * winNumber is a String, so the caller has to parse it before any arithmetic. A non-numeric
     * value would make Integer.parseInt throw NumberFormatException.
     */
    private String winNumber;
    /**
     * The corp fields and the operator fields match each other field for field (name, mobile, id
     * number) but are stored separately, so filling one set leaves the other untouched.
     */
    private String corpName;
    private String corpMobile;
    private String corpIdNum;
    private String state;
    private String operatorName;
    private String operatorMobile;
    private String operatorIdNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpMobile() {
        return corpMobile;
    }

    public void setCorpMobile(String corpMobile) {
        this.corpMobile = corpMobile;
    }

    public String getCorpIdNum() {
        return corpIdNum;
    }

    public void setCorpIdNum(String corpIdNum) {
        this.corpIdNum = corpIdNum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    public String getOperatorIdNum() {
        return operatorIdNum;
    }

    public void setOperatorIdNum(String operatorIdNum) {
        this.operatorIdNum = operatorIdNum;
    }
}
