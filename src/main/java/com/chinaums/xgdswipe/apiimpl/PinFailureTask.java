/*
 * Reports UNSUPPORTED with empty pinKsn and encPIN, so the delegate cannot tell this failure from
 * ForcedPinFailureTask's.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * PIN entry failed.
 */
class PinFailureTask implements Runnable {
    final PinPadCallback owner;

    PinFailureTask(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.UNSUPPORTED, "", "");
    }
}
