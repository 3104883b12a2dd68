/*
 * Plain data holder for one transaction history record; every field, the amount included, is a
 * public String, and the class has no logic.
 */
package com.chinaums.commondhjt.bean;

public class HistoryBean {
    public String trans_time;
    public String vouch_no;
    public String itemid;
    public String amount;
    public String trans_type;
    public String mer_order_id;
    public String ums_order_id;
    public String ref_no;
    public String sign_type;
    public String term_id;
    public String pay_type;
    public String employeeid;
    public String card_no;
    public String mer_id;
}
