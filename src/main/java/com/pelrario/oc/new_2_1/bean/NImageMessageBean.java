/*
 * Holds identity and company details as ten plain String fields with getters and setters: an
 * operator's name and id number, an area and detailed address, and a company's name, tax id, area
 * and detailed address, legal name and credential number. Values are stored and returned exactly
 * as set, with no format checks, trimming or masking, so any validation of ids or tax numbers has
 * to happen before a setter is called or after a getter returns.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class NImageMessageBean implements Serializable {

    private String operatorName;
    private String operatorIdNum;
    /**
     * Each address is split into an area part and a detail part, one pair for the operator and one
     * for the company; building a full address means joining the two, such as areaAddress followed
     * by areaDetail.
     */
    private String areaAddress;
    private String areaDetail;
    private String companyName;
    private String taxId;
    private String companyAreaAddress;
    private String companyAreaDetail;
    private String legalName;
    private String credentialNumber;

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorIdNum() {
        return operatorIdNum;
    }

    public void setOperatorIdNum(String operatorIdNum) {
        this.operatorIdNum = operatorIdNum;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getCompanyAreaAddress() {
        return companyAreaAddress;
    }

    public void setCompanyAreaAddress(String companyAreaAddress) {
        this.companyAreaAddress = companyAreaAddress;
    }

    public String getCompanyAreaDetail() {
        return companyAreaDetail;
    }

    public void setCompanyAreaDetail(String companyAreaDetail) {
        this.companyAreaDetail = companyAreaDetail;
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
}
