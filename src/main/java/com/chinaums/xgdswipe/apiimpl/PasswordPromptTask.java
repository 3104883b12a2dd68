/*
 * Runnable that asks the delegate to display the PIN-entry prompt text.
 */
package com.chinaums.xgdswipe.apiimpl;

class PasswordPromptTask implements Runnable {

    final EmvCallback owner;

    PasswordPromptTask(EmvCallback o) {
        owner = o;
    }

    @Override
    public void run() {
        UMSSwipeICCImpl.delegate.onDisplayText("请输入密码");
    }

}
