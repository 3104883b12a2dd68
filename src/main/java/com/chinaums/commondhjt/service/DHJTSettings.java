package com.chinaums.commondhjt.service;

/**
 * SDK switches, set by the caller before init.
 */
public class DHJTSettings {
    // 日志开关：打开时写 logcat 与 /sdcard/MyLog<日期>.txt
    public static boolean LOG_SWITCH = false;
    // 密钥协商服务器地址（主机[:端口]），KeyUtil 用它拼出请求地址
    public static String KEY_SERVER = "203.0.113.10:24511";
}
