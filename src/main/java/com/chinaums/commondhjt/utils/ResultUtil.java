/*
 * Builds failure Bundles that carry an int under "code" and a message under "msg". One eager
 * instance is shared through getUtil.
 */
package com.chinaums.commondhjt.utils;

import android.os.Bundle;

public class ResultUtil {
    /**
     * Each builder below stores one of these under "code"; for example, createPayFailBundle stores
     * 2 and createSendFailBundle stores 3.
     */
    public static final int QUERY_FAIL = 1;
    public static final int PAY_FAIL = 2;
    public static final int SEND_FAIL = 3;
    public static final int CANCEL_QUERY_FAIL = 4;
    public static final int CALCEL_PAY_FAIL = 5;
    public static final int CALCEL_UPLOAD_FAIL = 6;

    private ResultUtil(){}

    private static ResultUtil util = new ResultUtil();

    public static ResultUtil getUtil(){
        return util;
    }

    /**
     * msg is stored as given, including null.
     */
    public Bundle createQueryFailBundle(String msg){
        Bundle bundle = new Bundle();
        bundle.putInt("code", QUERY_FAIL);
        bundle.putString("msg", msg);
        return bundle;
    }

    public Bundle createPayFailBundle(String msg){
        Bundle bundle = new Bundle();
        bundle.putInt("code", PAY_FAIL);
        bundle.putString("msg", msg);
        return bundle;
    }

    public Bundle createSendFailBundle(String msg){
        Bundle bundle = new Bundle();
        bundle.putInt("code", SEND_FAIL);
        bundle.putString("msg", msg);
        return bundle;
    }

}
