/*
 * Handles the Yes button of the confirmation dialog: it dismisses the dialog, then calls a(true)
 * on engine.j() of the shared UMSSwipeICCImpl, and routes a RemoteException to handleError.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.content.DialogInterface;
import android.os.RemoteException;

class ConfirmClickListener implements DialogInterface.OnClickListener {
   final ConfirmCardRunnable runnable;

   ConfirmClickListener(ConfirmCardRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();

      try {
         this.runnable.callback.iccImpl.engine.j().a(true);
      } catch (RemoteException e) {
         UMSSwipeICCImpl.handleError(this.runnable.callback.iccImpl, e);
      }

   }
}
