/*
 * Callbacks the reader driver makes into its user. Apart from getDriverContext, each returns void,
 * so the driver never learns how a callback was handled. Two callbacks have empty default bodies,
 * so implementers may leave them out.
 */
package com.chinaums.umsswipe.api;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 刷卡设备的回调。
 */
public interface UMSSwipeICCDelegate extends UMSSwipeBasicDelegate {

    void onDisplayText(String text);

    void onReturnCheckDeviceResult(boolean result);

    void onWaitingForCard();

    /**
     * A cached unfinished transaction first arrives here as PENDING_PROCESS, then the same map
     * arrives at onReturnTransactionResult as TERMINATED.
     */
    void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult result, Hashtable<String, String> resultMap);

    void onReturnKsn(Hashtable<String, String> ksnMap);

    /**
     * LOW and CRITICALLY_LOW come from two separate driver tasks.
     */
    void onBatteryLow(UMSSwipeBasic.BatteryStatus batteryStatus);

    void onNoDeviceDetected();

    void onDeviceConnected();

    void onDevicePlugged();

    void onDeviceUnplugged();

    void onDeviceDisconnected();

    /**
     * A PIN pad initialisation failure arrives here as DEVICE_ERROR with a text message.
     */
    void onError(UMSSwipeBasic.ErrorCode errorCode, String info);

    void onReturnAuthenticateDeviceResult(String data, String deviceId);

    void onReturnPAN(String pan);

    /**
     * In the driver tasks only ENTERED passes a built encPIN, mobileData followed by the PIN
     * block; BYPASS keeps pinKsn with an empty encPIN, while CANCEL and UNSUPPORTED send both as
     * empty strings.
     */
    void onReturnPINResult(UMSSwipeBasic.PINResult result, String pinKsn, String encPIN);

    void onReturnTransactionResult(UMSSwipeBasic.TransactionResult result, Hashtable<String, String> resultMap);

    /**
     * After a forced PIN entry, whether the PIN was entered or bypassed, the driver passes its
     * resultParams map here.
     */
    void onRequestOnlineProcess(Hashtable<String, String> onlineData);

    void onPowerDown();

    void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult result);

    void onReturnPowerOnIccResult(boolean success, String atr, String ksn, int atrLength);

    void onReturnPowerOffIccResult(boolean success);

    void onReturnApduResult(boolean success, String apdu, int apduLength);

    void onRequestSelectApplication(ArrayList<String> appList);

    void onReturnUpdateAIDResult(boolean success);

    void onReturnUpdateRIDResult(boolean success);

    void onReturnDeviceInfo(Hashtable<String, String> deviceInfo);

    void onStartPboc();

    void onReturnUpgradeFirmwareProgress(UMSSwipeBasic.UpgradeFirmwareInfo upgradeInfo, String progress);

    void onReturnOfflineInquiry(Hashtable<String, Object> inquiryResult);

    void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> transactionInfo);

    void onReturnGetOfflineTransactionsResult(int count, ArrayList<Hashtable<String, String>> transactions);

    /** 钱箱的返回码（0为打开）；BoxSwipeFragment不用钱箱 */
    default void onReturnOpenCashBoxResult(int retCode) {
    }

    /** 主密钥、工作密钥的下载结果；BoxSwipeFragment不下载密钥 */
    default void onReturnDownloadKeyResult(UMSSwipePINPadBasic.DownloadKeyResult result) {
    }
}
