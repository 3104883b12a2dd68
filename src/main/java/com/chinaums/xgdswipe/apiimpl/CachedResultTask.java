package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

import java.util.Hashtable;

/**
 * Replays the data of an unfinished earlier transaction: PENDING_PROCESS, then TERMINATED with
 * the same data. Unreadable data is replaced by the current resultParams.
 */
class CachedResultTask implements Runnable {
    final UMSSwipeICCImpl impl;
    final Hashtable<String, String> tempData;

    CachedResultTask(UMSSwipeICCImpl impl, Hashtable<String, String> tempData) {
        this.impl = impl;
        this.tempData = tempData;
    }

    @Override
    public void run() {
        Hashtable<String, String> data = tempData != null ? tempData : impl.resultParams;
        UMSSwipeICCImpl.delegate.onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.PENDING_PROCESS, data);
        UMSSwipeICCImpl.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, data);
    }
}
