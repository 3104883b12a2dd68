/*
 * Holds one outlet's details with getters only. After the outlet's own fields come two matching
 * groups, corp and operator, and each group has a name, an identity number, a mobile and the
 * addresses of a front and a rear card picture.
 */
package com.pelrario.oc.new_2_1.bean;

/**
 * An outlet's details with its people and the pictures of their identity cards.
 */
public class NAgencyDetailsBean {
    private String name;
    private String taxId;
    private String winNumber;
    private String deposit;
    private String phone;
    private String master;
    private String corpName;
    private String corpIdNum;
    private String corpMobile;
    /**
     * The front and rear pictures are separate fields, so either one may be null on its own.
     */
    private String corpCardforntSrc;
    private String corpCardrearSrc;
    /**
     * The operator group mirrors the corp group field for field, so a change to one group usually
     * needs the same change in the other.
     */
    private String operatorName;
    private String operatorIdNum;
    private String operatorMobile;
    private String operatorCardforntSrc;
    private String operatorCardrearSrc;

    public String getName() {
        return name;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getPhone() {
        return phone;
    }

    public String getMaster() {
        return master;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpIdNum() {
        return corpIdNum;
    }

    public String getCorpMobile() {
        return corpMobile;
    }

    public String getCorpCardforntSrc() {
        return corpCardforntSrc;
    }

    public String getCorpCardrearSrc() {
        return corpCardrearSrc;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorIdNum() {
        return operatorIdNum;
    }

    public String getOperatorMobile() {
        return operatorMobile;
    }

    public String getOperatorCardforntSrc() {
        return operatorCardforntSrc;
    }

    public String getOperatorCardrearSrc() {
        return operatorCardrearSrc;
    }
}
