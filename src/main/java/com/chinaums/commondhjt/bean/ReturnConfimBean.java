/*
 * Plain holder of the string fields sent with one return (refund) confirmation upload; every field
 * is public and may be left null.
 */
package com.chinaums.commondhjt.bean;

/**
 * Fields of a return (refund) confirmation upload.
 */
public class ReturnConfimBean {
    public String employeeid;
    public String itemid;
    public String money;
    public String paytype;
    public String cardno;
    public String refno;
    public String posno;
    public String paydatetime;
    public String date;
    public String orig_itemid;
    public String seqno;
    public String billsMID;
    public String billsTID;
    public String merOrderId;
}
