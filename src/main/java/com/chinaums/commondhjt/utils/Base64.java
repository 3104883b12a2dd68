/*
 * Encodes Base64 as one line with no line breaks, and decodes with the platform's default flags.
 */
package com.chinaums.commondhjt.utils;

/**
 * Base64 without line breaks, over android.util.Base64.
 */
public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
