/*
 * Runnable that requests online processing with the owning callback's ICC impl resultParams.
 */
package com.chinaums.xgdswipe.apiimpl;

class OnlineProcessTask implements Runnable {

    final EmvCallback owner;

    OnlineProcessTask(EmvCallback o) {
        owner = o;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onRequestOnlineProcess(owner.iccImpl.resultParams);
    }

}
