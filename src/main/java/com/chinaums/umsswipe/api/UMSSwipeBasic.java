/*
 * Card-reader contract: a caller registers a delegate with setUMSSwipeDelegate, and because every
 * method here returns void, outcomes can reach the caller only through that delegate, typed by the
 * enums declared here.
 */
package com.chinaums.umsswipe.api;

import java.util.Hashtable;

/**
 * 刷卡设备的基本接口：连接、寻卡、读卡结果和交易结果的类型。
 */
public interface UMSSwipeBasic {

    /** 寻卡时的交易选项，决定打开哪些读卡器和EMV流程 */
    enum PbocOption {
        ONLINE_PAY, ONLINE_PAY_ICCARD_MUST_QPASS, ONLINE_CANCEL, ONLINE_REFUND, ONLINE_INQUIRY,
        OFFLINE_PAY, OFFLINE_INQUIRY_BALANCE, ONLINE_CREDIT_FOR_LOAD, MSC_PAY, GET_TRACK2,
        GET_CARD_INFO, AUTHORIZATION, AUTHORIZATION_ICCARD_MUST_QPASS, AUTHORIZATION_CANCEL,
        AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS, AUTHORIZATION_COMPLETE,
        AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS, AUTHORIZATION_COMPLETE_VOID,
        AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS
    }

    /**
     * First argument of onReturnCheckCardResult; a replayed unfinished transaction arrives as
     * PENDING_PROCESS.
     */
    enum CheckCardResult {
        MCR, ICC, QPASS, PENDING_PROCESS, NONE, BAD_SWIPE, MAG_HEAD_FAIL, NOT_ICC, OLD_DEVICE,
        NO_RESPONSE
    }

    enum TransactionType {
        GOODS, TRANSFER
    }

    /**
     * Passed to onReturnTransactionResult; the cached-result replay uses TERMINATED.
     */
    enum TransactionResult {
        APPROVED, CANCEL, DECLINED, DEVICE_ERROR, OFFLINE_ACCEPTED, TERMINATED
    }

    /**
     * In the driver tasks only ENTERED carries an encrypted PIN; the other three values arrive
     * with an empty encPIN.
     */
    enum PINResult {
        BYPASS, CANCEL, UNSUPPORTED, ENTERED
    }

    enum BatteryStatus {
        LOW, CRITICALLY_LOW
    }

    enum PrintInfoResult {
        OK, FAIL, NO_PAPER, NOT_SUPPORTED
    }

    /**
     * Chooses the change that updateAID and updateRID apply.
     */
    enum Operation {
        ADD, REMOVE, REMOVE_ALL
    }

    enum ConnectResult {
        SUCCESS
    }

    enum DisconnectResult {
        SUCCESS, FAIL
    }

    /** 设备错误 */
    enum ErrorCode {
        DEVICE_ERROR
    }

    /** 上电的卡类型，名称即读卡器的卡类型 */
    enum ICCardType {
        CPUCARD
    }

    /** 固件升级进度 */
    enum UpgradeFirmwareInfo {
        UPGRADING
    }

    void setUMSSwipeDelegate(UMSSwipeBasicDelegate delegate);

    void resetUMSSwipe();

    void startBluetooth(String name, String identifier);

    void checkCard(PbocOption pbocOption, TransactionType transactionType, Hashtable<String, String> params);

    void confirmTransaction();
}
