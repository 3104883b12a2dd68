package com.chinaums.xgdswipe.util;

/**
 * 驱动的全局状态。
 */
public class XGDApp {

    /** 登录终端服务所用的名称；null表示未连接 */
    public static String attachName;
}
