/*
 * Handler for the "是" button: it dismisses the dialog and reports CheckCardResult.MCR with the
 * impl's current resultParams through ResultNotifier.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.content.DialogInterface;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.util.ResultNotifier;

class ConfirmYesListener implements DialogInterface.OnClickListener {

    final ConfirmAmountTask owner;

    ConfirmYesListener(ConfirmAmountTask o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ResultNotifier.notifyCheckCardResult(UMSSwipeICCImpl.delegate,
                UMSSwipeBasic.CheckCardResult.MCR, owner.impl.resultParams);
    }

}
