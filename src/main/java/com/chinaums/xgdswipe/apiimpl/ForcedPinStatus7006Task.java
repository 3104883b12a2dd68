/*
 * Reports CANCEL with empty pinKsn and encPIN; unlike the bypass case, it does not call
 * onRequestOnlineProcess, so nothing goes online from here.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * PIN entry cancelled (-7006) in a forced PIN entry.
 */
class ForcedPinStatus7006Task implements Runnable {
    final PinPadCallback owner;

    ForcedPinStatus7006Task(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.CANCEL, "", "");
    }
}
