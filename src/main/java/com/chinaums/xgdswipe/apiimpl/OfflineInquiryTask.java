/*
 * Runnable that hands the Hashtable given at construction to the delegate's
 * onReturnOfflineInquiry.
 */
package com.chinaums.xgdswipe.apiimpl;

import java.util.Hashtable;

class OfflineInquiryTask implements Runnable {

    final EmvCallback owner;
    final Hashtable result;

    OfflineInquiryTask(EmvCallback o, Hashtable r) {
        owner = o;
        result = r;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnOfflineInquiry(result);
    }

}
