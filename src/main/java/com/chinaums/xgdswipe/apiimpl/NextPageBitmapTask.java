/*
 * Requests the bitmap of the page at impl.pageIndex. The index is read when the task runs, so it
 * sees the value PrintResultCallback advanced before posting.
 */
package com.chinaums.xgdswipe.apiimpl;

        class NextPageBitmapTask implements Runnable {
        final PrintResultCallback callback;

        NextPageBitmapTask(PrintResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
        	callback.impl.printerApi.getBitmap((String) callback.impl.htmlPages.get(callback.impl.pageIndex), callback.impl.bitmapListener);
        }
    }
