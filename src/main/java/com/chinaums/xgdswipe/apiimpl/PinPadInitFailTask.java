/*
 * Runnable that reports a PIN pad start-up failure to the current delegate as DEVICE_ERROR with a
 * fixed message.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

class PinPadInitFailTask implements Runnable {
    final UMSSwipeICCImpl impl;

    PinPadInitFailTask(UMSSwipeICCImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onError(UMSSwipeBasic.ErrorCode.DEVICE_ERROR, "密码键盘初始化失败");
    }
}
