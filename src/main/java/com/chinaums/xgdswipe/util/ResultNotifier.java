/*
 * Static helpers between the driver and the caller's UMSSwipeICCDelegate. Every notify path ends
 * in a null check on the delegate and then forwards one result to its callback. The notifyResult
 * overloads choose the callback by argument type, and addPadding and removePadding wrap hex data
 * in block padding. getTransactionTypeCode turns a PBOC option into a single type byte.
 */
package com.chinaums.xgdswipe.util;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.chinaums.umsswipe.api.UMSSwipePINPadBasic;

import java.util.Hashtable;

/**
 * 把驱动的结果交给设备回调（回调为null时不通知），以及加解密数据的补位。
 */
public class ResultNotifier {

    public static void notifyUpdateAidResult(UMSSwipeICCDelegate d, boolean success) {
        if (d != null) d.onReturnUpdateAIDResult(success);
    }

    public static void notifyUpdateRidResult(UMSSwipeICCDelegate d, boolean success) {
        if (d != null) d.onReturnUpdateRIDResult(success);
    }

    public static void notifyCashBoxResult(UMSSwipeICCDelegate d, int retCode) {
        if (d != null) d.onReturnOpenCashBoxResult(retCode);
    }

    /**
     * Despite the generic name, an int code is reported as a cash-box result.
     */
    public static void notifyResult(UMSSwipeICCDelegate d, int retCode) {
        notifyCashBoxResult(d, retCode);
    }

    public static void notifyCheckCardResult(UMSSwipeICCDelegate d, UMSSwipeBasic.CheckCardResult result,
                                             Hashtable<String, String> params) {
        if (d != null) d.onReturnCheckCardResult(result, params);
    }

    public static void notifyResult(UMSSwipeICCDelegate d, UMSSwipeBasic.CheckCardResult result,
                                    Hashtable<String, String> params) {
        notifyCheckCardResult(d, result, params);
    }

    public static void notifyResult(UMSSwipeICCDelegate d, UMSSwipeBasic.TransactionResult result,
                                    Hashtable<String, String> params) {
        if (d != null) d.onReturnTransactionResult(result, params);
    }

    /** 交易结果带错误码errCode和说明errInfo */
    public static void notifyTransactionResult(UMSSwipeICCDelegate d, UMSSwipeBasic.TransactionResult result,
                                               String code, String info) {
        // The table is built even when d is null. Hashtable rejects null values, so a null code or
        // info throws NullPointerException.
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("errCode", code);
        params.put("errInfo", info);
        notifyResult(d, result, params);
    }

    public static void notifyError(UMSSwipeICCDelegate d, UMSSwipeBasic.TransactionResult result,
                                   String code, String info) {
        // Same as notifyTransactionResult; the given result is passed through unchanged, not
        // forced to a failure value.
        notifyTransactionResult(d, result, code, info);
    }

    /** 设备出错或未连接；connected为false时说明设备未连接或调用失败 */
    public static void notifyError(UMSSwipeICCDelegate d, boolean connected) {
        // Both cases report DEVICE_ERROR; only the message text depends on connected.
        if (d != null) d.onError(UMSSwipeBasic.ErrorCode.DEVICE_ERROR, connected ? "设备错误" : "设备未连接或调用失败");
    }

    public static void notifyPowerOffIccResult(UMSSwipeICCDelegate d, boolean success) {
        if (d != null) d.onReturnPowerOffIccResult(success);
    }

    /** 应答数据含SW1 SW2，len为总字节数 */
    public static void notifyApduResult(UMSSwipeICCDelegate d, byte[] data, int len) {
        // The hex is upper-cased, and len is passed through unchanged rather than recomputed from
        // data.
        if (d != null) d.onReturnApduResult(true, ConvertUtil.bytesToHex(data).toUpperCase(), len);
    }

    public static void notifyApduError(UMSSwipeICCDelegate d, byte sw1, byte sw2) {
        // Reports failure with the status word as four upper-case hex digits and length 2, e.g.
        // 0x6A and 0x82 give "6A82".
        if (d != null) d.onReturnApduResult(false, ConvertUtil.bytesToHex(new byte[]{sw1, sw2}).toUpperCase(), 2);
    }

    public static void notifyConnectResult(UMSSwipeICCDelegate d, UMSSwipeBasic.ConnectResult result) {
        if (d == null) return;
        // Any result other than SUCCESS, null included, is treated as no device detected.
        if (result == UMSSwipeBasic.ConnectResult.SUCCESS) {
            d.onDeviceConnected();
        } else {
            d.onNoDeviceDetected();
        }
    }

    /** SUCCESS为断开连接，FAIL为连接失败 */
    public static void notifyDisconnectResult(UMSSwipeICCDelegate d, UMSSwipeBasic.DisconnectResult result) {
        if (d == null) return;
        // FAIL and null both lead to onNoDeviceDetected, as they do when connecting.
        if (result == UMSSwipeBasic.DisconnectResult.SUCCESS) {
            d.onDeviceDisconnected();
        } else {
            d.onNoDeviceDetected();
        }
    }

    public static void notifyCheckDeviceResult(UMSSwipeICCDelegate d, boolean result) {
        if (d != null) d.onReturnCheckDeviceResult(result);
    }

    public static void notifyDeviceInfo(UMSSwipeICCDelegate d, Hashtable<String, String> info) {
        if (d != null) d.onReturnDeviceInfo(info);
    }

    public static void notifyKsn(UMSSwipeICCDelegate d, Hashtable<String, String> ksn) {
        if (d != null) d.onReturnKsn(ksn);
    }

    public static void notifyAuthenticateResult(UMSSwipeICCDelegate d, String authData, String deviceId) {
        if (d != null) d.onReturnAuthenticateDeviceResult(authData, deviceId);
    }

    public static void notifyPrintInfoResult(UMSSwipeICCDelegate d, UMSSwipeBasic.PrintInfoResult result) {
        if (d != null) d.onReturnPrintInfoResult(result);
    }

    public static void notifyResult(UMSSwipeICCDelegate d, UMSSwipeBasic.PrintInfoResult result) {
        notifyPrintInfoResult(d, result);
    }

    public static void notifyDownloadKeyResult(UMSSwipeICCDelegate d, UMSSwipePINPadBasic.DownloadKeyResult result) {
        if (d != null) d.onReturnDownloadKeyResult(result);
    }

    public static void notifyLoadWorkKeyResult(UMSSwipeICCDelegate d, UMSSwipePINPadBasic.DownloadKeyResult result) {
        // Work-key loading reports through the same download-key callback.
        notifyDownloadKeyResult(d, result);
    }

    /** PKCS5补位：十六进制数据补到8字节的整数倍，补n个值为n的字节 */
    public static String addPadding(String hex) {
        // Always adds one to eight bytes: 3 bytes ("aabbcc") give n = 5, so "05" is appended five
        // times, and exactly 8 bytes give a full extra block of "08". The count holds only if
        // every byte is two hex chars.
        int n = 8 - (hex.length() / 2) % 8;
        StringBuilder sb = new StringBuilder(hex);
        String pad = ConvertUtil.bytesToHex(new byte[]{(byte) n});
        for (int i = 0; i < n; i++) sb.append(pad);
        return sb.toString();
    }

    /** 去掉addPadding补的字节；补位不合法时原样返回 */
    public static String removePadding(String hex) {
        if (hex == null || hex.length() < 2) return hex;
        // The pad length comes from the last byte alone, e.g. "aabbcc0505050505" gives n = 5 and
        // returns "aabbcc". A last pair that is not hex throws NumberFormatException.
        int n = Integer.parseInt(hex.substring(hex.length() - 2), 16);
        // A length outside 1..8, or longer than the data, makes the method return the input
        // unchanged.
        if (n < 1 || n > 8 || n * 2 > hex.length()) return hex;
        return hex.substring(0, hex.length() - n * 2);
    }

    /** EMV标签9C交易类型 */
    public static byte getTransactionTypeCode(UMSSwipeBasic.PbocOption option) {
        // Null and any option not listed below fall back to 0x00.
        if (option == null) return 0x00;
        switch (option) {
            case ONLINE_CANCEL:
            case ONLINE_REFUND:
            case AUTHORIZATION_CANCEL:
            case AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS:
            case AUTHORIZATION_COMPLETE_VOID:
            case AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS:
                return 0x20;
            case ONLINE_INQUIRY:
            case OFFLINE_INQUIRY_BALANCE:
                return 0x31;
            case AUTHORIZATION:
            case AUTHORIZATION_ICCARD_MUST_QPASS:
                return 0x03;
            case ONLINE_CREDIT_FOR_LOAD:
                return 0x60;
            default:
                return 0x00;
        }
    }
}
