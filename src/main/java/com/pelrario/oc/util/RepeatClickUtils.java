package com.pelrario.oc.util;

/**
 * Drops a second tap that comes too soon after the first.
 */
public class RepeatClickUtils {
    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime;
    private static int lastViewId;
    private static long lastViewClickTime;
    private static String lastKey;
    private static long lastKeyClickTime;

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

    /**
     * True when the tap may proceed: only a second tap on the same view comes too soon.
     */
    public static boolean repeatClick2(int viewId) {
        long now = System.currentTimeMillis();
        if (viewId == lastViewId && now - lastViewClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastViewId = viewId;
        lastViewClickTime = now;
        return true;
    }

    /**
     * True when the tap may proceed: only a second tap on the same key comes too soon.
     */
    public static boolean repeatClick3(String key) {
        long now = System.currentTimeMillis();
        if (key != null && key.equals(lastKey) && now - lastKeyClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastKey = key;
        lastKeyClickTime = now;
        return true;
    }
}
