/*
 * Only isDevicePresent and getApiVersion return a value; every other call here is void, so any
 * answer can come only through the delegate.
 */
package com.chinaums.umsswipe.api;

import java.util.List;

/**
 * 智能POS终端的刷卡设备：IC卡、打印、钱箱、设备信息。
 */
public interface UMSSwipeICC4U extends UMSSwipeICC {

    /**
     * Each key list has a list form and a single-entry form, and Operation chooses the change.
     */
    void updateAID(Operation operation, List<String> aids);

    void updateAID(Operation operation, String aid);

    void updateRID(Operation operation, List<String> rids);

    void updateRID(Operation operation, String rid);

    void openCashBox(String arg);

    void powerOnIcc(ICCardType iccType);

    void powerOffIcc();

    void sendApdu(String apdu, int length);

    void selectApplication(int index);

    void cancelSelectApplication();

    void getOfflineTransactions(boolean arg);

    void getOfflineTransactionInfo(String arg);

    void confirmOfflineTransaction(String arg);

    void confirmAllOfflineTransactions();

    boolean isDevicePresent();

    String getApiVersion();

    void stopBluetooth();

    void checkDevice();

    void getDeviceInfo();

    void getKsn();

    void authenticateDevice(String random);

    void printInfo(int pageCount, String data);

    void startAudio();

    void stopAudio();

    void upgradeFirmware(byte[] firmware);
}
