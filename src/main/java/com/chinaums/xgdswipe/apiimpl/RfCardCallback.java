/*
 * Handles the RF card search result. On code 0 it tells the delegate QPASS, builds an EMV
 * parameter Bundle from shared UMSSwipeICCImpl state with channelType 1 and procType 2, and starts
 * the EMV flow through emvHandler. Code -3 is only logged and other codes report NONE; any
 * exception goes to impl.handleError.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.util.LogUtil2;
import com.chinaums.xgdswipe.util.ResultNotifier;

    class RfCardCallback extends com.ums.upos.uapi.device.reader.icc.b.a {
        final UMSSwipeICCImpl impl;

        RfCardCallback(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void a(int retCode, Bundle bundle) throws RemoteException {
            try {
                LogUtil2.log("UMSSwipeICCImpl", "RF卡返回结果retCode:" + retCode);
                // Both calls run before the branch, so they happen for every retCode.
                impl.engine.h().a();
                impl.iccReader1.a();
                if(retCode == 0) {
                    LogUtil2.log("UMSSwipeICCImpl", "RF卡寻卡返回的卡类型为：" + bundle.getString("CardType", ""));
                    // QPASS is sent before the EMV flow starts, so the delegate hears it even if
                    // emvHandler then fails.
                    ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.QPASS, impl.resultParams);
                    Bundle params = new Bundle();
                    params.putInt("channelType", 1);
                    params.putInt("procType", 2);
                    params.putString("posSer", impl.deviceId);
                    // Unlike the IC card path, the amount is always impl.amount zero-padded to 12
                    // digits whatever the pbocOption, so 50 becomes 000000000050.
                    params.putString("transAmt", String.format("%012d", new Object[]{Integer.valueOf(impl.amount)}));
                    LogUtil2.log("UMSSwipeICCImpl", "金额为：" + String.format("%012d", new Object[]{Integer.valueOf(impl.amount)}));
                    params.putString("cashbackAmt", "000000000000");
                    // txTime must hold at least 14 characters: characters 0–7 give transDate and
                    // 8–13 give transTime, otherwise substring throws into the outer catch.
                    params.putString("transDate", impl.txTime.substring(0, 8));
                    params.putString("transTime", impl.txTime.substring(8, 14));
                    params.putString("merName", impl.defaultMerName);
                    params.putString("merId", impl.defaultMerId);
                    params.putString("termId", impl.defaultTermId);
                    params.putByte("9C", ResultNotifier.getTransactionTypeCode(impl.pbocOption));
                    int result;
                    // Only OFFLINE_INQUIRY_BALANCE enables isSupportEC and clears
                    // isQpbocForceLine.
                    if(impl.pbocOption == UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE) {
                        params.putBoolean("isSupportEC", true);
                        params.putBoolean("isQpbocForceLine", false);
                    } else {
                        params.putBoolean("isSupportEC", false);
                        params.putBoolean("isQpbocForceLine", true);
                    }

                    params.putInt("MKeyIdx", 1);
                    params.putString("orderNo", impl.orderId);
                    params.putString("randVal", "");
                    params.putInt("pinPadType", impl.pinPadType);
                    LogUtil2.log("UMSSwipeICCImpl", "rf密码键盘类型：" + String.valueOf(impl.pinPadType));

                    try {
                        // A balance inquiry calls the listener-and-channel overload with 1,
                        // matching channelType, so the Bundle is not used.
                        if(impl.pbocOption == UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE) {
                            result = impl.emvHandler.a(impl.emvListener, 1);
                            LogUtil2.log("UMSSwipeICCImpl", "EMV流程返回的状态为：" + result);
                        } else {
                            result = impl.emvHandler.a(params, impl.emvListener);
                            LogUtil2.log("UMSSwipeICCImpl", "EMV流程返回的状态为：" + result);
                        }
                    } catch (DeadObjectException e) {
                        LogUtil2.log("UMSSwipeICCImpl", e.getMessage());
                        impl.handleError(e);
                    }
                } else if(retCode == -3) {
                    // Unlike other failures, -3 sends nothing to the delegate; the log message
                    // calls it a search timeout.
                    LogUtil2.log("UMSSwipeICCImpl", "----RF卡寻卡超时");
                } else {
                    ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.NONE, impl.resultParams);
                }
            } catch (Exception e) {
                impl.handleError(e);
            }

        }
    }
