/*
 * Runnable that reports a successful power-off, true, to the static delegate; the stored impl is
 * not read.
 */
package com.chinaums.xgdswipe.apiimpl;

    class PowerOffSuccessTask implements Runnable {
        final UMSSwipeICCImpl impl;

        PowerOffSuccessTask(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            UMSSwipeICCImpl.delegate.onReturnPowerOffIccResult(true);
        }
    }
