/*
 * Adds to the reader and PIN pad contracts one call that hands the host's online reply back to the
 * device.
 */
package com.chinaums.umsswipe.api;

import java.util.Hashtable;

/**
 * 支持IC卡的刷卡设备。
 */
public interface UMSSwipeICC extends UMSSwipeBasic, UMSSwipePINPadBasic {

    void sendOnlineProcessResult(Hashtable<String, String> onlineResult);
}
