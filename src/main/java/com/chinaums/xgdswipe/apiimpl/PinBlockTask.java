package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * PIN entered: the encrypted PIN is mobileData followed by the PIN block, as in the EMV path.
 */
class PinBlockTask implements Runnable {
    final PinPadCallback owner;
    final String pinBlock;

    PinBlockTask(PinPadCallback owner, String pinBlock) {
        this.owner = owner;
        this.pinBlock = pinBlock;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnPINResult(UMSSwipeBasic.PINResult.ENTERED, owner.impl.pinKsn,
                owner.impl.mobileData + pinBlock);
    }
}
