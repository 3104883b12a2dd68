/*
 * Thin wrappers over android.util.Log that read the static canPrintLog flag on every call, so
 * changing the flag takes effect at once. log writes at info level just like info; debug, warn and
 * error map to their matching levels. Callers still build their message strings while the flag is
 * off.
 */
package com.chinaums.xgdswipe.util;

import android.util.Log;

import com.chinaums.umsswipe.drivers.UmsSwipeDriverFactory;

/**
 * 驱动日志，UmsSwipeDriverFactory.canPrintLog打开时才输出。
 */
public class LogUtil2 {

    public static void debug(String tag, String msg) {
        if (UmsSwipeDriverFactory.canPrintLog) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (UmsSwipeDriverFactory.canPrintLog) Log.d(tag, msg, e);
    }

    public static void info(String tag, String msg) {
        if (UmsSwipeDriverFactory.canPrintLog) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (UmsSwipeDriverFactory.canPrintLog) Log.w(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (UmsSwipeDriverFactory.canPrintLog) Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        if (UmsSwipeDriverFactory.canPrintLog) Log.e(tag, msg, e);
    }
}
