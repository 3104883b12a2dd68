/*
 * Runnable that reports a critically low battery to the delegate UMSSwipeICCImpl holds at the
 * moment run executes.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

class BatteryTooLowTask implements Runnable {
    final BatteryLevelReceiver receiver;

    BatteryTooLowTask(BatteryLevelReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onBatteryLow(UMSSwipeBasic.BatteryStatus.CRITICALLY_LOW);
    }
}
