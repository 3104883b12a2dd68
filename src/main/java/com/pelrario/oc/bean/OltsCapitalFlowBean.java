/*
 * Holds one journal record of an outlet as read-only text fields: ids, type and trade details,
 * balance, status and channel names, dates and the period's sums. Every field is a String, which
 * is Serializable, so the whole record can be passed between screens as is.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;

/**
 * One capital-flow (journal) record of an outlet, with the income and payout sums of the
 * period; handed to the detail screen whole, hence Serializable.
 */
public class OltsCapitalFlowBean implements Serializable {
    /**
     * flowId and sourceFlowId are kept as separate fields; the class does not check any link
     * between them.
     */
    private String flowId;
    private String sourceFlowId;
    private String type;
    private String typeName;
    private String tradeName;
    private String tradeDate;
    private String tradeAcct;
    /**
     * Fee, balance and sums are all Strings, so arithmetic or sorting by value needs parsing
     * first, and the parser must handle blank or malformed text.
     */
    private String tradeFee;
    private String tradeFeeString;
    private String curBalance;
    private String tradeStatus;
    private String tradeStatusName;
    private String tradeChannelName;
    private String updateDate;
    private String incomeSum;
    private String payoutSum;

    public String getFlowId() {
        return flowId;
    }

    public String getSourceFlowId() {
        return sourceFlowId;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeAcct() {
        return tradeAcct;
    }

    public String getTradeFee() {
        return tradeFee;
    }

    public String getTradeFeeString() {
        return tradeFeeString;
    }

    public String getCurBalance() {
        return curBalance;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeStatusName() {
        return tradeStatusName;
    }

    public String getTradeChannelName() {
        return tradeChannelName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getIncomeSum() {
        return incomeSum;
    }

    public String getPayoutSum() {
        return payoutSum;
    }
}
