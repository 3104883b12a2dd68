package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * An all-zero PIN block means no PIN was typed.
 */
class ZeroPinBlockTask implements Runnable {
    final PinPadCallback owner;

    ZeroPinBlockTask(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.BYPASS, owner.impl.pinKsn, "");
    }
}
