/*
 * Handles the IC card search result. On code 0 it tells the delegate an ICC card was found, builds
 * a Bundle of terminal, merchant, amount and time values from the shared UMSSwipeICCImpl state,
 * and starts the EMV flow through emvHandler; other codes map to NO_RESPONSE or NOT_ICC. The
 * impl's pbocOption decides the process type, amount and flags, and a balance inquiry bypasses the
 * Bundle. Any exception, including one from a too-short txTime, goes to impl.handleError.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.util.LogUtil2;
import com.chinaums.xgdswipe.util.ResultNotifier;

    class IccCardCallback extends com.ums.upos.uapi.device.reader.icc.b.a {
        final UMSSwipeICCImpl impl;

        IccCardCallback(UMSSwipeICCImpl impl) {
            this.impl = impl;
        }

        @Override
        public void a(int retCode, Bundle bundle) throws RemoteException {
            LogUtil2.log("UMSSwipeICCImpl", "IC卡寻卡返回结果retCode --> " + retCode);

            try {
                // These two calls run before any branch, so they happen for every retCode, success
                // or not.
                impl.engine.h().a();
                impl.iccReader2.a();
                if(retCode == 0) {
                    LogUtil2.log("UMSSwipeICCImpl", "IC卡寻卡返回的卡类型为：" + bundle.getString("CardType", ""));
                    // The delegate hears of the card before the EMV flow starts, so it is told ICC
                    // even if emvHandler later fails.
                    ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.ICC, impl.resultParams);
                    Bundle params = new Bundle();
                    params.putInt("channelType", 0);
                    params.putInt("MKeyIdx", 1);
                    params.putInt("pinPadType", impl.pinPadType);
                    params.putString("posSer", impl.deviceId);
                    LogUtil2.log("UMSSwipeICCImpl", "emvIC 密码键盘类型：" + String.valueOf(impl.pinPadType));
                    // GET_TRACK2 uses procType 1 and a fixed zero amount instead of impl.amount;
                    // every other option uses procType 0 with the real amount.
                    if(impl.pbocOption == UMSSwipeBasic.PbocOption.GET_TRACK2) {
                        LogUtil2.log("UMSSwipeICCImpl", "PbocOption.GET_TRACK2,走简化流程");
                        params.putInt("procType", 1);
                        params.putByte("9C", ResultNotifier.getTransactionTypeCode(impl.pbocOption));
                        params.putString("transAmt", "000000000000");
                        LogUtil2.log("UMSSwipeICCImpl", "金额为：000000000000");
                    } else {
                        params.putByte("9C", ResultNotifier.getTransactionTypeCode(impl.pbocOption));
                        params.putInt("procType", 0);
                        // %012d left-pads with zeros to 12 digits, so an amount of 1234 becomes
                        // 000000001234.
                        params.putString("transAmt", String.format("%012d", new Object[]{Integer.valueOf(impl.amount)}));
                        LogUtil2.log("UMSSwipeICCImpl", "金额为：" + String.format("%012d", new Object[]{Integer.valueOf(impl.amount)}));
                    }

                    params.putString("cashbackAmt", "000000000000");
                    // Characters 0–7 of txTime become transDate and characters 8–13 become
                    // transTime, so txTime needs at least 14 characters or substring throws into
                    // the outer catch.
                    params.putString("transDate", impl.txTime.substring(0, 8));
                    params.putString("transTime", impl.txTime.substring(8, 14));
                    params.putString("merName", impl.defaultMerName);
                    params.putString("merId", impl.defaultMerId);
                    params.putString("termId", impl.defaultTermId);
                    // Only OFFLINE_INQUIRY_BALANCE sets isSupportEC true and isQpbocForceLine
                    // false; all other options get the reverse.
                    if(impl.pbocOption == UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE) {
                        params.putBoolean("isSupportEC", true);
                        params.putBoolean("isQpbocForceLine", false);
                    } else {
                        params.putBoolean("isSupportEC", false);
                        params.putBoolean("isQpbocForceLine", true);
                    }

                    params.putString("orderNo", impl.orderId);
                    params.putString("randVal", "");
                    // The value stays -1 in the log when the EMV call throws a
                    // DeadObjectException.
                    int emvResult = -1;

                    try {
                        // A balance inquiry calls the listener-and-channel overload with 0,
                        // matching this callback's channelType, so the Bundle built above is not
                        // passed.
                        if(impl.pbocOption == UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE) {
                            emvResult = impl.emvHandler.a(impl.emvListener, 0);
                        } else {
                            emvResult = impl.emvHandler.a(params, impl.emvListener);
                        }
                    } catch (DeadObjectException e) {
                        LogUtil2.log("UMSSwipeICCImpl", e.getMessage());
                        impl.handleError(e);
                    }

                    LogUtil2.log("UMSSwipeICCImpl", "EMV流程返回的状态为：" + emvResult);
                } else if(retCode == -3) {
                    ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.NO_RESPONSE, impl.resultParams);
                } else if(retCode == -10199) {
                    ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.NOT_ICC, impl.resultParams);
                } else {
                    ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.NOT_ICC, impl.resultParams);
                }
            } catch (Exception e) {
                impl.handleError(e);
            }
        }
    }
