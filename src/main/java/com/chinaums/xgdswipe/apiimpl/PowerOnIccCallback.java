/*
 * Handles the card search result for a power-on request. On code 0 it asks cpuHandler1 to fill an
 * ATR buffer, then posts either a success task carrying the hex ATR or a failed task to the main
 * thread; a nonzero code posts an error task. The three result tasks run on the main looper, while
 * exceptions go to impl.handleError on the calling thread.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.chinaums.xgdswipe.util.ConvertUtil;
import com.chinaums.xgdswipe.util.LogUtil2;

class PowerOnIccCallback extends com.ums.upos.uapi.device.reader.icc.b.a {
        final UMSSwipeICCImpl impl;

        PowerOnIccCallback(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void a(int retCode, Bundle bundle) throws RemoteException {
            LogUtil2.log("UMSSwipeICCImpl", "上电IC卡寻卡返回结果retCode --> " + retCode);

            try {
                if(retCode == 0) {
                    // All 128 bytes are passed to bytesToHex regardless of how many the card
                    // filled.
                    byte[] atrBuffer = new byte[128];

                    try {
                        boolean powered = impl.cpuHandler1.a(atrBuffer);
                        if(powered) {
                            String atr = ConvertUtil.bytesToHex(atrBuffer);
                            LogUtil2.log("UMSSwipeICCImpl", "上电成功，返回的数据atr=" + atr);
                            (new Handler(Looper.getMainLooper())).post(new PowerOnSuccessTask(this, atr));
                        } else {
                            LogUtil2.log("UMSSwipeICCImpl", "上电失败");
                            (new Handler(Looper.getMainLooper())).post(new PowerOnFailedTask(this));
                        }
                    } catch (RemoteException | NullPointerException e) {
                        impl.handleError(e);
                    }
                } else {
                    (new Handler(Looper.getMainLooper())).post(new PowerOnErrorTask(this));
                }
            } catch (Exception e) {
                impl.handleError(e);
            }

        }
    }
