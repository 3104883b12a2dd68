/*
 * Reports a failed power-on with empty strings and length 0. PowerOnIccCallback posts this task
 * when the card search returns a nonzero code.
 */
package com.chinaums.xgdswipe.apiimpl;

    class PowerOnErrorTask implements Runnable {
        final PowerOnIccCallback caller;

        PowerOnErrorTask(PowerOnIccCallback caller) {
            this.caller = caller;
        }

        @Override
        public void run() {
            UMSSwipeICCImpl.delegate.onReturnPowerOnIccResult(false, "", "", 0);
        }
    }
