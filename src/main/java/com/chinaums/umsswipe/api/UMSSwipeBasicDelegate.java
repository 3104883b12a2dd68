package com.chinaums.umsswipe.api;

import android.content.Context;

/**
 * 刷卡设备回调的基本接口。
 */
public interface UMSSwipeBasicDelegate {

    /** 设备弹出对话框、发送广播所用的Context */
    Context getDriverContext() throws Exception;
}
