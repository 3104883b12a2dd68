package com.pelrario.oc.bean;

/**
 * A row of the ranking list: the office, its code, its amount and its place.
 */
public class ConversionRankingBean {
    public String agencyName;
    public String officeCode;
    public String shouldAmountString;
    public int number;

    public ConversionRankingBean(String agencyName, String officeCode, String shouldAmountString, int number) {
        this.agencyName = agencyName;
        this.officeCode = officeCode;
        this.shouldAmountString = shouldAmountString;
        this.number = number;
    }
}
