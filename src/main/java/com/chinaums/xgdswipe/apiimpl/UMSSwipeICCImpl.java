/*
 * Drives a card-payment terminal through a bound device service on one shared instance:
 * connecting, reading magnetic, contact and contactless cards, building encrypted EMV data,
 * choosing PIN or no-PIN, loading keys, sending APDUs and printing HTML receipts. startBluetooth
 * logs in and caches the printer, readers, card handlers and EMV handler that later calls use.
 * isDeviceReady gates most calls on a set delegate and a non-null XGDApp.attachName.
 * startCheckCard fills the per-transaction fields and resultParams before any card search starts;
 * collectIcData needs those KSNs and identifiers, and decideVerification reads the PAN that
 * collectIcData stores. Results reach the static delegate through ResultNotifier, some on the
 * calling thread and many posted to the main looper.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeBasicDelegate;
import com.chinaums.umsswipe.api.UMSSwipeICC4U;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.chinaums.umsswipe.api.UMSSwipePINPadBasic;
import com.chinaums.xgdswipe.printapi.OnBitmapListener;
import com.chinaums.xgdswipe.printapi.PrinterAPI;
import com.chinaums.xgdswipe.util.AidParser;
import com.chinaums.xgdswipe.util.CardBinTable;
import com.chinaums.xgdswipe.util.ConvertUtil;
import com.chinaums.xgdswipe.util.LogUtil2;
import com.chinaums.xgdswipe.util.ResultNotifier;
import com.chinaums.xgdswipe.util.RidParser;
import com.chinaums.xgdswipe.util.TempFileManager;
import com.chinaums.xgdswipe.util.TransParamKeys;
import com.chinaums.xgdswipe.util.XGDApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Fields without the private modifier are reachable from the rest of the package, including the
 * callback and task objects below, each of which is built with a reference to this instance.
 */
public class UMSSwipeICCImpl implements UMSSwipeICC4U {
    private final String logTag = "UMSSwipeICCImpl";
    /**
     * Holds "true" after a login result of 0 and "false" after any other result; it stays the
     * empty string until the first login.
     */
    private static String loginResult = "";

    /**
     * Static, so every caller shares one delegate. setUMSSwipeDelegate casts to the ICC interface
     * and ignores null; while it is unset, isDeviceReady makes gated methods return quietly.
     */
    static UMSSwipeICCDelegate delegate;

    /**
     * Static count of replayed cached results, kept in 1..4; see startCheckCard.
     */
    private static int retryCount = 1; // 重試次數

    private static UMSSwipeICCImpl instance;
    private Context context;
    /**
     * Reused as scratch by getApiVersion, getDeviceInfo, getKsn and authenticateDevice, so it
     * holds whichever bundle the last of them fetched, not always the device-information bundle.
     */
    private Bundle deviceInfo = null; // 设备信息

    /**
     * Both sizes go to PrinterTemplateImpl in the constructor and to createWebView; below API 19
     * createWebView replaces the width with 384 times the screen density, while this field stays
     * 384.
     */
    private int bitmapWidth  = 384; // 打印图片宽度
    private int bitmapHeight = 600; // 打印图片高度

    com.ums.upos.uapi.engine.a engine;
    com.ums.upos.uapi.device.printer.b printer;
    /**
     * startBluetooth fills both, from engine.b(1) and engine.b(7); powerOnIcc and startCheckCard
     * may replace iccReader1 from engine.b(1) again, while iccReader2 is only set at login.
     * resetUMSSwipe calls a() on each one that is not null.
     */
    com.ums.upos.uapi.device.reader.icc.a iccReader1, iccReader2;
    /**
     * Built from iccReader1 and rebuilt by powerOnIcc; sendApdu and powerOffIcc use it, so APDUs
     * go to whichever reader powerOnIcc last searched on.
     */
    com.ums.upos.uapi.card.cpu.c cpuHandler1;
    private com.ums.upos.uapi.card.cpu.c cpuHandler2;
    /**
     * Set at login. updateAID and updateRID report failure while it is null, but
     * decideVerification, collectIcData and the other EMV readers use it without a check.
     */
    com.ums.upos.uapi.emv.e emvHandler;

    /**
     * Taken from the pinPadType parameter in startCheckCard, 0 when absent, and reused by
     * requestPIN for a later PIN entry.
     */
    int pinPadType = 0; // 密码键盘类型
    /**
     * Set by startCheckCard and fetched again by requestPIN if still null; sendOnlineProcessResult
     * and collectIcData expect startCheckCard to have set it first.
     */
    com.ums.upos.uapi.device.pinpad.c pinPad = null;

    PrinterAPI printerApi; // 打印模板
    WebView webView;

    /**
     * Counts consecutive logins that returned 1. A success resets it, and so does reaching 11,
     * which ends the retries with a FAIL disconnect result.
     */
    private int loginFailCount = 0;

    boolean pinEnabled = true;
    private boolean cdcvmEnabled = true; // CVM
    private String tipText;
    /**
     * Limit in the same unit as amount, taken from LIMIT_AMOUNT; decideVerification and
     * requestPinByAmount compare it with amount.
     */
    private int checkLimit;

    UMSSwipeBasic.PbocOption pbocOption;
    UMSSwipeBasic.TransactionType transactionType;

    /**
     * The three flags come from Boolean.parseBoolean, so a missing value or anything but "true" in
     * any letter case is false. Only isCreditCard has an initialiser. decideVerification
     * overwrites it unless isIcCreditCard throws, in which case the value from the previous card
     * remains.
     */
    private boolean useCdcvm, useTableA, useTableB, isCreditCard = true;

    private UMSSwipeBasic.ICCardType icCardType;

    private ServiceConnection serviceConnection = new EngineServiceConnection(this);

    /**
     * Synchronized so two first callers can't build two instances. Only the first context is kept
     * and later arguments are ignored; that context is the one checkCard registers receivers on
     * and createWebView reads display metrics from.
     */
    public static synchronized UMSSwipeICC4U getInstance(Context context) {
        if (null == instance) {
            instance = new UMSSwipeICCImpl(context);
        }
        return instance;
    }

    private UMSSwipeICCImpl(Context context) {
        this.context = context;
        // engine is always null at this point, so the bind is always requested on construction.
        // Android 5 and later refuse an implicit service intent: it names the package of the
        // service registered for the action.
        if (engine == null) {
            Intent service = new Intent("com.ums.upos.uservice");
            android.content.pm.ResolveInfo info = context.getPackageManager().resolveService(service, 0);
            // If nothing resolves the action, the intent stays implicit and bindService is still
            // called with it.
            if (info != null) service.setPackage(info.serviceInfo.packageName);
            context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // The template gets the initial 384 by 600 size, before any width change createWebView
        // makes.
        printerApi = PrinterTemplateImpl.getInstance(bitmapWidth, bitmapHeight);

        tempFileManager = new TempFileManager();
    }

    /**
     * Holds the cached result of an unfinished transaction. startCheckCard replays it up to three
     * times and then deletes it; confirmTransaction deletes it at once.
     */
    TempFileManager tempFileManager;

    /**
     * Per-transaction state on the singleton, overwritten by each startCheckCard.
     */
    String orderId = "", orderIdHex = "", trackRandom = "", authRandom = "", txTime = "";

    /**
     * Filled from the TKKSN, ICKSN and PINKSN entries in startCheckCard. collectIcData takes the
     * last 8 characters of trackKsn, so it needs at least 8 there.
     */
    String trackKsn = "", pbocKsn = "", pinKsn = "";

    String defaultMerName = "012345678912345";
    String defaultMerId = "123456789123456";
    String defaultTermId = "12345678";
    /**
     * deviceIdSuffix is the last 12 characters of deviceId; a device id shorter than 12 makes
     * substring throw inside startCheckCard, which ends in handleError.
     */
    String deviceId = "", deviceIdSuffix = "";

    /**
     * Starts as orderIdHex + trackRandom + deviceIdSuffix and is then replaced by the pin pad's
     * encrypted form of that string under pinKsn.
     */
    String mobileData = "";

    /**
     * Set to true by decideVerification when it demands a PIN; nothing in this class sets it back
     * to false.
     */
    boolean forcePin = false;
    /**
     * True unless the NEED_PIN parameter equals "false" in any letter case, so a missing value
     * keeps it true. decideVerification tests it only on the CDCVM path.
     */
    boolean isNeedPIN = true;
    /**
     * Amount in the smallest currency unit: requestPIN divides it by 100 for display, so 1234
     * shows as 12.34. startCheckCard skips parsing it for GET_TRACK2, which leaves the previous
     * transaction's value in place.
     */
    int amount = 0;

    /**
     * Shared result map that startCheckCard, collectIcData and the callbacks fill and the delegate
     * receives; checkCard and confirmTransaction clear it. As a Hashtable it throws
     * NullPointerException on a null key or value.
     */
    Hashtable<String, String> resultParams = new Hashtable<String, String>();

    // 磁条卡、IC卡回调函数
    com.ums.upos.uapi.device.reader.mag.d magListener = new MagCardReadCallback(this);
    /**
     * icListener goes to powerOnIcc's search, icCardListener and rfCardListener to
     * startCheckCard's searches on iccReader1 and iccReader2, and magListener to the engine.h()
     * search.
     */
    com.ums.upos.uapi.device.reader.icc.b icListener = new PowerOnIccCallback(this); //上电回调接口
    com.ums.upos.uapi.device.reader.icc.b rfCardListener = new RfCardCallback(this);
    com.ums.upos.uapi.device.reader.icc.b icCardListener = new IccCardCallback(this);
    com.ums.upos.uapi.emv.f emvListener = new EmvCallback(this);
    /**
     * Handed to the cash-box driver by openCashBox.
     */
    com.ums.upos.uapi.device.cashbox.c cashBoxListener = new CashBoxCallback(this);
    // 密码控件回调函数
    com.ums.upos.uapi.device.pinpad.b pinPadListener = new PinPadCallback(this);
    // 图片处理回调函数
    OnBitmapListener bitmapListener = new PrintBitmapListener(this);
    // 打印回调函数
    com.ums.upos.uapi.device.printer.a printListener = new PrintResultCallback(this);

    // 一页打印完成之后，继续打印下一页。若无下一页，则结束打印流程
    int pageCount;
    /**
     * printInfo refills this from splitHtmlPages, resets pageIndex to 0 and copies pageCount from
     * its caller, so pageCount is not derived from the number of split pages.
     */
    List<String> htmlPages; // 一张小票的所有页面合并在一起
    int pageIndex; // 第几页

    /**
     * 以下是密钥下载时候对密钥信息的封装，封装到Hashtable对象中，统一作为loadPlainMKey的参数，减少冗余
     */
    private final static String MKEY     = "mKeyIdx";      // 主控密钥索引
    private final static String MAIN_KEY = "mainKey";      // 主密钥
    private final static String AUTH_KEY = "authKey";     // 认证密钥
    private final static String APP_KEY  = "appKey";      // 应用密钥

    /**
     * KEY_DATA and DEVICE_TYPE are read by loadMKey(Hashtable); loadWKey reads the same
     * "deviceType" text as a literal.
     */
    private final static String KEY_DATA = "keyData";
    private final static String DEVICE_TYPE = "deviceType";

    private final static String IS_TMS_KEY = "isTmsKey";  // 密钥类型，是否为TMS下发的密钥

    /**
     * ADD parses the whole list with AidParser and hands the arrays to emvHandler.a, treating a
     * return of 0 as success. Results are delivered on the calling thread. A RemoteException here
     * reports false and is logged, while any other exception, including one from AidParser, goes
     * to handleError.
     */
    @Override
    public void updateAID(UMSSwipeBasic.Operation operation, List<String> listAID) {
        // When isDeviceReady fails it has already posted an error if a delegate exists, so the
        // method returns without a result callback.
        if (!isDeviceReady()) return;

        try {
            if (null == emvHandler) {
                LogUtil2.warn(logTag, "emvHandler为null");
                ResultNotifier.notifyUpdateAidResult(delegate, false);
                return;
            }
            if (operation == UMSSwipeBasic.Operation.ADD) {
                try {
                    byte[][] tmpAID = AidParser.parse(listAID);
                    int ret = emvHandler.a(tmpAID);
                    if (ret == 0) {
                        ResultNotifier.notifyUpdateAidResult(delegate, true);
                    } else {
                        ResultNotifier.notifyUpdateAidResult(delegate, false);
                    }
                } catch (RemoteException e) {
                    ResultNotifier.notifyUpdateAidResult(delegate, false);
                    LogUtil2.debug(logTag, e.toString(), e);
                }
            } else if (operation == UMSSwipeBasic.Operation.REMOVE) {
                ResultNotifier.notifyUpdateAidResult(delegate, true);
            } else if (operation == UMSSwipeBasic.Operation.REMOVE_ALL) {
                ResultNotifier.notifyUpdateAidResult(delegate, true);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Same shape as updateAID(List) but with RidParser and emvHandler.b, except that a
     * RemoteException goes to handleError and no RID result is sent.
     */
    @Override
    public void updateRID(UMSSwipeBasic.Operation operation, List<String> listRID) {
        if (!isDeviceReady()) return;

        try {
            if (null == emvHandler) {
                LogUtil2.warn(logTag, "emvHandler为null");
                ResultNotifier.notifyUpdateRidResult(delegate, false);
                return;
            }
            if (operation == UMSSwipeBasic.Operation.ADD) {
                try {
                    byte[][] rid = RidParser.parse(listRID);
                    int ret = emvHandler.b(rid);
                    if (ret == 0) {
                        ResultNotifier.notifyUpdateRidResult(delegate, true);
                    } else {
                        ResultNotifier.notifyUpdateRidResult(delegate, false);
                    }
                } catch (RemoteException e) {
                    handleError(e);
                }
            } else if (operation == UMSSwipeBasic.Operation.REMOVE) {
                ResultNotifier.notifyUpdateRidResult(delegate, true);
            } else if (operation == UMSSwipeBasic.Operation.REMOVE_ALL) {
                ResultNotifier.notifyUpdateRidResult(delegate, true);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * The argument is not used. A RemoteException while fetching the driver is only printed; the
     * driver stays null and the null-driver code is sent. Once the listener is handed over, this
     * method reports nothing itself and the outcome is left to cashBoxListener. A failure at that
     * step posts an error and also sends a different code at once.
     */
    @Override
    public void openCashBox(String arg0) {
        if (!isDeviceReady()) return;
        com.ums.upos.uapi.device.cashbox.b cashboxdriver = null;
        try {
            cashboxdriver = engine.l();
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        LogUtil2.debug(logTag, "cashboxdriver = " + cashboxdriver);
        if (cashboxdriver == null) {
            LogUtil2.warn(logTag, "cashboxdriver null");
            ResultNotifier.notifyCashBoxResult(delegate, com.ums.upos.uapi.device.cashbox.a.b);
        } else {
            try {
                cashboxdriver.a(cashBoxListener);
            } catch (RemoteException e) {
                handleError(e);
                ResultNotifier.notifyCashBoxResult(delegate, com.ums.upos.uapi.device.cashbox.a.d);
            }
        }
    }

    /**
     * Wraps the single AID in a one-element list so the same AidParser path handles it. Unlike the
     * list version, a RemoteException goes to handleError and no AID result is sent.
     */
    @Override
    public void updateAID(UMSSwipeBasic.Operation operation, String aid) {
        if (!isDeviceReady()) return;

        try {
            if (null == emvHandler) {
                LogUtil2.warn(logTag, "emvHandler为null");
                ResultNotifier.notifyUpdateAidResult(delegate, false);
                return;
            }
            if (operation == UMSSwipeBasic.Operation.ADD) { // 添加AID
                List<String> listAID = new ArrayList<String>();
                listAID.add(aid);
                try {
                    byte[][] tmpAID = AidParser.parse(listAID);
                    int ret = emvHandler.a(tmpAID);
                    if (ret == 0) {
                        ResultNotifier.notifyUpdateAidResult(delegate, true);
                    } else {
                        ResultNotifier.notifyUpdateAidResult(delegate, false);
                    }
                } catch (RemoteException e) {
                    handleError(e);
                }
            } else if (operation == UMSSwipeBasic.Operation.REMOVE) {
                ResultNotifier.notifyUpdateAidResult(delegate, true);
            } else if (operation == UMSSwipeBasic.Operation.REMOVE_ALL) {
                ResultNotifier.notifyUpdateAidResult(delegate, true);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Single-RID counterpart of updateAID(String); the value is wrapped in a list for RidParser.
     */
    @Override
    public void updateRID(UMSSwipeBasic.Operation operation, String rid) {
        if (!isDeviceReady()) return;

        try {
            if (null == emvHandler) {
                LogUtil2.warn(logTag, "emvHandler为null");
                ResultNotifier.notifyUpdateRidResult(delegate, false);
                return;
            }
            if (operation == UMSSwipeBasic.Operation.ADD) {
                List<String> listRID = new ArrayList<String>();
                listRID.add(rid);
                try {
                    byte[][] ridArray = RidParser.parse(listRID);
                    int ret = emvHandler.b(ridArray);
                    if (ret == 0) {
                        ResultNotifier.notifyUpdateRidResult(delegate, true);
                    } else {
                        ResultNotifier.notifyUpdateRidResult(delegate, false);
                    }
                } catch (RemoteException e) {
                    handleError(e);
                }
            } else if (operation == UMSSwipeBasic.Operation.REMOVE) {
                ResultNotifier.notifyUpdateRidResult(delegate, true);
            } else if (operation == UMSSwipeBasic.Operation.REMOVE_ALL) {
                ResultNotifier.notifyUpdateRidResult(delegate, true);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Not gated by isDeviceReady. It reads pbocKsn, icData, authCode and respCode and passes
     * icData with that KSN to pinPad.b. It strips the padding from the result, then gives the
     * bytes, the response code and the auth code to emvHandler.a with 0. It needs pinPad from
     * startCheckCard and emvHandler from login; a null one raises NullPointerException, which the
     * outer catch sends to handleError. A null map instead posts BAD_SWIPE with the current
     * resultParams.
     */
    @Override
    public void sendOnlineProcessResult(Hashtable<String, String> onLineResultParams) {
        try {
            if (null != onLineResultParams) {
                try {
                    String openAccountKsn = onLineResultParams.get("pbocKsn");
                    String icData = onLineResultParams.get("icData");
                    String authCode = onLineResultParams.get("authCode");
                    String respCode = onLineResultParams.get("respCode");

                    LogUtil2.debug(logTag, "pbocKsn = " + openAccountKsn + "\nicData=" + icData
                            + "\nauthCode=" + authCode + "\nrespCode=" + respCode);
                    String data = pinPad.b(com.ums.upos.uapi.device.pinpad.a.c, openAccountKsn, icData);
                    String result55 = ResultNotifier.removePadding(data);
                    LogUtil2.debug(logTag, "联机交易返回的解密后的55域数据：" + data);
                    LogUtil2.debug(logTag, "联机交易返回的解密后的55域数据 unpadding：" + result55);

                    /* 授权码可能为null，此时使用默认值 */
                    if (authCode == null || "".equals(authCode)) {
                        authCode = "8900";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("rejCode", respCode);
                    bundle.putString("authCode", authCode);
                    bundle.putByteArray("recvField55", ConvertUtil.hexToBytes(result55));
                    emvHandler.a(0, bundle);
                } catch (RemoteException e) {
                    handleError(e);
                }
            } else {
                LogUtil2.debug(logTag, "返回的onLine结果为null");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ResultNotifier.notifyCheckCardResult(delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, resultParams);
                    }
                });

            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Replaces iccReader1 with a fresh engine.b(1) reader and rebuilds cpuHandler1 on it, so later
     * sendApdu and powerOffIcc calls use this reader. The search return value is only logged, and
     * the card type's toString is the only type passed. Any result arrives through icListener.
     */
    @Override
    public void powerOnIcc(UMSSwipeBasic.ICCardType iccType) {
        if (!isDeviceReady()) return;

        try {
            icCardType = iccType;
            LogUtil2.debug(logTag, "上电卡类型 ："+iccType);
            com.ums.upos.uapi.device.reader.icc.a rc1 = engine.b(1);
            iccReader1 = rc1;
            cpuHandler1 = engine.a(iccReader1);
            LogUtil2.debug(logTag, "上电Icc serchCard 返回结果为："
                    + rc1.a(icListener, 200, new String[] {iccType.toString()}));
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Uses cpuHandler1 and builds it from iccReader1 if needed. The return of cpuHandler.a() is
     * not inspected: success is posted whenever the call does not throw, and any exception goes to
     * handleError.
     */
    @Override
    public void powerOffIcc() {
        if (!isDeviceReady()) return;

        try {
            com.ums.upos.uapi.card.cpu.c cpuHandler;
            if(cpuHandler1 == null) {
                cpuHandler = engine.a(iccReader1);
                cpuHandler1 = cpuHandler;
            }
            else cpuHandler = cpuHandler1;
            cpuHandler.a();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ResultNotifier.notifyPowerOffIccResult(delegate, true);
                }
            });
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * An odd arg1 below 8 makes the call return with no callback; for example 3 returns, while 4
     * and 9 go on. Only RemoteException is caught, so a hex string shorter than 5 bytes throws an
     * index exception to the caller.
     */
    @Override
    public void sendApdu(String apdu, int arg1) {
        if (!isDeviceReady()) return;

        try {
            if (arg1 < 8 && arg1 % 2 != 0) {
                return;
            }
            com.ums.upos.uapi.card.cpu.c cpuHandler;
            cpuHandler = cpuHandler1;
            com.ums.upos.uapi.card.cpu.a capdu = new com.ums.upos.uapi.card.cpu.a();
            byte[] apduBytes = ConvertUtil.hexToBytes(apdu);
            int apduLen = apduBytes.length;
            // The four header bytes go to the four setters in order; after them, parsing follows
            // the ISO 7816-4 command cases.
            capdu.d(apduBytes[0]);
            capdu.c(apduBytes[1]);
            capdu.a(apduBytes[2]);
            capdu.b(apduBytes[3]);
            // Exactly 5 bytes: the fifth byte is taken as Le and no data is sent.
            if (apduLen == 5) {
                capdu.b((int)apduBytes[4]);
            } else {
                byte[] dataArea = new byte[256];
                int dataLen = apduBytes[4] & 0xFF;
                capdu.a(dataLen);
                // Lc is the fifth byte masked to 0..255. The data is copied only when the total
                // length is Lc+5 (no Le) or Lc+6 (last byte is Le). Example: a header, Lc 0x0E, 14
                // data bytes and one trailing byte make 20 bytes; 20 = 14+6, so the data is copied
                // and the trailing byte becomes Le. Any other length sets only Lc and passes no
                // data array.
                if (apduLen == dataLen + 5) {
                    //无Le域
                    System.arraycopy(apduBytes, 5, dataArea, 0, dataLen);
                    capdu.a(dataArea);
                } else if (apduLen == dataLen + 6) {
                    //有Le域
                    System.arraycopy(apduBytes, 5, dataArea, 0, dataLen);
                    capdu.a(dataArea);
                    capdu.b((int) apduBytes[dataLen + 5]);
                }
            }
            // Before sending, two byte fields are set to 0, an int field is set to 256, and a
            // fresh 256-byte array is supplied.
            capdu.e((byte) 0);
            capdu.f((byte) 0);
            capdu.c(256);
            capdu.b(new byte[256]);

            int rlt = cpuHandler.a(capdu);
            LogUtil2.debug(logTag, "发送APDU指令的结果为：" + rlt);
            // On 0 the reply is the first capdu.c() bytes of capdu.d(), followed by capdu.a() and
            // capdu.b(); with c() = 3 the delegate gets a 5-byte array and length 5. Any other
            // return sends only those two trailing bytes to notifyApduError.
            if (rlt == 0) {
                int len = capdu.c();
                byte[] data = new byte[len + 2];
                byte[] tmp = capdu.d();
                System.arraycopy(tmp, 0, data, 0, len);
                len += 2;
                data[len - 2] = capdu.a();
                data[len - 1] = capdu.b();

                LogUtil2.debug(logTag, "返回APDU应答数据长度为：" + (data.length - 2) + "2数据为："
                        + ConvertUtil.bytesToHex(data));
                final int finalLen = len;
                final byte[] finalData = data;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ResultNotifier.notifyApduResult(delegate, finalData, finalLen);
                    }
                });
            }
            else {
                final com.ums.upos.uapi.card.cpu.a finalCapdu = capdu;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ResultNotifier.notifyApduError(delegate, finalCapdu.a(), finalCapdu.b());
                    }
                });
            }
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    /**
     * Passes the chosen index to the handler from engine.j(), which is fetched again here instead
     * of being taken from emvHandler; cancelSelectApplication passes -1 to the same call.
     */
    @Override
    public void selectApplication(int arg) {
        if (!isDeviceReady()) return;

        try {
            engine.j().a(arg);
        } catch (RemoteException | NullPointerException e) {
            handleError(e);
        }
    }

    /**
     * @说明：取消应用选择，交易终止
     */
    @Override
    public void cancelSelectApplication() {
        if (!isDeviceReady()) return;

        try {
            engine.j().a(-1); // 如果用户取消了应用选择，那么调用此方法结束EMV交易
        } catch (RemoteException | NullPointerException e) {
            handleError(e);
        }
    }

    /**
     * Ends the cached-result cycle: with retryCount back at 1, resultParams cleared and the temp
     * file deleted, the next startCheckCard runs a fresh search.
     */
    @Override
    public void confirmTransaction() {
        if (!isDeviceReady()) return;

        try {
            LogUtil2.debug(logTag, "设备已连接");
            retryCount = 1;
            resultParams.clear();
            LogUtil2.debug(logTag, "临时文件删除结果："+tempFileManager.deleteTempFile());
        }
        catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Not gated and does not talk to the device: it answers 0 and null straight away, so a null
     * delegate throws here.
     */
    @Override
    public void getOfflineTransactions(boolean arg0) {
        delegate.onReturnGetOfflineTransactionsResult(0, null);
    }

    @Override
    public void getOfflineTransactionInfo(String arg0) {
        delegate.onReturnGetOfflineTransactionInfoResult(null);
    }

    @Override
    public void confirmOfflineTransaction(String arg0) {
        LogUtil2.debug(logTag, "确认脱机交易已经成功上送");
    }

    @Override
    public void confirmAllOfflineTransactions() {
        LogUtil2.debug(logTag, "确认所有脱机交易已经成功上送");
    }

    /**
     * Null is ignored, so the previous delegate stays; a delegate that does not implement
     * UMSSwipeICCDelegate fails the cast with ClassCastException.
     */
    @Override
    public void setUMSSwipeDelegate(UMSSwipeBasicDelegate delegate) {
        if (null != delegate) {
            UMSSwipeICCImpl.delegate = (UMSSwipeICCDelegate) delegate;
        }
    }

    /**
     * Not gated. Each non-null reader gets a(); if the first throws, the second is skipped and
     * handleError reports the failure.
     */
    @Override
    public void resetUMSSwipe() {
        try {
            if (null != iccReader1) {
                iccReader1.a();
            }
            if (null != iccReader2) {
                iccReader2.a();
            }

        } catch (RemoteException e) {
            // 远程连接错误
            LogUtil2.warn(logTag, "远程连接错误：" + e.toString());
            handleError(e);
            return;
        }
    }

    /**
     * Answers from local state only, without a device call: attachName is set by a successful
     * startBluetooth and cleared by stopBluetooth().
     */
    @Override
    public boolean isDevicePresent() {
        return XGDApp.attachName != null;
    }

    /**
     * Returns "" when the device is not ready, on failure, or when engine.b() gives no bundle.
     * Bundle.getString returns null when service_ver is missing, so null can also come back.
     */
    @Override
    public String getApiVersion() {
        if (!isDeviceReady()) return "";
        try {
            deviceInfo = engine.b();
            if (deviceInfo != null) {
                return deviceInfo.getString("service_ver");
            }
        } catch (RemoteException | NullPointerException e) {
            handleError(e);
        }
        return "";
    }

    /**
     * arg0 is not used; arg1 names the device, with a fixed default when empty. engine.a with
     * workMode 1 returns the login code. The printer, both readers, their card handlers and the
     * EMV handler are then fetched whatever the code, and a RemoteException there returns with no
     * callback. Codes 0 and 2 count as connected, 1 retries, and anything else posts FAIL. Only 0
     * makes loginResult "true".
     */
    @Override
    public void startBluetooth(String arg0, String arg1) {
        if (delegate == null) return;
        int result = 0;
        try {
            String attachName = "";
            if (arg1 == null || "".equals(arg1)) {
                attachName = "90000000";
            } else {
                attachName = arg1;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("workMode", 1);
            result = engine.a(bundle, attachName);
            LogUtil2.debug(logTag, "登录结果 result = " + result);
            com.ums.upos.uapi.emv.e emvHandler;
            if (engine != null) {
                try {
                    printer = engine.e();
                    LogUtil2.debug(logTag, "printer = {}:" + printer);
                    com.ums.upos.uapi.device.reader.icc.a rc1 = engine.b(1);
                    com.ums.upos.uapi.device.reader.icc.a rc2 = engine.b(7);
                    iccReader1 = rc1;
                    iccReader2 = rc2;
                    LogUtil2.debug(logTag, "iccCardReader1 = " + iccReader1
                            + ", iccCardReader2 = " + iccReader2);

                    com.ums.upos.uapi.card.cpu.c cpuHandler1 = engine.a(iccReader1);
                    com.ums.upos.uapi.card.cpu.c cpuHandler2 = engine.a(iccReader2);
                    this.cpuHandler1 = cpuHandler1;
                    this.cpuHandler2 = cpuHandler2;
                    LogUtil2.debug(logTag, "cpuCardHandler1 = " + cpuHandler1
                            + ", cpuCardHandler2 = " + cpuHandler2);
                    emvHandler = engine.j();
                    this.emvHandler = emvHandler;
                } catch (RemoteException e2) {
                    LogUtil2.debug(logTag, e2.toString(), e2);
                    return;
                }
            }
            if (result == 0) {
                loginResult = "true";
            } else {
                loginResult = "false";
            }
            // Trace for code 1: each failure raises loginFailCount, closes the session with
            // stopBluetooth(1) and recurses on this thread with the same name. The 11th
            // consecutive failure takes the count to 11, which is over 10, so it resets to 0 and
            // posts FAIL. attachName is left unchanged.
            if (result != 0 && result != 2) {
                if (result == 1) {
                    loginFailCount++;
                    LogUtil2.debug(logTag, " 登录失败次数 result = " + loginFailCount);
                    if (loginFailCount > 10) {
                        loginFailCount = 0;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ResultNotifier.notifyDisconnectResult(delegate,
                                        UMSSwipeBasic.DisconnectResult.FAIL);
                            }
                        });
                        return;
                    }
                    stopBluetooth(1);
                    startBluetooth(null, attachName);
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ResultNotifier.notifyDisconnectResult(delegate,
                                    UMSSwipeBasic.DisconnectResult.FAIL);
                        }
                    });
                }
            } else { // 成功
                // This is the value isDeviceReady and isDevicePresent test, so gated calls work
                // from here on.
                XGDApp.attachName = attachName;
                loginFailCount = 0;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ResultNotifier.notifyConnectResult(delegate,
                                UMSSwipeBasic.ConnectResult.SUCCESS);
                    }
                });
            }
        } catch (RemoteException | NullPointerException e) {
            handleError(e);
        }
    }

    /**
     * Passes 0, so attachName is cleared and a SUCCESS disconnect is posted, unlike the retry
     * path's stopBluetooth(1).
     */
    @Override
    public void stopBluetooth() {
        stopBluetooth(0);
    }

    /**
     * Any nonzero rst only calls engine.a(). With a null engine nothing happens and no result is
     * posted, even for 0.
     */
    public void stopBluetooth(int rst) {
        try {
            if (null != engine) {
                engine.a();
                if (0 == rst) {
                    XGDApp.attachName = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ResultNotifier.notifyDisconnectResult(delegate,
                                    UMSSwipeBasic.DisconnectResult.SUCCESS);
                        }
                    });
                }
            }
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    /**
     * Answers true from local state alone once isDeviceReady passes; the device itself is not
     * queried.
     */
    @Override
    public void checkDevice() {
        if(!isDeviceReady()) return;
        LogUtil2.warn(logTag, "设备已连接");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ResultNotifier.notifyCheckDeviceResult(delegate, true);
            }
        });
    }

    /**
     * Copies the service's bundle fields with "" defaults, then adds fixed capability values that
     * are not read from the device. Each getString here has a default, so no null reaches the
     * Hashtable. A null bundle posts null to the delegate.
     */
    @Override
    public void getDeviceInfo() {
        if (!isDeviceReady()) return;
        try {
            deviceInfo = engine.b();
            if (deviceInfo != null) {
                final Hashtable<String, String> deviceParam = new Hashtable<String, String>();
                deviceParam.put("manufacturer", deviceInfo.getString("vendor", ""));
                deviceParam.put("model", deviceInfo.getString("model", ""));
                deviceParam.put("os_ver", deviceInfo.getString("os_ver", ""));
                deviceParam.put("service_ver", deviceInfo.getString("service_ver", ""));
                deviceParam.put("sn", deviceInfo.getString("sn", ""));
                // device_id wins, and an empty or missing one falls back to sn. getKsn,
                // authenticateDevice and startCheckCard use the same rule.
                if (null == deviceInfo.getString("device_id", "")
                        || "".equals(deviceInfo.getString("device_id", ""))) {
                    LogUtil2.debug(logTag, "deviceid 用COMMOM_SN");
                    deviceParam.put("deviceId", deviceInfo.getString("sn", ""));
                } else {
                    LogUtil2.debug(logTag, "deviceid 用DEVICE_ID");
                    deviceParam.put("deviceId", deviceInfo.getString("device_id", ""));
                }

                // 主机库版本号，目前传递的是硬编码。当主机库有变化的时候，需要修改此处信息
                deviceParam.put("bootLoaderVersion", "V51BR000151203003");
                deviceParam.put("firmwareVersion", "V51CR00S151214004");
                deviceParam.put("hardwareVersion", "V51CR00S151214004");
                deviceParam.put("batteryLevel", "3"); // 电池电量
                deviceParam.put("isCharging", "true"); // 是否正在充电
                deviceParam.put("isUsbConnected", "false"); // USB是否插入
                deviceParam.put("isSupportedTrack1", "true"); // 是否支持磁道1
                deviceParam.put("isSupportedTrack2", "true"); // 是否支持磁道2
                deviceParam.put("isSupportedTrack3", "true"); // 是否支持磁道3
                deviceParam.put("isOldDevice", "false"); // 是否为老外设
                deviceParam.put("isSupportedPINPad", "true"); // 是否包含PINPad
                deviceParam.put("isSupportedBluetooth", "true"); // 是否包含蓝牙
                deviceParam.put("isSupportedLCD", "true"); // 是否包含LCD
                deviceParam.put("isSupportedContactless", "false"); // 是否为非接触式刷卡设备
                deviceParam.put("isSupportedIC", "true"); // 是否为IC刷卡设备
                deviceParam.put("isSupportedPrinter", "true"); // 是否包含打印机
                // Both flags mirror loginResult: "true" only after a login returned 0, "false"
                // after other codes, and "" before any login.
                deviceParam.put("isAIDLoaded", loginResult); // IC卡AID是否已下载
                deviceParam.put("isRIDLoaded",  loginResult); // IC卡RID是否已下载

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDeviceInfo(delegate, deviceParam);
                    }
                });
            } else { // SDK没有返回设备信息
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDeviceInfo(delegate, null);
                    }
                });
            }
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    /**
     * Needs two bundles: the KSNs from engine.i().e(), the same source startCheckCard reads, and
     * the device id from engine.b(). If either is null the delegate gets null. deviceInfo is left
     * holding the KSN bundle.
     */
    @Override
    public void getKsn() {
        if (!isDeviceReady()) return;
        try {
            LogUtil2.debug(logTag, "获取KSN");
            deviceInfo = engine.i().e();
            Bundle mDeviceInfo = engine.b();
            if (deviceInfo != null && mDeviceInfo != null) {
                final Hashtable<String, String> ksnParams = new Hashtable<String, String>();
                ksnParams.put("trackKsn", deviceInfo.getString("TKKSN", ""));
                ksnParams.put("pbocKsn", deviceInfo.getString("ICKSN", ""));
                ksnParams.put("pinKsn", deviceInfo.getString("PINKSN", ""));
                if (null == mDeviceInfo.getString("device_id", "")
                        || "".equals(mDeviceInfo.getString("device_id", ""))) {
                    LogUtil2.debug(logTag, "deviceid 用COMMOM_SN");
                    ksnParams.put("deviceId", mDeviceInfo.getString("sn", ""));
                } else {
                    LogUtil2.debug(logTag, "deviceid 用DEVICE_ID");
                    ksnParams.put("deviceId", mDeviceInfo.getString("device_id", ""));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ResultNotifier.notifyKsn(delegate, ksnParams);
                    }
                });
            } else {
                LogUtil2.debug(logTag, "获取KSN bundle为空");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyKsn(delegate, null);
                    }
                });
            }
        } catch (NullPointerException | RemoteException e) {
            handleError(e);
        }
    }

    /**
     * Logs before the readiness gate. It calls engine.i().a(0) and ignores its return, then gets
     * AUTHDATA from engine.b(arg0) and the device id from engine.b(). getString is used without
     * defaults here, so a missing key gives null to the delegate; a null bundle gives null for
     * both values.
     */
    @Override
    public void authenticateDevice(String arg0) { // -------获取认证数据-------
        LogUtil2.debug(logTag, "设备认证---->");
        if (!isDeviceReady()) return;
        try {
            engine.i().a(0);
            deviceInfo = engine.b(arg0);
            Bundle mDeviceInfo = engine.b();
            LogUtil2.debug(logTag, "认证数据：authDevice" + deviceInfo + "getDevInfo():"
                    + mDeviceInfo);
            String authData;
            if (deviceInfo != null && mDeviceInfo != null) {
                authData = deviceInfo.getString("AUTHDATA");
                String mDeviceId;
                if (null == mDeviceInfo.getString("device_id", "")
                        || "".equals(mDeviceInfo.getString("device_id", ""))) {
                    LogUtil2.debug(logTag, "deviceid 用COMMOM_SN");
                    mDeviceId = mDeviceInfo.getString("sn");
                } else {
                    LogUtil2.debug(logTag, "deviceid 用DEVICE_ID");
                    mDeviceId = mDeviceInfo.getString("device_id");
                }

                LogUtil2.debug(logTag, "认证数据：" + authData);
                final String fAuth = authData;
                final String fDid = mDeviceId;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ResultNotifier.notifyAuthenticateResult(delegate, fAuth, fDid);
                    }
                });
            } else {
                LogUtil2.warn(logTag, "设备认证，返回的Bundle为NULL");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyAuthenticateResult(delegate, null, null);
                    }
                });
            }
        } catch (RemoteException | NullPointerException e) {
            handleError(e);
        }
    }

    /**
     * Clears resultParams, then registers a new BatteryLevelReceiver on the context from
     * getInstance; the receiver holds this instance and all three arguments. The battery broadcast
     * is sticky, so the receiver is called with the current state soon after registering. Each
     * checkCard call registers another receiver.
     */
    @Override
    public void checkCard(final UMSSwipeBasic.PbocOption pbocOption, final UMSSwipeBasic.TransactionType transactionType,
            final Hashtable<String, String> params) {
        if (!isDeviceReady()) return;
        resultParams.clear();
        BatteryLevelReceiver receiver = new BatteryLevelReceiver(this, pbocOption, transactionType, params);
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 校验交易参数，获取认证数据、设备ID和KSN，然后开始寻卡
     */
    void startCheckCard(UMSSwipeBasic.PbocOption option, UMSSwipeBasic.TransactionType type,
            Hashtable<String, String> params) {
        // Steps run in a fixed order: replay of a cached result, the pin pad check, parameter
        // checks, authentication data, device id, KSNs, mobileData, then the card searches. Each
        // early return has already told the delegate why. A NumberFormatException from pinPadType
        // or LIMIT_AMOUNT, or a missing orderId, trackRandom or AUTH_RANDOM, goes to the outer
        // catch and handleError instead of the -6999 result.
        LogUtil2.debug(logTag, "PbocOption=" + option + "  TransactionType = " + type);
        try {
            // 存在临时交易数据时，先返回该数据
            if (tempFileManager.hasTempFile()) {
                // Trace with a temp file present: calls with retryCount 1, 2 and 3 each raise it
                // and replay the cached data without touching the device, even when the read
                // failed and the data is null. The fourth call sees 4, resets the count to 1,
                // deletes the file and carries on with a fresh search.
                if (retryCount <= 3) {
                    retryCount++;
                    Hashtable<String, String> tempData;
                    try {
                        tempData = tempFileManager.readTempData();
                    } catch (Exception e) {
                        LogUtil2.debug(logTag, " " + e.getMessage());
                        tempData = null;
                    }
                    new Handler(Looper.getMainLooper()).post(new CachedResultTask(this, tempData));
                    return;
                }
                retryCount = 1;
                tempFileManager.deleteTempFile();
            }
            // A missing pinPadType means 0; a non-numeric one throws before the pin pad is used.
            pinPadType = Integer.parseInt(params.get("pinPadType") == null ? "0" : params.get("pinPadType"));
            LogUtil2.warn(logTag, "PinPadType：" + pinPadType);
            pinPad = engine.i();
            int initResult = pinPad.a(pinPadType);
            LogUtil2.debug(logTag, "pinPadType=" + pinPadType + " init result= " + String.valueOf(initResult));
            // A nonzero return stops here, before any other parameter is read.
            if (initResult != 0) {
                new Handler(Looper.getMainLooper()).post(new PinPadInitFailTask(this));
                return;
            }
            useCdcvm = Boolean.parseBoolean(params.get(TransParamKeys.USE_CDCVM));
            useTableA = Boolean.parseBoolean(params.get(TransParamKeys.USE_TABLE_A));
            useTableB = Boolean.parseBoolean(params.get(TransParamKeys.USE_TABLE_B));
            // LIMIT_AMOUNT must be present and numeric: Integer.parseInt(null) throws
            // NumberFormatException, which ends in handleError instead of the -6999 path.
            checkLimit = Integer.parseInt(params.get(TransParamKeys.LIMIT_AMOUNT));
            tipText = params.get(TransParamKeys.TIP_TEXT);
            // Loads the bin tables that decideVerification checks for table A and table B.
            CardBinTable.load(params.get("binTables"));
            orderId = params.get(TransParamKeys.ORDER_ID);
            trackRandom = params.get(TransParamKeys.TRACK_RANDOM);
            authRandom = params.get(TransParamKeys.EXTRA_RANDOM);
            // authRandom keeps the EXTRA_RANDOM value, while the AUTH_RANDOM value is the one
            // validated below and sent to engine.b.
            String authRandomValue = params.get(TransParamKeys.AUTH_RANDOM);
            txTime = params.get(TransParamKeys.TRANS_TIME);
            pbocOption = option;
            transactionType = type;
            isNeedPIN = !"false".equalsIgnoreCase(params.get(TransParamKeys.NEED_PIN));
            LogUtil2.debug(logTag, "isNeedPIN = " + isNeedPIN);
            String[] cardTypes = {"CPUCARD", "MAG"};
            // GET_TRACK2 does not parse an amount. For other options a non-numeric or missing
            // amount sends BAD_SWIPE, then TERMINATED with -6999, on the calling thread.
            if (pbocOption != UMSSwipeBasic.PbocOption.GET_TRACK2) {
                try {
                    amount = Integer.parseInt(params.get(TransParamKeys.AMOUNT));
                } catch (NumberFormatException e) {
                    LogUtil2.warn(logTag, "金额错误");
                    ResultNotifier.notifyCheckCardResult(delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, resultParams);
                    ResultNotifier.notifyTransactionResult(delegate, UMSSwipeBasic.TransactionResult.TERMINATED, "-6999",
                            "交易参数错误,金额错误");
                    return;
                }
            }
            // Each of these checks ends with BAD_SWIPE, then TERMINATED -6999, on the calling
            // thread: orderId must have at least 18 characters, trackRandom exactly 12 hex
            // characters (6 bytes), the AUTH_RANDOM value exactly 16 (8 bytes), and txTime exactly
            // 14.
            if (orderId.length() < 18) {
                LogUtil2.warn(logTag, "传入的orderId不够18个字符:" + orderId);
                ResultNotifier.notifyCheckCardResult(delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, resultParams);
                ResultNotifier.notifyTransactionResult(delegate, UMSSwipeBasic.TransactionResult.TERMINATED, "-6999",
                        "交易参数错误,传入的orderId不够18个字符");
                return;
            }
            if (trackRandom.length() != 12) {
                LogUtil2.warn(logTag, "传入的trackRandom不是6字节：" + trackRandom);
                ResultNotifier.notifyCheckCardResult(delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, resultParams);
                ResultNotifier.notifyTransactionResult(delegate, UMSSwipeBasic.TransactionResult.TERMINATED, "-6999",
                        "交易参数错误,传入的trackRandom不是6字节");
                return;
            }
            if (authRandomValue.length() != 16) {
                LogUtil2.warn(logTag, "传入的authRandom不是8字节：" + authRandomValue);
                ResultNotifier.notifyCheckCardResult(delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, resultParams);
                ResultNotifier.notifyTransactionResult(delegate, UMSSwipeBasic.TransactionResult.TERMINATED, "-6999",
                        "交易参数错误,传入的authRandom不是8字节");
                return;
            }
            if (txTime == null || txTime.length() != 14) {
                LogUtil2.warn(logTag, "时间错误：" + txTime);
                ResultNotifier.notifyCheckCardResult(delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, resultParams);
                ResultNotifier.notifyTransactionResult(delegate, UMSSwipeBasic.TransactionResult.TERMINATED, "-6999",
                        "交易参数错误,时间错误");
                return;
            }
            // Only the last 12 characters of orderId are used; with a 20-character orderId,
            // substring(8, 20) keeps characters 9 to 20, whose bytes become orderIdHex.
            orderIdHex = ConvertUtil.bytesToHex(ConvertUtil.stringToBytes(orderId.substring(orderId.length() - 12,
                    orderId.length())));
            LogUtil2.debug(logTag, "截取订单号后12个字符转为HexString为：" + orderIdHex);
            resultParams.put("orderId", orderId);
            try {
                // No bundle means no authData key in resultParams; a bundle without AUTHDATA
                // stores "".
                Bundle authBundle = engine.b(authRandomValue);
                if (authBundle != null) {
                    String authData = authBundle.getString("AUTHDATA", "");
                    resultParams.put("authData", authData);
                    LogUtil2.debug(logTag, "认证数据：" + authData);
                }
                Bundle devBundle = engine.b();
                if (devBundle != null) {
                    // Same device id rule as getDeviceInfo. A null bundle skips this block and
                    // leaves deviceId and deviceIdSuffix from the previous transaction.
                    if (devBundle.getString("device_id", "") != null && !"".equals(devBundle.getString("device_id", ""))) {
                        LogUtil2.debug(logTag, "deviceid 用DEVICE_ID");
                        deviceId = devBundle.getString("device_id", "");
                    } else {
                        LogUtil2.debug(logTag, "deviceid 用COMMOM_SN");
                        deviceId = devBundle.getString("sn", "");
                    }
                    if ("".equals(deviceId)) {
                        LogUtil2.warn(logTag, "deviceID为空");
                        ResultNotifier.notifyCheckCardResult(delegate, UMSSwipeBasic.CheckCardResult.BAD_SWIPE, resultParams);
                        ResultNotifier.notifyTransactionResult(delegate, UMSSwipeBasic.TransactionResult.TERMINATED, "-6999",
                                "交易参数错误,deviceId为空");
                        return;
                    }
                    resultParams.put("deviceId", deviceId);
                    LogUtil2.debug(logTag, "设备ID：" + deviceId);
                    deviceIdSuffix = deviceId.substring(deviceId.length() - 12, deviceId.length());
                    LogUtil2.debug(logTag, "设备ID截取后6字节：" + deviceIdSuffix);
                }
                // The e(int) calls with 0, 1 and 2 run before the KSN bundle is read; their
                // returns are ignored.
                pinPad.e(0);
                pinPad.e(1);
                pinPad.e(2);
                Bundle ksnBundle = pinPad.e();
                // A null bundle keeps the previous KSN fields and puts no KSN keys into
                // resultParams.
                if (ksnBundle != null) {
                    trackKsn = ksnBundle.getString("TKKSN", "");
                    pbocKsn = ksnBundle.getString("ICKSN", "");
                    pinKsn = ksnBundle.getString("PINKSN", "");
                    resultParams.put("trackKsn", trackKsn);
                    resultParams.put("pbocKsn", pbocKsn);
                    resultParams.put("pinKsn", pinKsn);
                    LogUtil2.debug(logTag, "trackKsn：" + trackKsn);
                    LogUtil2.debug(logTag, "pbocKSN：" + pbocKsn);
                    LogUtil2.debug(logTag, "pinKsn：" + pinKsn);
                }
                // After the checks above, trackRandom adds 12 characters and deviceIdSuffix
                // another 12 after orderIdHex; the next line replaces the whole string with its
                // encrypted form under pinKsn.
                mobileData = orderIdHex + trackRandom + deviceIdSuffix;
                LogUtil2.debug(logTag, "mobileData=" + mobileData);
                mobileData = pinPad.a(com.ums.upos.uapi.device.pinpad.a.c, pinKsn, mobileData);
                LogUtil2.debug(logTag, "加密后的mobileData=" + mobileData);
                // iccReader1 is fetched lazily here but iccReader2 is not, so the searches that
                // use iccReader2 depend on the reader stored at login.
                if (iccReader1 == null) {
                    LogUtil2.warn(logTag, "iccCardReader1为null-->");
                    iccReader1 = engine.b(1);
                }
                // Search routing: MSC_PAY uses only the magnetic listener, ONLINE_CREDIT_FOR_LOAD
                // only iccReader1, and GET_TRACK2 and every option not listed use all three. The
                // five *_MUST_QPASS options use the magnetic listener and iccReader2 and skip
                // iccReader1. Search return values are only logged; outcomes are left to the
                // listeners.
                if (option == UMSSwipeBasic.PbocOption.MSC_PAY) {
                    engine.h().a(magListener, 200);
                } else if (option == UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD) {
                    LogUtil2.debug(logTag, "Icc serchCard 返回结果为：" + iccReader1.a(icCardListener, 200, cardTypes));
                } else if (option == UMSSwipeBasic.PbocOption.GET_TRACK2) {
                    LogUtil2.warn(logTag, "取二磁道，不屏蔽非接");
                    engine.h().a(magListener, 200);
                    LogUtil2.debug(logTag, "Icc serchCard 返回结果为：" + iccReader1.a(icCardListener, 200, cardTypes));
                    LogUtil2.debug(logTag, "RF serchCard 返回结果为：" + iccReader2.a(rfCardListener, 200, cardTypes));
                } else if (option != UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS
                        && option != UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS
                        && option != UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS
                        && option != UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS
                        && option != UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS) {
                    engine.h().a(magListener, 200);
                    LogUtil2.debug(logTag, "Icc serchCard 返回结果为：" + iccReader1.a(icCardListener, 200, cardTypes));
                    LogUtil2.debug(logTag, "RF serchCard 返回结果为：" + iccReader2.a(rfCardListener, 200, cardTypes));
                } else {
                    engine.h().a(magListener, 200);
                    LogUtil2.debug(logTag, "RF serchCard 返回结果为：" + iccReader2.a(rfCardListener, 200, cardTypes));
                }
                // Posted only after every search for this option has been started.
                new Handler(Looper.getMainLooper()).post(new CheckCardStartedTask(this));
            } catch (NullPointerException | RemoteException e) {
                handleError(e);
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Every no-PIN outcome in decideVerification and requestPinByAmount ends here; it posts
     * ImplOnlineProcessTask to the main looper instead of asking for a PIN.
     */
    private void notifyPinFree() {
        new Handler(Looper.getMainLooper()).post(new ImplOnlineProcessTask(this));
    }

    /**
     * Reads tag 9F06, which readEmvTags labels AID, and compares it with the two fixed 8-byte
     * values through ConvertUtil.compareBytes, using a length of 8 taken from tmp. A null tag
     * value gives false.
     */
    private boolean isIcCreditCard() throws RemoteException {
        byte[] tag_9F06 = {(byte) 0x9F, 0x06};
        byte[] card_aid = emvHandler.a(tag_9F06, 0); // 获取AID值
        LogUtil2.debug(logTag, " IsICCreditCard：" + card_aid);
        if (null != card_aid) {
            byte[] SCreditCard = ConvertUtil.hexToBytes("A000000333010102"); // 贷
            byte[] QSCreditCard = ConvertUtil.hexToBytes("A000000333010103"); // 准贷
            LogUtil2.debug(logTag, "creditAid--- ："+ SCreditCard +"NcreditAid --- :" +QSCreditCard);
            byte[] tmp = new byte[8];
            boolean flag = ConvertUtil.compareBytes(SCreditCard, card_aid, tmp.length) || ConvertUtil
                    .compareBytes(QSCreditCard, card_aid, tmp.length);
            if (flag) {
                LogUtil2.debug(logTag, "贷记or准贷记：");
                return true;
            }
        }
        return false;
    }

    /**
     * Both tags null, or both zero-length, give false, and either one equal to the two bytes 0x01
     * 0x56 gives false. Anything else gives true, including one null with the other zero-length. A
     * RemoteException is printed and also ends in true.
     */
    boolean isForeignCard(int cardtype) {
        try {
            byte[] tag_9F51 = {(byte) 0x9F, 0x51};
            byte[] iTagVal = emvHandler.a(tag_9F51, cardtype);
            byte[] tag_DF71 = {(byte) 0xDF, 0x71};
            byte[] eTagVal = emvHandler.a(tag_DF71, cardtype);
            if (iTagVal == null && eTagVal == null ||
                    Arrays.equals(iTagVal, "".getBytes()) && Arrays.equals(eTagVal, "".getBytes())) {
                return false;
            }
            if (iTagVal != null && Arrays.equals(new byte[]{1, 0x56}, iTagVal)) {
                return false;
            }
            if (eTagVal != null && Arrays.equals(new byte[]{1, 0x56}, eTagVal)) {
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Order of tests: the CDCVM shortcut, then foreign card, then table A, then table B. Each ends
     * with notifyPinFree, requestPinByAmount or requestPIN, or with no call at all, as for a
     * foreign card that is not credit or a domestic card with neither table enabled. The domestic
     * path needs PAN in resultParams, so collectIcData must run first.
     */
    final void decideVerification() // 检查密码验证状态
    {
        LogUtil2.debug(logTag, " 进入了免密判断");
        try {
            isCreditCard = isIcCreditCard();
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        // The shortcut needs useCdcvm, isNeedPIN false and tag 9F6C present. The bytes 0x00 0x80
        // go PIN-free, because the first byte's top bit is clear and the second's is set; 0x80
        // 0x80 fall through to the card checks.
        if (useCdcvm) {
            LogUtil2.debug(logTag, " 进入了isUseCDCVM:" + useCdcvm);
            byte[] tlvs9f6c = new byte[0]; // 获取TAG9F6C，判断CDCVM校验方式
            try {
                tlvs9f6c = emvHandler.a(new byte[] { (byte) 0x9F, 0x6C }, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (tlvs9f6c != null && !isNeedPIN) {
                if ((tlvs9f6c[0] & 128) == 0 && (tlvs9f6c[1] & 128) != 0) {
                    notifyPinFree();
                    LogUtil2.debug(logTag, "CDCVM --> NO PIN");
                    return;
                }
            }
        }
        // Tags are read with 0 here, the same argument collectIcData tries first.
        if (isForeignCard(0)) {
            LogUtil2.debug(logTag, "外卡 ---");
            if (isCreditCard) {
                requestPinByAmount();
            }
        } else {
            String pan = resultParams.get("PAN");
            // The table key is the PAN length followed by the PAN, cut to 8 characters: the
            // 16-digit PAN 1234567890123456 gives "16123456". A PAN shorter than 7 digits makes
            // substring throw.
            String panLen = pan.length() + pan;
            String checkPan = panLen.substring(0, 8); // PAN长度加PAN的前8位用于查表
            LogUtil2.debug(logTag, "内卡 ---pan length："+ pan.length());
            // With table A on, table B is never consulted: a listed card within the limit is
            // PIN-free, and anything else forces a PIN.
            if (useTableA) {
                if (CardBinTable.isInTableA(checkPan) &&
                        (checkLimit >= amount)) {
                    // 免密免签
                    notifyPinFree();
                    LogUtil2.debug(logTag, "校验A表");
                    return;
                } else {
                    forcePin = true;
                    requestPIN();
                    LogUtil2.debug(logTag, "CDCVM --> NO PIN");
                    return;
                }
            }
            // Table B: a credit card goes by amount alone, whatever the table says; other cards
            // are PIN-free only when listed and within the limit.
            if (useTableB) {
                if (isCreditCard) {// 检查额度大小，决定是否需要输入密码
                    requestPinByAmount();
                } else if (CardBinTable.isInTableB(checkPan)
                        && (checkLimit >= amount)) {
                    // 校验B表
                    // 免密免签
                    notifyPinFree();
                    LogUtil2.debug(logTag, "校验B表");
                } else {
                    forcePin = true;// 本次输密码
                    requestPIN(); // 密码回调
                    LogUtil2.debug(logTag, "CDCVM --> NEED  PIN");
                }
            }
        }
    }

    /**
     * Uses >=, so an amount equal to the limit is PIN-free: a limit of 30000 with amount 30000
     * skips the PIN, while 30001 asks for it.
     */
    private void requestPinByAmount() {
        if (checkLimit >= amount) {
            notifyPinFree();
            LogUtil2.debug(logTag, "checkAmount不提示输入密码 ---");
        } else {
            requestPIN();
            LogUtil2.debug(logTag, "checkAmount提示输入密码 ---");
        }
    }

    /**
     * 存储冲正数据
     */
    final void saveReversalData() {
        // Must run after collectIcData, whose encrypted icData it copies; a missing or empty
        // icData leaves reversalData as it was.
        String icData = resultParams.get("icData");
        if (icData != null && icData.length() > 0) {
            resultParams.put("reversalData", icData);
        }
    }

    /**
     * Builds field-55 TLV data, encrypts it under pbocKsn as icData, then stores mark, PAN and
     * encTrack2Ex. It needs emvHandler, pinPad, the KSNs, orderIdHex, trackRandom and deviceId
     * from startCheckCard; only RemoteException is caught here.
     */
    final void collectIcData() {
        try {
            final String[] EMV_TAGs = { "9F26", "9F27", "9F10", "9F36", "9F37",
                    "95", "9A", "9C", "9F02", "5F2A", "82", "9F1A", "9F03",
                    "9F33", "9F34", "9F35", "9F1E", "84", "9F09" };
            String emvData = "";
            for (final String eachTag : EMV_TAGs) {
                final String _eachTag = eachTag.toLowerCase();
                // Each tag is read with 0 first and, only when that comes back empty, with 1. A
                // hit is appended as the lowercase tag, one length byte in hex, and the value in
                // hex, so a 2-byte 9F36 adds "9f36", "02" and 4 hex digits. Tags missing both ways
                // are skipped with a warning.
                byte[] tagvalue = emvHandler.a(ConvertUtil.hexToBytes(_eachTag), 0);
                if (null != tagvalue && tagvalue.length > 0) {
                    emvData += _eachTag +
                            ConvertUtil.bytesToHex(new byte[] {(byte) tagvalue.length}) +
                            ConvertUtil.bytesToHex(tagvalue);
                    continue;
                }
                tagvalue = emvHandler.a(ConvertUtil.hexToBytes(_eachTag), 1);
                if (null != tagvalue && tagvalue.length > 0) {
                    emvData += _eachTag +
                            ConvertUtil.bytesToHex(new byte[] {(byte) tagvalue.length}) +
                            ConvertUtil.bytesToHex(tagvalue);
                } else {
                    LogUtil2.warn(logTag, "tag " + _eachTag + " 取值失败...");
                }
            }
            // A fixed tag-and-length prefix plus the last 8 characters of trackKsn closes the
            // data; a trackKsn shorter than 8 throws StringIndexOutOfBoundsException, which is not
            // caught here.
            emvData += "9F4104" + trackKsn.substring(trackKsn.length() - 8,
                    trackKsn.length());
            LogUtil2.debug(logTag, "获取的icData为："+ ResultNotifier.addPadding(emvData));
            LogUtil2.debug(logTag, "获取的icData unpkcs5padding为："+ emvData);
            // Only the padded string is encrypted; the unpadded one is used just for the log line.
            String enc55 =
                    pinPad.a(com.ums.upos.uapi.device.pinpad.a.c, pbocKsn, ResultNotifier.addPadding(emvData));
            LogUtil2.debug(logTag, "加密后的icData为："+ enc55);
            resultParams.put("icData", enc55);
            LogUtil2.debug(logTag, "55域加密调用");
            String mark = readEmvTags(emvHandler);
            LogUtil2.debug(logTag, "获取的Mark数据为："+ mark);
            resultParams.put("mark", mark);

            byte[] tagValue = emvHandler.a(ConvertUtil.hexToBytes("5A"), 0);
            LogUtil2.debug(logTag, "tag5A length=" + ConvertUtil.bytesToHex(tagValue).length());
            String pan = ConvertUtil.bytesToHex(tagValue);
            // An odd-length PAN is padded with a trailing f, which is dropped here:
            // "1234567890123456789f" becomes 19 digits.
            if (pan.endsWith("f")) {
                pan = pan.substring(0, pan.length() - 1);
            }
            resultParams.put("PAN", pan);
            LogUtil2.debug(logTag, "iccputdecode PAN length=" + pan.length());

            byte[] tag57 = emvHandler.a(ConvertUtil.hexToBytes("57"), 0);
            String track2 = ConvertUtil.bytesToHex(tag57);
            LogUtil2.debug(logTag, "tag57 length=" + track2.length());
            if (track2.contains("f")) {
                track2 = track2.substring(0, track2.length() - 1);
            }
            track2 = track2.toUpperCase();
            LogUtil2.debug(logTag, "tag57 subString length=" + track2.length());
            // Without tag 5A, the PAN is the track 2 text up to the separator, "=" if present and
            // otherwise "D"; after uppercasing, "1234567890123456D..." gives "1234567890123456".
            // An empty track 2 leaves the PAN empty.
            if (TextUtils.isEmpty(pan)) {
                String separator;
                separator = track2.contains("=") ? "=" : "D";
                if (TextUtils.isEmpty(track2)) {
                }
                else {
                    pan = track2.substring(0, track2.indexOf(separator));
                    LogUtil2.debug(logTag, "tag57 PAN length=" + pan.length());
                    resultParams.put("PAN", pan);
                }
            }
            // Each track 2 character becomes its byte in hex before the concatenation below is
            // encrypted under trackKsn into encTrack2Ex.
            String track2Hex = ConvertUtil.bytesToHex(ConvertUtil.stringToBytes(track2));
            // Uses the full deviceId here, while mobileData in startCheckCard uses only its last 12
            // characters.
            emvData = orderIdHex + trackRandom + deviceId + track2Hex;
            LogUtil2.debug(logTag, "IC卡二磁道数据拼接后的数据长度为："+ emvData.length());
            String track2Enc =
                    pinPad.a(com.ums.upos.uapi.device.pinpad.a.c, trackKsn, emvData);
            resultParams.put("trackKsn", trackKsn);
            resultParams.put("encTrack2Ex", track2Enc);
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    /**
     * Posts ConfirmAmountTask with the given text to the main looper.
     */
    void showTip(final String text) {
        new Handler(Looper.getMainLooper()).post(new ConfirmAmountTask(this, text));
    }

    /**
     * Broadcasts the amount for display, then calls the pin pad's a(int) with pinPadType. When
     * that returns 0, entry starts with pinPadListener, which receives the outcome; any other
     * return is only logged and the delegate hears nothing.
     */
    @Override
    public void requestPIN() {
        if (!isDeviceReady()) return;

        LogUtil2.debug(logTag, "RequestPIN()--->>>");
        LogUtil2.debug(logTag, "pinpad:" + pinPad);
        LogUtil2.debug(logTag, "RequestPIN() pinPadType = " + pinPadType);
        try {
            // 展示交易金额
            Intent intent = new Intent("com.ums.tss.showamount");
            Bundle bundle = new Bundle();
            double tmpAmount = amount;
            tmpAmount = tmpAmount / 100;
            LogUtil2.debug(logTag, "tmpAmount = " + tmpAmount);
            // Divides by 100 as a double and formats with two decimals: amount 1234 becomes
            // "12.34", and 5 becomes "0.05".
            bundle.putString("amount", String.format("%.2f", tmpAmount)); // 传进的金额为"分"，显示要变成"元"
            intent.putExtras(bundle);
            // A failed broadcast is only printed, and PIN entry still goes ahead.
            try {
                delegate.getDriverContext().getApplicationContext().sendBroadcast(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }

            if (pinPad == null) {
                LogUtil2.debug(logTag, " RequestPIN()pinPad 为空");
                com.ums.upos.uapi.device.pinpad.c padInstance = engine.i();
                pinPad = padInstance;
            }

            int result = pinPad.a(pinPadType);
            LogUtil2.debug(logTag, "pinPadType init result= " + result);
            if (result == 0) {
                int[] cardNoPanBlockNo = {0x00, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c};
                byte[] panBlock = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                pinPad.a(cardNoPanBlockNo);
                pinPad.a(panBlock, 0, 0, pinPadListener);
            }
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    /**
     * Rejects a missing printer, a pageCount of 0 or less, or empty data with FAIL on the calling
     * thread. Otherwise it stores the split pages, the caller's pageCount and pageIndex 0. When
     * printer.a() returns 0 it renders only page 0 through printerApi into bitmapListener; any
     * other status gives NOT_SUPPORTED.
     */
    @Override
    public void printInfo(int pageCount, String mData) {
        if (!isDeviceReady()) return;

        LogUtil2.debug(logTag, "print page count = " + pageCount);
        if (printer == null || pageCount <= 0 || TextUtils.isEmpty(mData)) {
            ResultNotifier.notifyPrintInfoResult(delegate, UMSSwipeBasic.PrintInfoResult.FAIL);
            return;
        }
        htmlPages = splitHtmlPages(mData);
        this.pageCount = pageCount;
        this.pageIndex = 0; // 值清空
        try {
            int status = printer.a(); // 获取打印机状态
            if (status == 0) {
                if (bitmapListener == null || htmlPages == null
                        || TextUtils.isEmpty(htmlPages.get(0))) {
                    ResultNotifier.notifyPrintInfoResult(delegate, UMSSwipeBasic.PrintInfoResult.FAIL);
                } else {
                    try {
                        // Each call makes a new WebView on the driver context, which must be an
                        // Activity whose decor view is a FrameLayout; otherwise createWebView
                        // reports the error and returns null.
                        this.webView = createWebView(delegate.getDriverContext(), bitmapWidth, bitmapHeight);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    printerApi.setWebView(webView);
                    printerApi.getBitmap(htmlPages.get(0), bitmapListener); // 返回的值由回调方法处理
                }
            } else {
                ResultNotifier.notifyPrintInfoResult(delegate, UMSSwipeBasic.PrintInfoResult.NOT_SUPPORTED);
            }
        } catch (RemoteException | NullPointerException | ClassCastException e) {
            handleError(e);
        }
    }

    /**
     * A null delegate fails silently, and a missing attachName posts notifyError(false); both must
     * be set before gated calls do anything.
     */
    private boolean isDeviceReady() {
        if (null == delegate) return false;
        if (null == XGDApp.attachName) {
            LogUtil2.warn(logTag, "设备未连接");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ResultNotifier.notifyError(delegate, false);
                }
            });
            return false;
        }
        return true;
    }

    /**
     *
     * @Method 通用异常处理
     */
    static void handleError(UMSSwipeICCImpl impl, Throwable e) {
        // Static entry point, so code that holds only an instance reference can route an error
        // through that instance's handler.
        impl.handleError(e);
    }

    /**
     * Every error report is the same notifyError(false), posted to the main looper, so the
     * delegate cannot tell causes apart; details go only to the log.
     */
    void handleError(final Throwable e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                ResultNotifier.notifyError(delegate, false);
            }
        });
        LogUtil2.debug(logTag, e.toString(), e);
    }

    /**
     * Not part of the interface and not gated. Writes posId to the posid file, then loads
     * psamMKey, appKey and authKey with key types a, c and b. Each return is only logged, so the
     * delegate gets no key result either way.
     */
    public void loadMKey(String posId, String psamMKey, String authKey, String appKey) {
        // 保存posid
        try {
            saveDeviceIdFile("posid", posId);
            com.ums.upos.uapi.device.pinpad.c cps = engine.i();
            int result = cps.a(com.ums.upos.uapi.device.pinpad.a.a,
                    ConvertUtil.hexToBytes(psamMKey), ConvertUtil.hexToBytes(psamMKey).length, false);
            LogUtil2.debug(logTag, "加载主控密钥返回值为：" + result);

            result = cps.a(com.ums.upos.uapi.device.pinpad.a.c,
                    ConvertUtil.hexToBytes(appKey), ConvertUtil.hexToBytes(appKey).length,
                    false);
            LogUtil2.debug(logTag, "加载应用维护密钥返回值为：" + result);
            result = cps.a(com.ums.upos.uapi.device.pinpad.a.b,
                    ConvertUtil.hexToBytes(authKey), ConvertUtil.hexToBytes(authKey).length,
                    false);
            LogUtil2.debug(logTag, "加载认证密钥返回值为：" + result);
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    /**
     * 保存设备id
     * @param fileName
     * @param content
     */
    private void saveDeviceIdFile(String fileName, String content) {
        // Creates the directory and file when missing, overwrites the content using the platform
        // default encoding, then sets permissions: not executable, readable by all, writable only
        // by the owner. setWritable(false, false) clears write for everyone before
        // setWritable(true, true) gives it back to the owner; if the two were swapped, the owner
        // would end up without write access.
        try {
            File parent = new File("/private/config");
            if (!parent.exists()) {
                boolean mkResult = parent.mkdirs();
                LogUtil2.debug(logTag, "新建deviceId文件夹结果：" + mkResult);
            }
            File file = new File("/private/config", fileName);
            if (!file.exists()) {
                boolean createResult = file.createNewFile();
                LogUtil2.debug(logTag, "新建deviceId文件结果：" + createResult);
            }
            FileOutputStream out = new FileOutputStream(file);
            out.write(content.getBytes());
            out.close();
            file.setExecutable(false, false);
            file.setReadable(true, false);
            file.setWritable(false, false);
            file.setWritable(true, true);
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * 获取Emv标签并放到Mark中
     * @param emv
     */
    private String readEmvTags(com.ums.upos.uapi.emv.e emv) {
        // Builds a "|"-separated label string from the tags read with 0. 5F34 starts the string
        // with "CSN:0", so without 5F34 the string starts with "|". Example: 5F34 = 01 and a
        // present 9F06 give "CSN:001|AID:" followed by the AID hex.
        final String[] EMV_TAGs = {"5F34", "9F06", "9F26", "95", "9B", "9F37",
                "9F36", "82", "9F10", "9F33", "50"};
        String mark = "";
        try {
            for (String eachTag : EMV_TAGs) {
                byte[] tagvalue = emv.a(
                        ConvertUtil.hexToBytes(eachTag), 0);
                if (null == tagvalue || tagvalue.length <= 0) {
                    LogUtil2.warn(logTag, eachTag + "获取失败");
                    continue;
                }
                String tempValue = ConvertUtil.bytesToHex(tagvalue).toUpperCase();
                switch (eachTag) {
                    case "5F34": mark = "CSN:0" + tempValue; break;
                    case "9F06": mark += "|" + "AID:" + tempValue; break;
                    case "9F26": mark += "|" + "TC:" + tempValue; break;
                    case "95": mark += "|" + "TVR:" + tempValue; break;
                    case "9B": mark += "|" + "TSI:" + tempValue; break;
                    case "9F37": mark += "|" + "UNPR:" + tempValue; break;
                    case "9F36": mark += "|" + "ATC:" + tempValue; break;
                    case "82": mark += "|" + "AIP:" + tempValue; break;
                    case "9F10":
                        LogUtil2
                                .debug(logTag, "获取的TAG9F10的值为：" + tempValue);
                        mark += "|" + "IAD:" + tempValue;
                        LogUtil2.debug(
                                logTag,
                                "截取后获取的CVR为："
                                        + tempValue.substring(6, 14));
                        // CVR is characters 6 to 13 of the IAD hex, so "0A0B0C112233440D" gives
                        // "11223344". An IAD shorter than 7 bytes makes substring throw, and only
                        // RemoteException is caught here.
                        mark += "|" + "CVR:" + tempValue.substring(6, 14);
                        break;
                    case "9F33": mark += "|" + "TERM CAPA:" + tempValue;
                        break;
                    // APPLAB is the tag value decoded from hex back to text and uppercased.
                    case "50":
                        mark += "|"
                                + "APPLAB:"
                                + ConvertUtil.bytesToString(ConvertUtil.hexToBytes(
                                        tempValue)).toUpperCase();
                        break;
                    default:
                        break;
                }
            }
            return mark;
        } catch (RemoteException e) {
            handleError(e);
            return "";
        }
    }

    /**
     * @Method createWebView
     *
     * 创建用于打印的WebView
     *
     * @param context
     * @param printWidth
     *            打印宽度
     * @param printHeight
     * @return WebView
     */
    private WebView createWebView(Context context, int printWidth, int printHeight) {
        // Sets up a hidden WebView sized for the receipt and attaches it to the Activity's decor
        // view. Any exception, including a failed cast when the context is not an Activity, goes
        // to handleError and returns null.
        try {
            WebView webView = new WebView(context);
            // 判断网页加载是否支持屏幕缩放
            webView.getSettings().setSupportZoom(true);
            webView.setInitialScale(100);

            webView.getSettings().setTextZoom(100);
            // 扩大比例的缩放
            webView.getSettings().setUseWideViewPort(true);
            // 自适应屏幕
            webView.getSettings().setLoadWithOverviewMode(true);

            FrameLayout.LayoutParams params;
            DisplayMetrics dm = this.context.getResources()
                    .getDisplayMetrics();
            float den = dm.density;// 获取屏幕密度
            int densityDpi = dm.densityDpi;
            LogUtil2.debug(logTag, " density: " + den);
            LogUtil2.debug(logTag, " densityDpi: " + densityDpi);
            LogUtil2.debug(logTag, " 屏幕分辨率: " + dm.widthPixels + "*" + dm.heightPixels);
            LogUtil2.debug(logTag, " currentapiVersion: " + android.os.Build.VERSION.SDK_INT);
            // 根据版本号加载bitmap
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // Below API 19 the width becomes 384 times the screen density read from the stored
            // context, so a density of 2.0 gives 768.
            if (currentapiVersion < 19) { // 4.4以下
                LogUtil2.debug(logTag, "4.4以下");
                printWidth = (int) (384 * den);
            }
            // With the default 384 by 600 the first branch applies; 320 is the fallback width when
            // no positive width is given.
            if (printWidth > 0 && printHeight > 0) {
                params = new FrameLayout.LayoutParams(printWidth, printHeight);
            } else if (printWidth > 0) {
                params = new FrameLayout.LayoutParams(printWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else if (printHeight > 0) {
                params = new FrameLayout.LayoutParams(320, printHeight);
            } else {
                params = new FrameLayout.LayoutParams(320, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            params.setMargins(2, 180, 0, 0);
            webView.setLayoutParams(params);

            // INVISIBLE keeps the view out of sight but still part of layout, unlike GONE.
            webView.setVisibility(View.INVISIBLE);
            // 添加到Activity的根布局
            FrameLayout rootLayout = (FrameLayout) ((Activity) context)
                    .getWindow().getDecorView();
            rootLayout.addView(webView);
            return webView;
        } catch (Exception e) {
            handleError(e);
            return null;
        }
    }

    /**
     * 将多页小票合成在一起的字符串拆分成List
     * @param html
     */
    private List<String> splitHtmlPages(String html) {
        // Trims the input, splits it on "</html>" and appends that tag back to each piece, so
        // "<html>a</html><html>b</html>" gives two pages ending in "</html>". String.split drops
        // trailing empty pieces, so the final closing tag adds no empty page. Text after the last
        // "</html>" becomes a page of its own with the tag appended. Null or empty input gives an
        // empty list.
        try {
            List<String> htmlList = new ArrayList<String>();
            if (null != html && html.length() > 0) {
                String[] pages = html.trim().split("</html>");
                for (int i = 0; i < pages.length; i++) {
                    htmlList.add(pages[i] + "</html>");
                }
            }
            LogUtil2.debug(logTag, "htmlList size = " + htmlList.size());
            return htmlList;
        } catch (ArrayIndexOutOfBoundsException e1) {
            handleError(e1);
            return null;
        } catch (NullPointerException e2) {
            handleError(e2);
            return null;
        } catch (Exception e2) {
            handleError(e2);
            return null;
        }
    }

    /**
     * deviceType is parsed before the try, so a non-numeric value throws to the caller. After the
     * a(int) call with deviceType, whose return is only logged, all four key entries are required.
     * The main, auth and app keys then go under mKeyIdx with 0, 1 and 2 as the second argument.
     */
    @Override
    public void loadWKey(final Hashtable<String, String> hWkey) {
        LogUtil2.debug(logTag, "loadWKey---->>");
        if (!isDeviceReady()) return;
        int deviceType = 0;
        if (hWkey.get("deviceType") == null) {
            deviceType = 0;
        } else {
            deviceType = Integer.parseInt(hWkey.get("deviceType"));
        }
        try {
            com.ums.upos.uapi.device.pinpad.c cps = engine.i();
            int initRet = cps.a(deviceType);
            LogUtil2.debug(logTag, String.format("初始化设备:%d 初始化结果ret: %d",
                    deviceType, initRet));
            // A missing entry posts FAIL before any key is loaded.
            if (hWkey.get(MKEY) == null || hWkey.get(MAIN_KEY) == null
                    || hWkey.get(AUTH_KEY) == null || hWkey.get(APP_KEY) == null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDownloadKeyResult(delegate,
                                UMSSwipePINPadBasic.DownloadKeyResult.FAIL);
                    }
                });
                return;
            }
            // A non-numeric mKeyIdx throws NumberFormatException, which the RemoteException catch
            // below does not cover.
            int mKeyIdx = Integer.parseInt(hWkey.get(MKEY));// 主控密钥索引
            String main = hWkey.get(MAIN_KEY);
            String auth = hWkey.get(AUTH_KEY);
            String app = hWkey.get(APP_KEY);
            LogUtil2.debug(logTag, "主秘钥索引:" + mKeyIdx);
            byte[] mainByte = ConvertUtil.hexToBytes(main);
            byte[] authByte = ConvertUtil.hexToBytes(auth);
            byte[] appByte = ConvertUtil.hexToBytes(app);

            int ret = cps.a(mKeyIdx, 0, mainByte,
                    mainByte.length);
            int ret1 = cps.a(mKeyIdx, 1, authByte,
                    authByte.length);
            int ret2 = cps.a(mKeyIdx, 2, appByte,
                    appByte.length);
            LogUtil2.debug(logTag, "加载秘钥结果ret0:" + ret + "ret1:" + ret1 + "ret2: "
                    + ret2);
            // Success needs all three returns to be 0 and is reported through
            // notifyLoadWorkKeyResult, while failures use notifyDownloadKeyResult. Any -7001 takes
            // precedence over other failures: returns of 0, -7001 and 5 give KEY_INVALID, while 0,
            // 3 and 5 give FAIL.
            if (ret == 0 && ret1 == 0 && ret2 == 0) { // 当三项密钥均下载成功时才可以返回成功，否则返回失败
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyLoadWorkKeyResult(delegate,
                                UMSSwipePINPadBasic.DownloadKeyResult.SUCCESS);
                        LogUtil2.debug(logTag, "加载秘钥结果成功");
                    }
                });
            } else if (ret == -7001
                    || ret1 == -7001
                    || ret2 == -7001) {
                LogUtil2.debug(logTag, "加载秘钥结果-7001");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDownloadKeyResult(delegate,
                                UMSSwipePINPadBasic.DownloadKeyResult.KEY_INVALID);
                    }
                });
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDownloadKeyResult(delegate,
                                UMSSwipePINPadBasic.DownloadKeyResult.FAIL);
                    }
                });
            }
        } catch (RemoteException e) {
            handleError(e);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    ResultNotifier.notifyDownloadKeyResult(delegate,
                            UMSSwipePINPadBasic.DownloadKeyResult.FAIL);
                }
            });
        }
    }

    /**
     * Needs keyData, mKeyIdx and isTmsKey. Unlike loadWKey, the catch takes every Exception, so a
     * bad index, bad hex or a failing call all post FAIL after the error. Only the deviceType
     * parse, which runs before the try, throws to the caller.
     */
    @Override
    public void loadMKey(Hashtable<String, String> hMkey) {
        LogUtil2.debug(logTag, "loadMKey---->>");
        if (!isDeviceReady()) return;
        int deviceType;
        if (hMkey.get(DEVICE_TYPE) == null) {
            deviceType = 0;
        } else {
            deviceType = Integer.parseInt(hMkey.get(DEVICE_TYPE));
        }

        try {
            com.ums.upos.uapi.device.pinpad.c cps = engine.i();
            int initRet = cps.a(deviceType);
            LogUtil2.debug(logTag, String.format("初始化设备:%d 初始化结果: %d",
                    deviceType, initRet));

            if ((hMkey.get(KEY_DATA) == null)
                    || (hMkey.get(MKEY) == null)
                    || (hMkey.get(IS_TMS_KEY) == null)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDownloadKeyResult(delegate,
                                UMSSwipePINPadBasic.DownloadKeyResult.FAIL);
                    }
                });
                return;
            }
            int mKey = Integer.parseInt(hMkey.get(MKEY));
            // Only the exact lowercase "true" counts, unlike the case-insensitive
            // Boolean.parseBoolean used for the transaction flags.
            boolean isTmsKey = "true".equals(hMkey.get(IS_TMS_KEY));
            LogUtil2.debug(logTag, "主秘钥索引:" + mKey + "isTmsKey:" + isTmsKey);
            byte[] tmp = ConvertUtil.hexToBytes(hMkey.get(KEY_DATA));
            if (tmp == null) throw new Exception(); // 将此异常抛出以便后续统一处理逻辑
            // A return of 0 is success; any other value posts FAIL.
            int ret = cps.a(mKey, tmp, tmp.length, isTmsKey);
            LogUtil2.debug(logTag, "loadPlainMKey result:" + ret);
            if (ret != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDownloadKeyResult(delegate,
                                UMSSwipePINPadBasic.DownloadKeyResult.FAIL);
                    }
                });
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ResultNotifier.notifyDownloadKeyResult(delegate,
                                UMSSwipePINPadBasic.DownloadKeyResult.SUCCESS);
                    }
                });
            }
        } catch (Exception e) {
            handleError(e);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    ResultNotifier.notifyDownloadKeyResult(delegate,
                            UMSSwipePINPadBasic.DownloadKeyResult.FAIL);
                }
            });
        }
    }

    @Override
    public void startAudio() {}

    @Override
    public void stopAudio() {}

    @Override
    public void upgradeFirmware(byte[] arg0) {}

}
