/*
 * Runnable that reports BatteryStatus.LOW to the current delegate; BatteryTooLowTask sends
 * CRITICALLY_LOW instead.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

class LowBatteryNoticeTask implements Runnable {
    final BatteryLevelReceiver receiver;

    LowBatteryNoticeTask(BatteryLevelReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onBatteryLow(UMSSwipeBasic.BatteryStatus.LOW);
    }
}
