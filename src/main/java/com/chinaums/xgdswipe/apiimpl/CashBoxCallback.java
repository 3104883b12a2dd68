/*
 * Receives the cash-box result code, logs it and passes it unchanged to the static delegate
 * through ResultNotifier, on the calling thread rather than through a main-thread post.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.RemoteException;

import com.chinaums.xgdswipe.util.LogUtil2;
import com.chinaums.xgdswipe.util.ResultNotifier;

    class CashBoxCallback extends com.ums.upos.uapi.device.cashbox.c.a {
        final UMSSwipeICCImpl impl;

        CashBoxCallback(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void a(int retCode) throws RemoteException {
            LogUtil2.log("UMSSwipeICCImpl", "钱箱返回码：" + retCode);
            ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, retCode);
        }
    }
