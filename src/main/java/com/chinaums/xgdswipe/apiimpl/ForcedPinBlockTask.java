package com.chinaums.xgdswipe.apiimpl;

/**
 * PIN entered in a forced PIN entry: encPIN is in resultParams, the transaction goes online.
 */
class ForcedPinBlockTask implements Runnable {
    final PinPadCallback owner;

    ForcedPinBlockTask(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onRequestOnlineProcess(owner.impl.resultParams);
    }
}
