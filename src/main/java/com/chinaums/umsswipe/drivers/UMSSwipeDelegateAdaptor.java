/*
 * Every callback except getDriverContext has an empty body, so any device event sent here is
 * dropped. The interface's two default methods are not overridden and stay empty too. The only
 * state is the Context given to the constructor.
 */
package com.chinaums.umsswipe.drivers;

import android.content.Context;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 空的设备回调：页面退出后交给设备，设备的回调不再到达页面。
 */
public class UMSSwipeDelegateAdaptor implements UMSSwipeICCDelegate {

    /**
     * Set once by the constructor and never reassigned; a null argument is stored as is and later
     * returned from getDriverContext.
     */
    private Context context;

    public UMSSwipeDelegateAdaptor(Context context) {
        this.context = context;
    }

    /**
     * Declared to throw, but this body only returns the stored Context.
     */
    @Override
    public Context getDriverContext() throws Exception {
        return context;
    }

    @Override
    public void onDisplayText(String text) {
    }

    @Override
    public void onReturnCheckDeviceResult(boolean result) {
    }

    @Override
    public void onWaitingForCard() {
    }

    /**
     * Card results are discarded here, including a PENDING_PROCESS replay of a cached transaction.
     */
    @Override
    public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult result, Hashtable<String, String> resultMap) {
    }

    @Override
    public void onReturnKsn(Hashtable<String, String> ksnMap) {
    }

    @Override
    public void onBatteryLow(UMSSwipeBasic.BatteryStatus batteryStatus) {
    }

    @Override
    public void onNoDeviceDetected() {
    }

    @Override
    public void onDeviceConnected() {
    }

    @Override
    public void onDevicePlugged() {
    }

    @Override
    public void onDeviceUnplugged() {
    }

    @Override
    public void onDeviceDisconnected() {
    }

    /**
     * Errors such as a PIN pad initialisation failure are dropped without any notice.
     */
    @Override
    public void onError(UMSSwipeBasic.ErrorCode errorCode, String info) {
    }

    @Override
    public void onReturnAuthenticateDeviceResult(String data, String deviceId) {
    }

    @Override
    public void onReturnPAN(String pan) {
    }

    /**
     * PIN results are dropped, so an entered PIN block goes nowhere.
     */
    @Override
    public void onReturnPINResult(UMSSwipeBasic.PINResult result, String pinKsn, String encPIN) {
    }

    /**
     * Transaction outcomes are dropped too, TERMINATED included.
     */
    @Override
    public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult result, Hashtable<String, String> resultMap) {
    }

    /**
     * Nothing answers the online request from here: sendOnlineProcessResult is not called, so the
     * device is left with no host reply.
     */
    @Override
    public void onRequestOnlineProcess(Hashtable<String, String> onlineData) {
    }

    @Override
    public void onPowerDown() {
    }

    @Override
    public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult result) {
    }

    @Override
    public void onReturnPowerOnIccResult(boolean success, String atr, String ksn, int atrLength) {
    }

    @Override
    public void onReturnPowerOffIccResult(boolean success) {
    }

    @Override
    public void onReturnApduResult(boolean success, String apdu, int apduLength) {
    }

    /**
     * Neither selectApplication nor cancelSelectApplication is called, so no application choice is
     * made.
     */
    @Override
    public void onRequestSelectApplication(ArrayList<String> appList) {
    }

    @Override
    public void onReturnUpdateAIDResult(boolean success) {
    }

    @Override
    public void onReturnUpdateRIDResult(boolean success) {
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {
    }

    @Override
    public void onStartPboc() {
    }

    @Override
    public void onReturnUpgradeFirmwareProgress(UMSSwipeBasic.UpgradeFirmwareInfo upgradeInfo, String progress) {
    }

    @Override
    public void onReturnOfflineInquiry(Hashtable<String, Object> inquiryResult) {
    }

    @Override
    public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> transactionInfo) {
    }

    @Override
    public void onReturnGetOfflineTransactionsResult(int count, ArrayList<Hashtable<String, String>> transactions) {
    }
}
