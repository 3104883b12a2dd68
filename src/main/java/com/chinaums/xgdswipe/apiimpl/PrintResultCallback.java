/*
 * Reacts to each printed page. On success it advances impl.pageIndex and either reports OK or
 * posts a main-thread task that requests the next page's bitmap, which loops back here after
 * printing. Code -1005 reports NO_PAPER, and other failures report FAIL and clear impl.webView.
 * Nothing happens when the static delegate is null, and exceptions go to impl.handleError.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.util.LogUtil2;
import com.chinaums.xgdswipe.util.ResultNotifier;

class PrintResultCallback extends com.ums.upos.uapi.device.printer.a.a_2 {
        final UMSSwipeICCImpl impl;

        PrintResultCallback(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void a(int retCode) throws RemoteException {
            try {
                LogUtil2.log("UMSSwipeICCImpl", "打印结果 retCode = {}:" + retCode);
                if(UMSSwipeICCImpl.delegate != null) {
                    if(retCode == 0) {
                        // pageIndex is advanced before the finish test, so at that point it counts
                        // the pages already printed.
                        ++impl.pageIndex;
                        LogUtil2.log("UMSSwipeICCImpl", "nowPrintCount = " + impl.pageIndex + "" + "printList size = " + impl.htmlPages.size());
                        // Finishing needs both pageCount and the list size to be reached. Example:
                        // one HTML page with pageCount 3 gives indexes 1 and 2, both below 3, so
                        // page 0 is printed three times via FirstPageBitmapTask.
                        if(impl.pageIndex >= impl.pageCount && impl.pageIndex >= impl.htmlPages.size()) {
                            impl.webView = null;
                            ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.PrintInfoResult.OK);
                        } else if(impl.htmlPages.size() == 1) {
                            if(impl.bitmapListener != null && impl.htmlPages != null && !TextUtils.isEmpty((CharSequence)impl.htmlPages.get(0))) {
                                (new Handler(Looper.getMainLooper())).post(new FirstPageBitmapTask(this));
                            } else {
                                impl.webView = null;
                                ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.PrintInfoResult.FAIL);
                            }
                        } else if(impl.bitmapListener != null && impl.htmlPages != null && !TextUtils.isEmpty((CharSequence)impl.htmlPages.get(impl.pageIndex))) {
                            (new Handler(Looper.getMainLooper())).post(new NextPageBitmapTask(this));
                        } else {
                            impl.webView = null;
                            ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.PrintInfoResult.FAIL);
                        }
                    } else if(retCode == -1005) {
                        // NO_PAPER keeps impl.webView, unlike the other failure paths.
                        ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.PrintInfoResult.NO_PAPER);
                    } else {
                        impl.webView = null;
                        ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.PrintInfoResult.FAIL);
                    }
                }
            } catch (Exception e) {
                impl.handleError(e);
            }

        }
    }
