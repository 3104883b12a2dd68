/*
 * Runnable that reports -1 through onReturnLoadMKeyResult on the static delegate; the stored impl
 * is not read.
 */
package com.chinaums.xgdswipe.apiimpl;

    class LoadMKeyFailedTask implements Runnable {
        final UMSSwipeICCImpl impl;

        LoadMKeyFailedTask(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            UMSSwipeICCImpl.delegate.onReturnLoadMKeyResult(-1);
        }
    }
