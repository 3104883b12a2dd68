/*
 * Reports the same failed power-on as PowerOnErrorTask, but PowerOnIccCallback posts this one when
 * the card was found and powering it returned false.
 */
package com.chinaums.xgdswipe.apiimpl;

    class PowerOnFailedTask implements Runnable {
        final PowerOnIccCallback caller;

        PowerOnFailedTask(PowerOnIccCallback caller) {
            this.caller = caller;
        }

        @Override
        public void run() {
            UMSSwipeICCImpl.delegate.onReturnPowerOnIccResult(false, "", "", 0);
        }
    }
