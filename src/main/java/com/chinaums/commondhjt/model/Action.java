/*
 * Constant action codes, pay types and lookup modes used by the request code; the action strings
 * go under the action key that ServerParams builds.
 */
package com.chinaums.commondhjt.model;

public class Action {
    // 单个
    public static final String QUERY_HISTORY = "P099";
    // 支持合并的分拆查询
    public static final String SPLITQUERY = "P074";

    /**
     * ServerParams2.createParams skips its shop-id check only for LOGGING and LOGINSZ.
     */
    public static final String LOGGING = "login";
    public static final String LOGINSZ = "loginSZ";
    public static final String QUERY = "query";
    public static final String MERGEQUERY = "mergequery";
    public static final String QUICKQUERY = "quickquery";
    public static final String CANCEL = "cancel";
    public static final String MERGECANCEL = "mergecancel";
    public static final String QUICKCANCEL = "quickcancel";
    public static final String PROBLEM = "problem";
    public static final String RETURNCONFIRM = "returnconfirm";
    public static final String RETURNQUERY = "returnquery";
    public static final String SYNC = "sync";

    /**
     * Pay-type codes; the values are not contiguous, so treat them as labels rather than indexes.
     */
    public final static int PAYType_Cash = 1;
    public final static int PAYType_Card = 2;
    public final static int PAYType_Pos = 88;

    // 单笔查询
    public static final int QUERY_BY_ITEMID = 1;
    // 按凭证号查询
    public static final int QUERY_BY_VOUCHERID = 2;

    // 单笔撤销
    public final static int CANCEL_BY_ITEMID = 1;
    // 按凭证号撤销
    public final static int CALCEL_BY_VOUCEHRID = 2;
    // 按参考号撤销
    public final static int CANCEL_BY_SEQNO = 3;

}
