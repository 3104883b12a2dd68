package com.pelrario.oc.bean;

/**
 * A picker entry: the text shown (currency) and the value sent (value).
 */
public class CurrencyB {
    public String currency;
    public String value;

    public CurrencyB(String currency, String value) {
        this.currency = currency;
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }
}
