/*
 * Holds a company account's holder name, card number, opening bank and joint bank number as text,
 * readable through getters only.
 */
package com.pelrario.oc.new_2_1.bean;

/**
 * A public (company) bank account of the outlet.
 */
public class PublicAccountBean {
    private String custName;
    private String cardNo;
    private String openBankName;
    private String jointBankNo;

    public String getCustName() {
        return custName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getJointBankNo() {
        return jointBankNo;
    }
}
