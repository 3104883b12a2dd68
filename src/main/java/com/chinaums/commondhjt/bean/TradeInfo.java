/*
 * Plain holder of one trade's identifiers, time, integer status and several payload strings, with
 * no logic.
 */
package com.chinaums.commondhjt.bean;

public class TradeInfo {
    public String itemId;
    public String voucherId;
    public String seqno;
    public String time;
    public int status;
    public String payData;
    public String senddata;
    public String cancelsenddata;
    public String querydata;
    public String canceldata;
}
