package com.pelrario.oc.util;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * Returns "" for null, so callers can always take toString().
     */
    public static Object nullToString(Object obj) {
        return obj == null ? "" : obj;
    }
}
