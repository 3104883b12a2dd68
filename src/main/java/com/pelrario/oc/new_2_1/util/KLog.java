package com.pelrario.oc.new_2_1.util;

import android.util.Log;

/**
 * Error log under the name of the class and line that calls it.
 */
public class KLog {

    public static void e() {
        log("execute");
    }

    public static void e(Object msg) {
        log(msg);
    }

    private static void log(Object msg) {
        // [0] is log, [1] is e, [2] the caller
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        String where = "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
        if (msg instanceof Throwable) {
            Log.e(tag, where, (Throwable) msg);
        } else {
            Log.e(tag, where + " " + msg);
        }
    }
}
