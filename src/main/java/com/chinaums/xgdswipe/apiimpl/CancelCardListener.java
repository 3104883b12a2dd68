/*
 * Dialog button handler that dismisses the dialog and then calls a(false) on engine.j() of the
 * owning callback's ICC impl; a RemoteException from that call goes to the impl's handleError.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.content.DialogInterface;
import android.os.RemoteException;

class CancelCardListener implements DialogInterface.OnClickListener {

    final ConfirmCardRunnable owner;

    CancelCardListener(ConfirmCardRunnable o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        try {
            owner.callback.iccImpl.engine.j().a(false);
        } catch (RemoteException e) {
            owner.callback.iccImpl.handleError(e);
        }
    }

}
