/*
 * Runnable that reports an APPROVED transaction result to the static delegate, reading the ICC
 * impl's shared resultParams when it runs, not when it is built.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

class ApprovedResultTask implements Runnable {

    final EmvCallback owner;

    ApprovedResultTask(EmvCallback o) {
        owner = o;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnTransactionResult(
                UMSSwipeBasic.TransactionResult.APPROVED, owner.iccImpl.resultParams);
    }

}
