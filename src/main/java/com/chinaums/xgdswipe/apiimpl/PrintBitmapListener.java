/*
 * Receives a rendered page bitmap and hands it to impl.printer. If the printer accepts it, the
 * listener calls printer again with impl.printListener; a null bitmap or a nonzero append code is
 * reported as PrintInfoResult.FAIL.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.printapi.OnBitmapListener;
import com.chinaums.xgdswipe.util.LogUtil2;
import com.chinaums.xgdswipe.util.ResultNotifier;

class PrintBitmapListener implements OnBitmapListener {
        final UMSSwipeICCImpl impl;

        PrintBitmapListener(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void onReceivePrintBitmap(Bitmap bitmap) {
            if(bitmap == null) {
                ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.PrintInfoResult.FAIL);
            } else {
                try {
                    int appendResult = impl.printer.a(bitmap);
                    LogUtil2.log("UMSSwipeICCImpl", "appendStrResult = " + appendResult);
                    // Only a zero result from the bitmap call leads to the second printer call, so
                    // a rejected bitmap never reaches printListener.
                    if(appendResult == 0) {
                        impl.printer.a(impl.printListener);
                    } else {
                        ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.PrintInfoResult.FAIL);
                    }
                } catch (RemoteException e) {
                    impl.handleError(e);
                }
            }

        }
    }
