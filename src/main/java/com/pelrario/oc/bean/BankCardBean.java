/*
 * A plain holder of one card. Every field is a String with a setter, so the limits and the public
 * flag also arrive as text. Only the card name, public flag, number and both limits have getters;
 * the id, bank code, card type and holder name can be set but not read back through this class.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;

/**
 * A bank card of the outlet for withholding; kept on the device, hence Serializable.
 */
public class BankCardBean implements Serializable {
    private String id;
    private String cardName;
    private String isPublic;
    private String cardnumber;
    private String bankCode;
    private String cardType;
    private String custname;
    /**
     * Both limits are text, so comparing them with an amount needs parsing first.
     */
    private String everyLimit;
    private String dailyLimit;

    public void setId(String id) {
        this.id = id;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setEveryLimit(String everyLimit) {
        this.everyLimit = everyLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public String getCardName() {
        return cardName;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public String getEveryLimit() {
        return everyLimit;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }
}
