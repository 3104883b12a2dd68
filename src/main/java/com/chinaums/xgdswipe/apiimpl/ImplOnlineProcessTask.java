/*
 * Runnable that asks the delegate for online processing, passing the given impl's resultParams.
 */
package com.chinaums.xgdswipe.apiimpl;

class ImplOnlineProcessTask implements Runnable {

    final UMSSwipeICCImpl impl;

    ImplOnlineProcessTask(UMSSwipeICCImpl i) {
        impl = i;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onRequestOnlineProcess(impl.resultParams);
    }

}
