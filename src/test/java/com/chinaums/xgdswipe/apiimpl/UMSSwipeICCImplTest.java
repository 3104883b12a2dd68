/*
 * Drives UMSSwipeICCImpl through its public calls against a TerminalService bound in-process, with
 * one test per driver job plus edge cases. Assertions cover what the Recorder delegate was told
 * and the state the terminal records: attach name, keys, printed bitmaps and the cash box. setUp
 * clears the driver's static state and connects it before each test, so every event list begins
 * with "connected". Card flows are scripted in order: checkCard, then a card presented on the
 * terminal, then dialog clicks and PIN entry. The main looper is idled between steps because the
 * driver's answers arrive there, and encrypted outputs are checked by decrypting them with the
 * terminal's test key.
 */
package com.chinaums.xgdswipe.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC4U;
import com.chinaums.umsswipe.api.UMSSwipePINPadBasic;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;
import com.chinaums.xgdswipe.util.ResultNotifier;
import com.chinaums.xgdswipe.util.TempFileManager;
import com.chinaums.xgdswipe.util.XGDApp;
import com.ums.upos.standin.TerminalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The card driver's jobs V1-V8 against the terminal service stand-in, driven through
 * UMSSwipeICCImpl's public calls the way the payment plug-in drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class UMSSwipeICCImplTest {

    /**
     * 19 digits; TRACK2 appends a separator, then 2512 and 101, which the magnetic-stripe test
     * reads back as expiryDate and serviceCode.
     */
    static final String PAN = "6222021234567890123";
    static final String TRACK2 = PAN + "D25121011234567890";

    Application app;
    Activity activity;
    TerminalService terminal;
    Recorder delegate;
    UMSSwipeICC4U driver;

    /** the plug-in's delegate: records what the driver reports */
    static class Recorder extends UMSSwipeDelegateAdaptor {
        /**
         * Every reported event in arrival order; tests compare its toString, so both order and
         * wording must match exactly.
         */
        final List<String> events = new ArrayList<String>();
        /**
         * The map from the most recent card, online, result or device-info report; the online
         * report is copied, while the others are kept as passed.
         */
        Hashtable<String, String> last;
        String pinKsn, encPin;
        /**
         * Integer.MIN_VALUE stands for no report yet, so a returned 0 can be told apart from no
         * report.
         */
        int cashBox = Integer.MIN_VALUE;

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void onDeviceConnected() {
            events.add("connected");
        }

        @Override
        public void onNoDeviceDetected() {
            events.add("noDevice");
        }

        @Override
        public void onWaitingForCard() {
            events.add("waiting");
        }

        @Override
        public void onBatteryLow(UMSSwipeBasic.BatteryStatus status) {
            events.add("battery " + status);
        }

        @Override
        public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult result, Hashtable<String, String> map) {
            events.add("card " + result);
            last = map;
        }

        @Override
        public void onReturnPINResult(UMSSwipeBasic.PINResult result, String pinKsn, String encPIN) {
            events.add("pin " + result);
            this.pinKsn = pinKsn;
            this.encPin = encPIN;
        }

        @Override
        public void onRequestOnlineProcess(Hashtable<String, String> data) {
            events.add("online");
            last = new Hashtable<String, String>(data);
        }

        @Override
        public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult result, Hashtable<String, String> map) {
            events.add("result " + result);
            last = map;
        }

        @Override
        public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult result) {
            events.add("print " + result);
        }

        @Override
        public void onReturnOpenCashBoxResult(int retCode) {
            cashBox = retCode;
        }

        @Override
        public void onReturnDownloadKeyResult(UMSSwipePINPadBasic.DownloadKeyResult result) {
            events.add("key " + result);
        }

        @Override
        public void onReturnDeviceInfo(Hashtable<String, String> info) {
            last = info;
        }

        @Override
        public void onReturnUpdateAIDResult(boolean success) {
            events.add("aid " + success);
        }

        @Override
        public void onReturnPowerOnIccResult(boolean success, String atr, String ksn, int atrLength) {
            events.add("powerOn " + success);
        }

        @Override
        public void onReturnApduResult(boolean success, String apdu, int apduLength) {
            events.add("apdu " + success + " " + apdu);
        }

        @Override
        public void onError(UMSSwipeBasic.ErrorCode errorCode, String info) {
            events.add("error " + info);
        }
    }

    @Before
    public void setUp() throws Exception {
        // one driver per process: each test starts as a fresh process would
        Field instance = UMSSwipeICCImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static field through reflection, together with the static delegate and attach
        // name below, so no driver state carries over between tests.
        instance.set(null, null);
        UMSSwipeICCImpl.delegate = null;
        XGDApp.attachName = null;
        new TempFileManager().deleteTempFile();

        app = RuntimeEnvironment.getApplication();
        // The service is created through its lifecycle, and its binder is then registered so that
        // a bind for the explicit intent below receives it.
        terminal = Robolectric.setupService(TerminalService.class);
        // the host connects the service registered for the action; an implicit intent (no
        // package) would get no binder
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.ums.upos.uservice").setPackage(app.getPackageName()),
                new ComponentName(app, TerminalService.class), terminal.onBind(null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // v5 later finds the receipt page among this activity's window views.
        delegate = new Recorder(activity);

        driver = UMSSwipeICCImpl.getInstance(app);
        // Runs what getInstance posted to the main looper, including the service connection,
        // before the delegate is attached.
        idle();
        driver.setUMSSwipeDelegate(delegate);
        driver.startBluetooth("", "");
        // After this idle the delegate has seen exactly one event, "connected", which every test's
        // expected list starts with.
        idle();
    }

    static void idle() {
        // Advances the paused main looper's clock by one second and runs everything that falls
        // due, delayed tasks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** checkCard with the battery at a level */
    void checkCard(UMSSwipeBasic.PbocOption option, Hashtable<String, String> params, int battery) {
        // The battery level reaches the driver as a sticky broadcast with scale 100, so level is a
        // percentage; it is sent before checkCard so the level is already in place when the check
        // starts.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", battery).putExtra("scale", 100));
        driver.checkCard(option, UMSSwipeBasic.TransactionType.GOODS, params);
        idle();
    }

    /** the parameters BoxSwipeFragment.checkCard hands in */
    static Hashtable<String, String> params(String amount, String needPin) {
        // Values derive from one terminal time: trackRandom is its first 12 characters, and
        // authRandom is the time with "00" added, 16 characters.
        String terminalTime = "20161216120000";
        Hashtable<String, String> p = new Hashtable<String, String>();
        p.put("orderId", "201612160000012345");
        p.put("trackRandom", terminalTime.substring(0, 12));
        p.put("authRandom", terminalTime + "00");
        p.put("amount", amount);
        p.put("terminalTime", terminalTime);
        p.put("identifier", "03");
        p.put("isUseCDCVM", "false");
        p.put("isNeedPIN", needPin);
        p.put("isUseBINA", "false");
        p.put("isUseBINB", "false");
        // The contactless test crosses this bound: 1500 stays under 30000, and 30001 goes over by
        // one.
        p.put("qpsLimit", "30000");
        p.put("hintOnScreen", "请刷卡");
        return p;
    }

    static Map<String, String> chipTags() {
        Map<String, String> t = new HashMap<String, String>();
        t.put("5A", PAN + "f");
        // 5A is the 19-digit PAN padded with f to 20 hex characters, whole bytes; 57 carries the
        // same digits in track form.
        t.put("57", PAN + "d25121011234567f");
        t.put("5F34", "01");
        // These 8 bytes reappear, after the tag and length 08, as the start of the decrypted
        // icData and tcData.
        t.put("9F26", "1122334455667788");
        t.put("9F27", "80");
        t.put("9F10", "07010103a0a000010a0100000000001234");
        t.put("9F36", "0001");
        t.put("9F37", "12345678");
        t.put("95", "0000000000");
        t.put("82", "7c00");
        t.put("84", "a000000333010101");
        t.put("9F06", "a000000333010101");
        t.put("50", "50424f43");
        t.put("9F33", "e0e1c8");
        return t;
    }

    static void click(int which) {
        // Acts on the most recently shown AlertDialog, fails when none was shown, and idles so the
        // driver's reaction is reported.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a confirmation dialog", dialog);
        dialog.getButton(which).performClick();
        idle();
    }

    static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        // Two hex characters per byte: "9000" becomes {0x90, 0x00}, and an odd trailing character
        // is dropped.
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    /** triple DES under the terminal's test key, as its PIN pad does (hex in, upper-case hex out) */
    static String des(int mode, String hexData) {
        try {
            // 24-byte key made of the test key's first 16 bytes, then its first 8 again, so the
            // third DES key equals the first.
            byte[] k = new byte[24];
            System.arraycopy(TerminalService.TEST_KEY, 0, k, 0, 16);
            System.arraycopy(TerminalService.TEST_KEY, 0, k, 16, 8);
            // ECB with no padding: the hex must come to whole 8-byte blocks, or doFinal throws and
            // the error is rethrown as IllegalStateException.
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(k, "DESede"));
            StringBuilder sb = new StringBuilder();
            for (byte b : cipher.doFinal(hex(hexData))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String hexData) {
        return des(Cipher.DECRYPT_MODE, hexData);
    }

    /** swipes a magnetic card for a payment and confirms the amount */
    void swipe() {
        // Amount 1500 is in fen and appears as 15.00 in v4; a battery at 80 stays clear of the
        // low-battery warnings.
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, params("1500", "true"), 80);
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        idle();
        click(DialogInterface.BUTTON_POSITIVE);
    }

    /** inserts a chip card for a payment, confirms its number and types the PIN */
    void insertChip() {
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, params("1500", "true"), 80);
        terminal.presentCard(TerminalService.Kind.CONTACT, null, chipTags());
        idle();
        click(DialogInterface.BUTTON_POSITIVE);
        terminal.enterPin("123456");
        idle();
    }

    /** the server's answer to an online request, its field 55 encrypted under the pbocKsn */
    void answerOnline(String respCode) {
        Hashtable<String, String> answer = new Hashtable<String, String>();
        // addPadding's result must come to whole 8-byte blocks, since the ECB helper throws
        // otherwise.
        String field55 = ResultNotifier.addPadding("910a1122334455667788303072");
        answer.put("icData", des(Cipher.ENCRYPT_MODE, field55));
        answer.put("authCode", "123456");
        answer.put("respCode", respCode);
        // The pbocKsn is echoed from the online request that insertChip left in delegate.last, so
        // this must run only after an online report.
        answer.put("pbocKsn", delegate.last.get("pbocKsn"));
        driver.sendOnlineProcessResult(answer);
        idle();
    }

    @Test
    public void v1_connectsToTheTerminalServiceAndLogsIn() {
        assertEquals("[connected]", delegate.events.toString());
        assertEquals("90000000", terminal.attachName);
        assertTrue(driver.isDevicePresent());

        // Stopping logs out: presence turns false and the terminal's attach name is cleared.
        driver.stopBluetooth();
        idle();
        assertFalse(driver.isDevicePresent());
        assertEquals(null, terminal.attachName);
    }

    @Test
    public void v2_readsAMagneticStripeCard() {
        swipe();

        assertEquals("[connected, waiting, card MCR]", delegate.events.toString());
        assertEquals(PAN, delegate.last.get("PAN"));
        assertEquals("2512", delegate.last.get("expiryDate"));
        assertEquals("101", delegate.last.get("serviceCode"));
        assertEquals("000012345678901234", delegate.last.get("deviceId"));
        // track 2 leaves the driver only encrypted, behind orderId, trackRandom and deviceId
        String plain = decrypt(delegate.last.get("encTrack2Ex"));
        // The plaintext holds track 2's ASCII bytes as upper-case hex, not the track string
        // itself.
        assertTrue(plain, plain.contains(com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(TRACK2.getBytes()).toUpperCase()));
    }

    @Test
    public void v2_readsAContactChipCard() {
        insertChip();

        assertEquals("[connected, waiting, card ICC, online]", delegate.events.toString());
        assertEquals(PAN, delegate.last.get("PAN"));
        assertEquals("01", delegate.last.get("cardSeqNum"));
        // mark joins the card sequence number widened to three digits, the upper-cased AID and the
        // 9F26 value, separated by |.
        assertTrue(delegate.last.get("mark").startsWith("CSN:001|AID:A000000333010101|TC:1122334455667788"));
        // the field 55 data, encrypted: tag, one-byte length, value
        assertTrue(decrypt(delegate.last.get("icData")).startsWith("9F26081122334455667788"));
    }

    @Test
    public void v2_readsAContactlessCard() {
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, params("1500", "true"), 80);
        terminal.presentCard(TerminalService.Kind.CONTACTLESS, null, chipTags());
        idle();
        // a PIN is needed: the PIN pad waits
        terminal.enterPin("654321");
        idle();

        assertEquals("[connected, waiting, card QPASS, online]", delegate.events.toString());
        assertEquals(PAN, delegate.last.get("PAN"));
        String encPin = delegate.last.get("encPIN");
        // The last 16 hex characters are one 8-byte block: 06 for six digits, the digits, then F
        // padding, so 654321 gives 06654321FFFFFFFF.
        assertEquals("06654321FFFFFFFF", decrypt(encPin.substring(encPin.length() - 16)));
    }

    @Test
    public void v3_approvesAChipPaymentOnline() {
        insertChip();

        // Response code 00 approves; the decline test sends 05 and ends DECLINED instead.
        answerOnline("00");

        assertEquals("[connected, waiting, card ICC, online, result APPROVED]", delegate.events.toString());
        assertEquals("交易成功", delegate.last.get("errInfo"));
        assertTrue(decrypt(delegate.last.get("tcData")).startsWith("9F26081122334455667788"));
        // tcData starts with the same field 55 prefix seen in icData.
        assertNotNull(delegate.last.get("scriptData"));
    }

    @Test
    public void v4_takesThePinAfterTheAmountIsShown() {
        swipe();

        // After a stripe card, requestPIN first broadcasts the amount in yuan (1500 fen as 15.00),
        // then the PIN pad takes input.
        driver.requestPIN();
        idle();
        Intent shown = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.ums.tss.showamount", shown.getAction());
        assertEquals("15.00", shown.getStringExtra("amount"));
        terminal.enterPin("123456");
        idle();

        assertEquals("pin ENTERED", delegate.events.get(delegate.events.size() - 1));
        assertTrue(delegate.pinKsn.startsWith("FFFF"));
        assertEquals("06123456FFFFFFFF", decrypt(delegate.encPin.substring(delegate.encPin.length() - 16)));
    }

    /**
     * Robolectric's WebView has no browser engine: it reports no page load to the client set after
     * loadDataWithBaseURL, and capturePicture gives null, so RenderBitmapTask fails and nothing is
     * printed or reported. This shadow plays the engine: it draws the loaded page's text.
     */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class DrawingWebView extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.Implementation
        protected android.graphics.Picture capturePicture() {
            // 384 is the width the printed bitmap is asserted to have in v5; 600 is only the
            // recorded height.
            android.graphics.Picture picture = new android.graphics.Picture();
            android.graphics.Canvas canvas = picture.beginRecording(384, 600);
            canvas.drawColor(android.graphics.Color.WHITE);
            // Each tag becomes a space, so only the page's text is drawn, as one line at (10, 40).
            String text = getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").trim();
            canvas.drawText(text, 10, 40, new android.graphics.Paint());
            picture.endRecording();
            return picture;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DrawingWebView.class)
    public void v5_printsAnHtmlReceipt() throws Exception {
        driver.printInfo(1, "<html><body><h3>签购单</h3><p>金额：15.00</p></body></html>");
        idle();
        android.webkit.WebView page = null;
        android.view.ViewGroup root = (android.view.ViewGroup) activity.getWindow().getDecorView();
        // The driver adds the receipt WebView to the activity's window; the last WebView among the
        // decor view's children is taken.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof android.webkit.WebView) page = (android.webkit.WebView) root.getChildAt(i);
        }
        assertNotNull("the receipt page", page);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("签购单"));
        // the browser engine finishes loading the page
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
        // the bitmap is rendered on AsyncTask's background thread
        for (int i = 0; i < 100 && delegate.events.size() < 2; i++) {
            // At most 100 rounds of a one-second idle and a 20 ms sleep; the loop ends as soon as
            // a second event follows "connected".
            idle();
            Thread.sleep(20);
        }

        assertEquals("[connected, print OK]", delegate.events.toString());
        // Exactly one bitmap reached the printer, as wide as the captured picture.
        assertEquals(1, terminal.printed.size());
        assertEquals(384, terminal.printed.get(0).getWidth());
    }

    @Test
    public void v6_opensTheCashBox() {
        // An empty argument is enough; result code 0 replaces the MIN_VALUE sentinel.
        driver.openCashBox("");
        idle();

        assertEquals(0, delegate.cashBox);
        assertEquals(1, terminal.cashBoxOpened);
    }

    @Test
    public void v7_loadsTheKeys() {
        Hashtable<String, String> mKey = new Hashtable<String, String>();
        // 32 hex characters make the 16-byte master key, stored under M1 for index 1.
        mKey.put("keyData", "11111111111111112222222222222222");
        mKey.put("mKeyIdx", "1");
        mKey.put("isTmsKey", "false");
        driver.loadMKey(mKey);
        Hashtable<String, String> wKey = new Hashtable<String, String>();
        wKey.put("mKeyIdx", "1");
        wKey.put("mainKey", "33333333333333334444444444444444");
        wKey.put("authKey", "5555555555555555");
        wKey.put("appKey", "1234567890");
        driver.loadWKey(wKey);
        idle();

        // The master-key load succeeds and the work-key load with these values reports
        // KEY_INVALID, in that order.
        assertEquals("[connected, key SUCCESS, key KEY_INVALID]", delegate.events.toString());
        assertEquals(16, terminal.keys.get("M1").length);
    }

    @Test
    public void v8_reportsDeviceInfoAndTalksToTheCard() {
        driver.getDeviceInfo();
        idle();
        assertEquals("000012345678901234", delegate.last.get("deviceId"));
        assertEquals("true", delegate.last.get("isAIDLoaded"));

        driver.updateAID(UMSSwipeBasic.Operation.ADD, "a000000333010101");
        // The card is presented before powerOnIcc so that the power-on has a card to answer.
        terminal.presentCard(TerminalService.Kind.CONTACT, null, chipTags());
        driver.powerOnIcc(UMSSwipeBasic.ICCardType.CPUCARD);
        idle();
        String select = "00a404000e315041592e5359532e444446303100";
        // The length argument is in bytes (40 hex characters give 20); 9000 is the status the card
        // answers with.
        driver.sendApdu(select, select.length() / 2);
        idle();

        assertEquals("[connected, aid true, powerOn true, apdu true 9000]", delegate.events.toString());
    }

    @Test
    public void batteryAtFivePercentRefusesTheCardCheckAndLowBatteryWarns() {
        // At 5 percent the check ends with CRITICALLY_LOW and no waiting, so the swiped card is
        // never read.
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, params("1500", "true"), 5);
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        idle();
        assertEquals("[connected, battery CRITICALLY_LOW]", delegate.events.toString());

        // At 10 percent only LOW is warned and the card check still starts; events append to the
        // same list across both calls.
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, params("1500", "true"), 10);
        assertEquals("[connected, battery CRITICALLY_LOW, battery LOW, waiting]", delegate.events.toString());
    }

    @Test
    public void aContactCardReadTimesOutAsNoResponse() {
        // the contact reader alone searches (the stripe and contactless readers' timeouts are
        // only logged, and each reader's result stops the others)
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD, params("1500", "true"), 80);
        // Nothing is reported after 199 s on the main clock (one inside checkCard, 198 here), and
        // NO_RESPONSE arrives within two more seconds, which pins the timeout to that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(198));
        assertEquals("[connected, waiting]", delegate.events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        assertEquals("[connected, waiting, card NO_RESPONSE]", delegate.events.toString());
    }

    @Test
    public void refusingTheCardNumberOrThePinCancels() {
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, params("1500", "true"), 80);
        terminal.presentCard(TerminalService.Kind.CONTACT, null, chipTags());
        idle();
        // Refusing the card number ends the transaction as CANCEL right after the card report,
        // with no online request.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[connected, waiting, card ICC, result CANCEL]", delegate.events.toString());
        assertEquals("交易已取消", delegate.last.get("errInfo"));

        swipe();
        driver.requestPIN();
        idle();
        // A null PIN acts as the user cancelling at the PIN pad.
        terminal.enterPin(null);
        idle();
        assertEquals("pin CANCEL", delegate.events.get(delegate.events.size() - 1));
    }

    @Test
    public void aContactlessCardInTableAWithinTheLimitGoesOnlineWithoutPin() {
        Hashtable<String, String> p = params("1500", "false");
        // With no PIN required and table A in use, an amount within qpsLimit goes online with no
        // encPIN.
        p.put("isUseBINA", "true");
        p.put("binTables", "{\"binAList\":[{\"bank\":\"银行A\",\"bins\":[\"19622202\"]}],\"binBList\":[]}");
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, p, 80);
        terminal.presentCard(TerminalService.Kind.CONTACTLESS, null, chipTags());
        idle();
        assertEquals("[connected, waiting, card QPASS, online]", delegate.events.toString());
        assertEquals(null, delegate.last.get("encPIN"));

        // above the limit the PIN is asked for
        p.put("amount", "30001");
        checkCard(UMSSwipeBasic.PbocOption.ONLINE_PAY, p, 80);
        terminal.presentCard(TerminalService.Kind.CONTACTLESS, null, chipTags());
        idle();
        // Events keep accumulating: the second card report is not yet followed by online, because
        // the PIN pad now waits.
        assertEquals("[connected, waiting, card QPASS, online, waiting, card QPASS]", delegate.events.toString());
        terminal.enterPin("123456");
        idle();
        assertEquals("online", delegate.events.get(delegate.events.size() - 1));
        // 64 characters in all; the other tests decrypt only the last 16, the PIN block.
        assertEquals(16 + 48, delegate.last.get("encPIN").length());
    }

    @Test
    public void aDeclineOnlineEndsTheChipPaymentDeclinedWithReversalData() {
        insertChip();

        answerOnline("05");

        assertEquals("[connected, waiting, card ICC, online, result DECLINED]", delegate.events.toString());
        assertEquals("交易拒绝", delegate.last.get("errInfo"));
        // On a decline, the reversal data is the same string as the icData returned with the
        // result.
        assertEquals(delegate.last.get("icData"), delegate.last.get("reversalData"));
    }
}
