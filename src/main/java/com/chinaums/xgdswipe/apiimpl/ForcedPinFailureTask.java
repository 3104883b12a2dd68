/*
 * Reports UNSUPPORTED with empty pinKsn and encPIN, the same call PinFailureTask makes, and does
 * not go online.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * PIN entry failed in a forced PIN entry.
 */
class ForcedPinFailureTask implements Runnable {
    final PinPadCallback owner;

    ForcedPinFailureTask(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.UNSUPPORTED, "", "");
    }
}
