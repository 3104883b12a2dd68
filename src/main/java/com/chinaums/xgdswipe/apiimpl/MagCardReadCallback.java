/*
 * Handles the result of a magnetic-stripe read. On success it splits the track-2 string into PAN,
 * expiry and service code. It joins impl's order, random and device hex strings with the hex of
 * the track bytes and passes them to impl.pinPad to get encTrack2Ex. All of these are stored in
 * the impl's shared resultParams. For online-type options it then calls showTip, and for other
 * options it reports MCR at once. Non-zero codes map to BAD_SWIPE, to NONE, or to a log line only.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.RemoteException;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.util.ConvertUtil;
import com.chinaums.xgdswipe.util.LogUtil2;
import com.chinaums.xgdswipe.util.ResultNotifier;

class MagCardReadCallback extends com.ums.upos.uapi.device.reader.mag.d.a {

    final UMSSwipeICCImpl impl;

    MagCardReadCallback(UMSSwipeICCImpl i) {
        super();

        impl = i;
    }

    /**
     * 返回磁卡数据；
     *
     * @param retCode   磁卡读取结果代码；
     * @param magStripe 磁卡数据信息封装对象；
     */
    @Override
    public void a(int retCode, com.ums.upos.uapi.device.reader.mag.a magStripe) {
        try {
            LogUtil2.debug("UMSSwipeICCImpl", "磁条卡寻卡返回结果retCode:" + retCode);

            // Both ICC readers get a() called before retCode is checked, so this happens for every
            // result code, including failures.
            impl.iccReader2.a();
            impl.iccReader1.a();

            if (retCode == 0) {
                LogUtil2.debug("UMSSwipeICCImpl", "磁条卡返回结果");
                try {
                    String track2Data = magStripe.a().trim();

                    String separator = "";
                    // The separator is "D" when present, otherwise "=". Example:
                    // "1234567890123456=2512201..." gives PAN "1234567890123456", expiry "2512"
                    // and service code "201".
                    if (track2Data.contains("D")) {
                        separator = "D";
                    } else {
                        separator = "=";
                    }
                    int separatorIndex = track2Data.indexOf(separator);
                    // With no separator, indexOf is -1 and substring throws. A track shorter than
                    // separator plus 8 characters also throws. Both cases, and a null magStripe,
                    // land in the catch below as BAD_SWIPE.
                    String PAN = track2Data.substring(0, separatorIndex);
                    String expiryDate = track2Data.substring(separatorIndex + 1, separatorIndex + 5);
                    String serviceCode = track2Data.substring(separatorIndex + 5, separatorIndex + 8);
                    impl.resultParams.put("PAN", PAN);
                    impl.resultParams.put("maskedPAN", PAN);
                    impl.resultParams.put("expiryDate", expiryDate);
                    impl.resultParams.put("serviceCode", serviceCode);

                    String asciiStringHex = ConvertUtil.bytesToHex(ConvertUtil.stringToBytes(track2Data));

                    // Order matters: order id hex, then track random, then device id, then the hex
                    // of the track string's bytes, joined with no delimiter.
                    String allData = impl.orderIdHex + impl.trackRandom + impl.deviceId + asciiStringHex;

                    String encTrack2Ex = impl.pinPad.a(com.ums.upos.uapi.device.pinpad.a.c, impl.trackKsn, allData);

                    impl.resultParams.put("encTrack2Ex", encTrack2Ex);
                    LogUtil2.debug("UMSSwipeICCImpl", "加密后的磁道数据为：" + encTrack2Ex);

                    // 持卡人姓名，暂时不用
                    impl.resultParams.put("cardholderName", "");

                    // 二磁道 RSA 密钥加密的磁道信息 暂时不用
                    impl.resultParams.put("encTrack2RSA", "");

                    // These eleven online-type options take the extra showTip step with the PAN.
                    // Every other option reports MCR right away.
                    if (impl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_CANCEL
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.MSC_PAY
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_REFUND
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE
                            || impl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL) { // 对于联机类型的交易消费类的需要先验证
                        impl.showTip(PAN);
                    } else { // 查询业务类直接返回
                        ResultNotifier.notifyCheckCardResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.MCR, impl.resultParams);
                    }

                } catch (RemoteException | NullPointerException | StringIndexOutOfBoundsException e1) {
                    // 如果刷卡异常，统一返回异常。
                    ResultNotifier.notifyCheckCardResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, impl.resultParams);
                    LogUtil2.error("UMSSwipeICCImpl", e1.toString(), e1);
                }
            } else {
                // Only -5999 maps to BAD_SWIPE. -3 and -5001 are logged without any notification
                // to the delegate, and every other non-zero code reports NONE.
                if (retCode == -5999) {
                    LogUtil2.warn("UMSSwipeICCImpl", "返回的结果：其他错误");
                    ResultNotifier.notifyCheckCardResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, impl.resultParams);
                } else if (retCode == -3) {
                    LogUtil2.warn("UMSSwipeICCImpl", "----磁条卡寻卡超时");
                } else if (retCode == -5001) {
                    LogUtil2.warn("UMSSwipeICCImpl", "----磁条卡无刷卡");
                } else {
                    ResultNotifier.notifyCheckCardResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.CheckCardResult.NONE, impl.resultParams);
                }
            }
        } catch (Exception e) {
            // Any other exception, including one from the reader a() calls above, goes to the
            // impl's handleError.
            impl.handleError(e);
        }

    }

}
