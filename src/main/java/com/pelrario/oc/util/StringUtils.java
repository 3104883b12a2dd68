package com.pelrario.oc.util;

import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public class StringUtils {
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0 || "null".equals(str.toString());
    }

    /**
     * Returns "" for null, so callers can always take toString().
     */
    public static Object nullToString(Object obj) {
        return obj == null ? "" : obj;
    }

    /**
     * As nullToString, and the text "null" the server may send also gives "".
     */
    public static Object nullToString2(Object obj) {
        return obj == null || "null".equals(obj.toString()) ? "" : obj;
    }

    /**
     * Returns 0 for a missing count.
     */
    public static Object nullToInt(Object obj) {
        return obj == null ? 0 : obj;
    }

    /**
     * True for a whole or decimal number written with digits only ("12", "12.5").
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * The text without any blanks.
     */
    public static String removeTrim(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }
}
