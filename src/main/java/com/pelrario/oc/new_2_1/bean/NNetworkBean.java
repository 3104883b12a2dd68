/*
 * Carries an outlet's network details as strings: who runs it and how to reach them, the office it
 * is filed under, and references to its uploaded pictures. The fields are private and have only
 * getters, so values arrive only through reflection, as a JSON mapper does. Being Serializable,
 * the whole object can travel in an Intent or Bundle. Every field is a String, so numbers such as
 * the deposit keep whatever format the source sent.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * An outlet's network (supplementary) details and the pictures sent with them; handed on
 * through the steps whole, hence Serializable.
 */
public class NNetworkBean implements Serializable {
    private String targetOfficeId;
    private String agent;
    private String agentType;
    private String credentialType;
    private String winNumber;
    /**
     * Kept as text, so any arithmetic must parse it first and must handle a blank or non-numeric
     * value.
     */
    private String deposit;
    private String jurArea;
    private String supplementArea;
    private String companyPhone;
    private String legalMobile;
    private String contactName;
    private String contactMobile;
    private String operatorPhone;
    /**
     * Each field from here down is a picture reference held as a string.
     */
    private String corpLicenceSrc;
    private String credentialFrontSrc;
    private String credentialRearSrc;
    /**
     * Renaming this field changes the key that a reflection-based mapper reads, so keep it as it
     * stands.
     */
    private String operatorCardforntSrc;
    private String operatorCardrearSrc;
    private String staContIndexSrc;
    private String staContLastSrc;
    private String staDepInspSrc;
    private String staDepositSrc;
    private String bankFlowSrc;
    private String fareAuthorizationSrc;

    public String getTargetOfficeId() {
        return targetOfficeId;
    }

    public String getAgent() {
        return agent;
    }

    public String getAgentType() {
        return agentType;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getJurArea() {
        return jurArea;
    }

    public String getSupplementArea() {
        return supplementArea;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getLegalMobile() {
        return legalMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public String getCorpLicenceSrc() {
        return corpLicenceSrc;
    }

    public String getCredentialFrontSrc() {
        return credentialFrontSrc;
    }

    public String getCredentialRearSrc() {
        return credentialRearSrc;
    }

    public String getOperatorCardforntSrc() {
        return operatorCardforntSrc;
    }

    public String getOperatorCardrearSrc() {
        return operatorCardrearSrc;
    }

    public String getStaContIndexSrc() {
        return staContIndexSrc;
    }

    public String getStaContLastSrc() {
        return staContLastSrc;
    }

    public String getStaDepInspSrc() {
        return staDepInspSrc;
    }

    public String getStaDepositSrc() {
        return staDepositSrc;
    }

    public String getBankFlowSrc() {
        return bankFlowSrc;
    }

    public String getFareAuthorizationSrc() {
        return fareAuthorizationSrc;
    }
}
