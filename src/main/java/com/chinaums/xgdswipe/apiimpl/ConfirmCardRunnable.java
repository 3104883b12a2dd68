/*
 * Shows the card-number confirmation dialog: it first reports the PAN to the delegate, then shows
 * the amount and PAN with a Yes button handled by ConfirmClickListener and a No button handled by
 * CancelCardListener.
 */
package com.chinaums.xgdswipe.apiimpl;

import com.chinaums.xgdswipe.showcard.dialog.ConfirmDialog;
import com.chinaums.xgdswipe.util.LogUtil2;

class ConfirmCardRunnable implements Runnable {
   final EmvCallback callback;
   final String pan;

   ConfirmCardRunnable(EmvCallback callback, String pan) {
      this.callback = callback;
      this.pan = pan;
   }

   @Override
   public void run() {
      UMSSwipeICCImpl.delegate.onReturnPAN(this.pan);
      ConfirmDialog dialog = null;

      try {
         dialog = new ConfirmDialog(UMSSwipeICCImpl.delegate.getDriverContext());
      } catch (Exception e) {
         e.printStackTrace();
      }

      double amount = this.callback.iccImpl.amount;
      // The stored amount is divided by 100 for display; e.g. 1234 becomes 12.34 and is shown as
      // "12.34".
      amount /= 100.0D;
      LogUtil2.log("UMSSwipeICCImpl", "tmpAmount = " + amount);
      if (dialog != null) {
         dialog.setCardInfo(String.format("%.2f", amount), this.pan);
         dialog.setPositiveButton("是", new ConfirmClickListener(this));
         dialog.setNegativeButton("否", new CancelCardListener(this));
         try {
            dialog.create().show();
         } catch (RuntimeException e) {
            UMSSwipeICCImpl.handleError(this.callback.iccImpl, e);
         }
      }

   }
}
