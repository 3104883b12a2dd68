package com.chinaums.xgdswipe.apiimpl;

/**
 * PIN bypassed (-7005) in a forced PIN entry: the transaction goes online with an empty PIN.
 */
class ForcedPinStatus7005Task implements Runnable {
    final PinPadCallback owner;

    ForcedPinStatus7005Task(PinPadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onRequestOnlineProcess(owner.impl.resultParams);
    }
}
