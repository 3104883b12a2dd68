/*
 * Runnable that tells the current delegate, through onWaitingForCard, that the reader is now
 * waiting for a card.
 */
package com.chinaums.xgdswipe.apiimpl;

class CheckCardStartedTask implements Runnable {
    final UMSSwipeICCImpl impl;

    CheckCardStartedTask(UMSSwipeICCImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onWaitingForCard();
    }
}
