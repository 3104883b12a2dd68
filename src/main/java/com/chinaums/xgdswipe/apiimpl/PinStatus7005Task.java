/*
 * Sends BYPASS with the driver's pinKsn and an empty encPIN; unlike ForcedPinStatus7005Task, it
 * does not trigger onRequestOnlineProcess itself.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * PIN bypassed (-7005): no PIN is sent.
 */
class PinStatus7005Task implements Runnable {
    final PinPadCallback owner;

    PinStatus7005Task(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.BYPASS, owner.impl.pinKsn, "");
    }
}
