/*
 * Requests the bitmap of page 0 from the printer API. PrintResultCallback posts this task when a
 * one-page list is printed again, and the result goes to the impl's bitmap listener.
 */
package com.chinaums.xgdswipe.apiimpl;

        class FirstPageBitmapTask implements Runnable {
        final PrintResultCallback callback;

        FirstPageBitmapTask(PrintResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
        	callback.impl.printerApi.getBitmap((String) callback.impl.htmlPages.get(0), callback.impl.bitmapListener);
        }
    }
