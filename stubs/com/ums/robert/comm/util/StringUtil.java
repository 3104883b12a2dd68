/*
 * Stand-in for a vendor utility class (no public artifact).
 */
package com.ums.robert.comm.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
