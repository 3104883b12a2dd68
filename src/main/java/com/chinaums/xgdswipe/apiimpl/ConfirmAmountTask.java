/*
 * Runnable that builds a confirm dialog on the delegate's driver context and shows the amount with
 * a prompt. ConfirmYesListener and ConfirmNoListener handle the two buttons. If the dialog cannot
 * be built, the exception is wrapped and passed to handleError and the task stops. A failure while
 * showing the dialog is also passed to handleError.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.xgdswipe.showcard.ShowCardBuilder;
import com.chinaums.xgdswipe.util.LogUtil2;

class ConfirmAmountTask implements Runnable {

    final UMSSwipeICCImpl impl;
    final String prompt;

    ConfirmAmountTask(UMSSwipeICCImpl i, String p) {
        impl = i;
        prompt = p;
    }

    @Override
    public void run() {
        ShowCardBuilder.ConfirmDialog dialog = null;
        try {
            dialog = new ShowCardBuilder.ConfirmDialog(UMSSwipeICCImpl.delegate
                    .getDriverContext());
        } catch (Exception e) {
            e.printStackTrace();
            impl.handleError(new RuntimeException(e));
            return;
        }
        // impl.amount is divided by 100 and formatted with two decimals, for example 12345 is
        // shown as "123.45".
        double tmpAmount = (double) impl.amount / 100;
        LogUtil2.debug("UMSSwipeICCImpl", "tmpAmount = " + tmpAmount);
        dialog.setContent(String.format("%.2f", tmpAmount), prompt);

        dialog.setPositiveButton("是", new ConfirmYesListener(this));
        dialog.setNegativeButton("否", new ConfirmNoListener(this));

        try {
            dialog.create().show();
        } catch (RuntimeException e) {
            impl.handleError(e);
        }
    }

}
