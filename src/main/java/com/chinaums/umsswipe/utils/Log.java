/*
 * Writes error-level messages to the Android log under CommonUtil's TAG.
 */
package com.chinaums.umsswipe.utils;

/**
 * 演示工具的日志。
 */
public class Log {

    public static void e(String msg) {
        android.util.Log.e(CommonUtil.TAG, msg);
    }
}
