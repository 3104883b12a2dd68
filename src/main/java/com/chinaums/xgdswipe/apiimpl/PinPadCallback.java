/*
 * Receives the pin pad's result code and data, records encPIN in the impl's shared resultParams
 * where needed, and posts one follow-up task to the main looper for each outcome. impl.forcePin
 * chooses between the Forced* tasks and the normal tasks. Every forced branch resets forcePin to
 * false, so the flag applies to a single result only. Some outcomes are posted with a 200 ms delay
 * and others are posted at once.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.chinaums.xgdswipe.util.ConvertUtil;
import com.chinaums.xgdswipe.util.LogUtil2;

class PinPadCallback extends com.ums.upos.uapi.device.pinpad.b.a {

    final UMSSwipeICCImpl impl;

    PinPadCallback(UMSSwipeICCImpl i) {
        super();

        impl = i;
    }

    @Override
    public void a(int errCode, byte[] data) throws RemoteException {
        try {
            LogUtil2.debug("UMSSwipeICCImpl", "retCode = " + errCode);

            if (data != null && data.length > 0) { // 如果等于0或者小于0，表示密码密文返回的是空
                LogUtil2.debug("UMSSwipeICCImpl", "输入的PIN密文 = " + ConvertUtil.bytesToHex(data));
            }

            // -7005 and -7006 get their own status tasks, 0 is the data path, and any other code
            // goes to the failure tasks.
            switch (errCode) {
                case -7005:
                    if (impl.forcePin) {
                        impl.forcePin = false;
                        // In the forced case with -7005, encPIN is set to empty before the task
                        // runs, so the delegate sees an explicit empty PIN.
                        impl.resultParams.put("encPIN", "");
                        new Handler(Looper.getMainLooper()).postDelayed(new ForcedPinStatus7005Task(this), 200);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new PinStatus7005Task(this), 200);
                    }
                    break;
                case -7006:
                    if (impl.forcePin) {
                        impl.forcePin = false;
                        new Handler(Looper.getMainLooper()).post(new ForcedPinStatus7006Task(this));
                    } else {
                        new Handler(Looper.getMainLooper()).post(new PinStatus7006Task(this));
                    }
                    break;
                case 0:
                    if (data != null && data.length > 0) {
                        String pinBlockHex = ConvertUtil.bytesToHex(data);
                        LogUtil2.debug("UMSSwipeICCImpl", "加密后的pin数据为：" + pinBlockHex);
                        if (impl.forcePin) { // Qpboc联机类型的交易中强制收密码的情况，密码需要加上mobileData
                            LogUtil2.debug("UMSSwipeICCImpl", "QPBOC强制联机PIN密文：" + impl.mobileData + pinBlockHex);
                            impl.forcePin = false;
                            // A block of sixteen zeros means no PIN was entered. In the forced
                            // path it is stored as an empty encPIN, not prefixed with mobileData.
                            if ("0000000000000000".equals(pinBlockHex)) { // 如果为
                                // 0000000000000000字符串，表示没有输入密码，赋予密码值为空
                                impl.resultParams.put("encPIN", "");
                            } else {
                                impl.resultParams.put("encPIN", impl.mobileData + pinBlockHex);
                            }
                            new Handler(Looper.getMainLooper()).postDelayed(new ForcedPinBlockTask(this), 200);
                        } else { // 正常界面收密码，加密后进行处理
                            // In the normal path an all-zero block goes to ZeroPinBlockTask at
                            // once, and any other block is passed as hex to PinBlockTask after 200
                            // ms.
                            if ("0000000000000000".equals(pinBlockHex)) {
                                new Handler(Looper.getMainLooper()).post(
                                        new ZeroPinBlockTask(this));
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new PinBlockTask(this, pinBlockHex), 200);
                            }
                        }

                    } else {
                        // A 0 code with null or empty data is treated as its own case, not as a
                        // failure.
                        new Handler(Looper.getMainLooper()).post(
                                new NoPinDataTask(this));
                    }

                    break;
                default: // 其他情况
                    if (impl.forcePin) {
                        impl.forcePin = false;
                        new Handler(Looper.getMainLooper()).post(
                                new ForcedPinFailureTask(this));
                    } else {
                        new Handler(Looper.getMainLooper()).post(
                                new PinFailureTask(this));
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions from the branches above go to the impl's handleError and are not rethrown
            // to the pin pad caller.
            impl.handleError(e);
        }
    }

    @Override
    public void a(byte step) throws RemoteException {
        // Only logs each step value. It stores nothing and posts nothing.
        LogUtil2.debug("UMSSwipeICCImpl", "输入(HEX) = {}:" + step);
    }

}
