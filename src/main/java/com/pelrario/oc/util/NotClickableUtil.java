/*
 * Debounces clicks with one static timestamp shared by every caller; a call within spaceTime
 * milliseconds of the previous call counts as fast.
 */
package com.pelrario.oc.util;

public class NotClickableUtil {
    
    private static long lastClickTimea;
    
    private static int spaceTime = 1000; // 单位 毫秒
    
    /**
     * 1000毫秒内可点击一次
     * 
     * @return 距上次点击不超过间隔时返回true
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        long timeD = currentClickTime - lastClickTimea;
        if (timeD <= spaceTime) {
            flag = true;
        }
        // Updated even for rejected clicks, so steady tapping keeps being rejected.
        lastClickTimea = currentClickTime;
        return flag;
    }
    
}
