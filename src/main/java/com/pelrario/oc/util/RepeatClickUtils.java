package com.pelrario.oc.util;

/**
 * Drops a second tap that comes too soon after the first.
 */
public class RepeatClickUtils {
    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the tap may proceed.
     */
    public static boolean repeatClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
