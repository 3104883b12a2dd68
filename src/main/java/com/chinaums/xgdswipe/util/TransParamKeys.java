/*
 * Key names for the checkCard parameter table. The Java names differ from the keys themselves,
 * e.g. TRANS_TIME is "terminalTime" and LIMIT_AMOUNT is "qpsLimit", so use these constants rather
 * than guessing the strings.
 */
package com.chinaums.xgdswipe.util;

/**
 * checkCard参数表的键。
 */
public class TransParamKeys {

    public static final String ORDER_ID = "orderId";
    public static final String TRACK_RANDOM = "trackRandom";
    public static final String AUTH_RANDOM = "authRandom";
    public static final String EXTRA_RANDOM = "extraRandom";
    public static final String AMOUNT = "amount";
    public static final String TRANS_TIME = "terminalTime";
    public static final String NEED_PIN = "isNeedPIN";
    public static final String USE_CDCVM = "isUseCDCVM";
    public static final String USE_TABLE_A = "isUseBINA";
    public static final String USE_TABLE_B = "isUseBINB";
    public static final String LIMIT_AMOUNT = "qpsLimit";
    public static final String TIP_TEXT = "hintOnScreen";
}
