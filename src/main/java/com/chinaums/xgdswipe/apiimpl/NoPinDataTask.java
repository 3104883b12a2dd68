/*
 * Treats missing PIN data as BYPASS: the driver's pinKsn is sent with an empty encPIN, exactly
 * what PinStatus7005Task sends.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * The PIN pad returned no data.
 */
class NoPinDataTask implements Runnable {
    final PinPadCallback owner;

    NoPinDataTask(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.BYPASS, owner.impl.pinKsn, "");
    }
}
