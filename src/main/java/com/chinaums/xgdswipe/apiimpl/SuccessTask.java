/*
 * Runnable that reports an APPROVED transaction to the static UMSSwipeICCImpl delegate, reading
 * the owner's resultParams only when it runs.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

class SuccessTask implements Runnable {
    final EmvCallback owner;

    SuccessTask(EmvCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onReturnTransactionResult(
                UMSSwipeBasic.TransactionResult.APPROVED, owner.iccImpl.resultParams);
    }
}
