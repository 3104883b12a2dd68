/*
 * Runnable that requests online processing with null instead of any result parameters.
 */
package com.chinaums.xgdswipe.apiimpl;

class OnlineProcessNullTask implements Runnable {

    final EmvCallback owner;

    OnlineProcessNullTask(EmvCallback o) {
        owner = o;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onRequestOnlineProcess(null);
    }

}
