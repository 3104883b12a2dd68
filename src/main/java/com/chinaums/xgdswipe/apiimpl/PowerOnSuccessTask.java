/*
 * Reports a successful power-on with the hex ATR string; the length argument is the character
 * count of that string, not a byte count.
 */
package com.chinaums.xgdswipe.apiimpl;

    class PowerOnSuccessTask implements Runnable {
        final PowerOnIccCallback caller;
        final String atr;

        PowerOnSuccessTask(PowerOnIccCallback caller, String atr) {
            this.caller = caller;
            this.atr = atr;
        }

        @Override
        public void run() {
            UMSSwipeICCImpl.delegate.onReturnPowerOnIccResult(true, "FFFFFFFF", this.atr, this.atr.length());
        }
    }
