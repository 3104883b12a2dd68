/*
 * Runnable that reports a TERMINATED transaction result to the static delegate with the owning
 * callback's ICC impl resultParams.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

class TerminatedResultTask implements Runnable {

    final EmvCallback owner;

    TerminatedResultTask(EmvCallback o) {
        owner = o;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnTransactionResult(
                UMSSwipeBasic.TransactionResult.TERMINATED, owner.iccImpl.resultParams);
    }

}
