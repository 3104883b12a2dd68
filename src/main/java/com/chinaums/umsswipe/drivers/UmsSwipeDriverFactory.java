package com.chinaums.umsswipe.drivers;

/**
 * 刷卡设备驱动的设置。
 */
public class UmsSwipeDriverFactory {

    /** 驱动是否输出日志 */
    public static boolean canPrintLog = false;
}
