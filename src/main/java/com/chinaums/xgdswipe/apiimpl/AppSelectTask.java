/*
 * Runnable that passes its application list, uncopied, to onRequestSelectApplication on whichever
 * delegate UMSSwipeICCImpl holds when run executes.
 */
package com.chinaums.xgdswipe.apiimpl;

import java.util.ArrayList;

class AppSelectTask implements Runnable {
    final EmvCallback owner;
    final ArrayList<String> apps;

    AppSelectTask(EmvCallback owner, ArrayList<String> apps) {
        this.owner = owner;
        this.apps = apps;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onRequestSelectApplication(apps);
    }
}
