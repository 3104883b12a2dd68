/*
 * Runs the SDK's card jobs through the payment plug-in under Robolectric: a DHJTManager or
 * MyService call opens UmsMposActivity, whose pages talk to a local MposServer while a
 * TerminalService supplies the card, PIN and printer. setUp resets the card driver, binds the
 * terminal, points the plug-in at the server and logs in. run then pumps the main looper, builds
 * each plug-in screen the SDK starts, accepts its dialogs and lets a Step act as the cardholder
 * until an answer comes. Result records the callbacks; tests check its bundle, the server's order
 * and the local trade status.
 */
package com.chinaums.commondhjt.card;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.chinaums.commondhjt.Dhjt;
import com.chinaums.commondhjt.aidl.MyService;
import com.chinaums.commondhjt.bean.TradeInfo;
import com.chinaums.commondhjt.model.ArtificialSendCallback;
import com.chinaums.commondhjt.model.AutoQuickPayCallBack;
import com.chinaums.commondhjt.model.BalanceQueryCallBack;
import com.chinaums.commondhjt.model.CancelCallback;
import com.chinaums.commondhjt.model.DHJTCallBack;
import com.chinaums.commondhjt.model.GetDeviceIdCallBack;
import com.chinaums.commondhjt.model.PayOrderCallBack;
import com.chinaums.commondhjt.model.PayParam;
import com.chinaums.commondhjt.model.QueryOrderCallBack;
import com.chinaums.commondhjt.model.RefundCallBack;
import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.service.DHJTManager;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.aar.UmsPayManager;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.xgdswipe.apiimpl.UMSSwipeICCImpl;
import com.chinaums.xgdswipe.apiimpl.UMSSwipeICCImplTest;
import com.ums.upos.standin.TerminalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import mposserver.MposServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The DHJT SDK's card jobs (D5, D7-D9, D11-D16, D19-D21) as a courier app runs them: a DHJTManager
 * (or MyService) call, the sign server and agent stand-ins, the plug-in's pages against its
 * payment server stand-in, the test card presented at the terminal stand-in, the callback's
 * result.
 */
@RunWith(RobolectricTestRunner.class)
public class DhjtCardJobsTest {

    /** courier01's shop and terminal, as the agent's login hands them out */
    static final String MID = "898310148160001";
    /**
     * The same MID and TID pair is registered with the server and expected back from the courier's
     * login.
     */
    static final String TID = "10000001";
    /**
     * The part before D is the card number that the balance test keys on; its masked form keeps
     * the first six and last four digits, 622202*********0123.
     */
    static final String TRACK2 = "6222021234567890123D30121011234567890";

    /**
     * Static, so one server and its orders serve every test in the process; each test pays its own
     * waybill, so order ids don't collide.
     */
    static MposServer server;

    final DHJTManager dhjt = DHJTManager.getInstance();
    Application app;
    TerminalService terminal;
    /** the last plug-in screen the SDK opened */
    UmsMposActivity plugin;
    /** the page of the last slip rendered */
    String slip;
    /**
     * Merchant order ids that the tests look up are this yyyyMMdd date, a dash and the waybill,
     * for example today-YD3000000001.
     */
    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Built on the first test only, on port 0 so the system picks a free one, with the
        // courier's merchant and terminal added.
        if (server == null) {
            server = new MposServer(0);
            server.addMerchant(MID, TID);
        }
        // Set before each test to the port the server actually got.
        AppConfig.serverUrl = "http://127.0.0.1:" + server.getPort() + "/mpos/";
        // one card driver per process: each test starts as a fresh process would, with its terminal
        Field instance = UMSSwipeICCImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        terminal = Robolectric.setupService(TerminalService.class);
        // Binding the plug-in's terminal intent to this TerminalService lets the driver reach it
        // in the same process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.ums.upos.uservice").setPackage(app.getPackageName()),
                new ComponentName(app, TerminalService.class), terminal.onBind(null));
        // A sticky battery broadcast, level 80 of scale 100, so any receiver registered later
        // still gets a reading.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        Dhjt.init();
        // Login comes before every card job; loginCourier also waits for the problem-type sync to
        // finish.
        Dhjt.loginCourier();
        // what MyService's static init does once per process
        UmsPayManager.getInstance().init(dhjt.getContext());
        // Runs whatever the plug-in's init posted to the main thread before the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every callback of the SDK's card jobs, recorded in order; the first closing one is the answer. */
    static class Result implements DHJTCallBack, CancelCallback, RefundCallBack, QueryOrderCallBack,
            ArtificialSendCallback, GetDeviceIdCallBack, BalanceQueryCallBack, AutoQuickPayCallBack,
            PayOrderCallBack, MyService.MyListener {
        /**
         * Every callback name in arrival order, including those that don't end a call.
         */
        final List<String> calls = new ArrayList<String>();
        /** the texts handed over, in order */
        final List<String> texts = new ArrayList<String>();
        /**
         * name, bundle and text hold only the first closing callback; later ones are still
         * appended to calls and texts.
         */
        String name;
        Bundle bundle;
        String text;

        void end(String n, Bundle b, String t) {
            calls.add(n);
            texts.add(t);
            // Only the first closing callback is taken as the answer that run waits on.
            if (name == null) {
                name = n;
                bundle = b;
                text = t;
            }
        }

        @Override public void querySuccess(String r) { calls.add("querySuccess"); }
        @Override public void queryFail(String msg) { end("queryFail", null, msg); }
        @Override public void onSuccess(Bundle b) { end("onSuccess", b, null); }
        @Override public void onFail(Bundle b) { end("onFail", b, null); }
        @Override public void onFail(String msg) { end("onFail", null, msg); }
        @Override public void onNetError() { end("onNetError", null, null); }
        @Override public void onNetError(String msg) { end("onNetError", null, msg); }
        /**
         * Not a closing callback: it keeps the bundle so the onCancelAndUploadSuccess that
         * follows, which brings only a message, can report it.
         */
        @Override public void onCancelSuccess(Bundle b) { calls.add("onCancelSuccess"); bundle = b; }
        @Override public void onCancelFail(Bundle b) { end("onCancelFail", b, null); }
        @Override public void onCancelAndUploadSuccess(String msg) { end("onCancelAndUploadSuccess", bundle, msg); }
        @Override public void cancelNOT() { end("cancelNOT", null, null); }
        @Override public void success(Bundle b) { end("success", b, null); }
        @Override public void fail(Bundle b) { end("fail", b, null); }
        /**
         * An intermediate step, only recorded; d11 checks that it comes first.
         */
        @Override public void OnQueryResult(Bundle b) { calls.add("OnQueryResult"); }
        @Override public void onQuerySuccess(Bundle b) { end("onQuerySuccess", b, null); }
        @Override public void onNetWorkError() { end("onNetWorkError", null, null); }
        @Override public void umsServiceResult(Bundle b) { end("umsServiceResult", b, null); }
        @Override public void onPaySuccess(Bundle b) { end("onPaySuccess", b, null); }
        @Override public void onUploadSuccess(String msg) { end("onUploadSuccess", null, msg); }
    }

    /** What the user (or the terminal) does while a plug-in page is up. */
    interface Step {
        /**
         * Called on every looper round while a plug-in screen is up, so a step must tolerate
         * repeats or guard itself.
         */
        void run(UmsMposActivity activity) throws Exception;
    }

    /**
     * Runs the main looper until done answers: each plug-in screen the SDK opens is run, its
     * confirmation dialogs are accepted, and step acts as the cardholder would.
     */
    private <T> T run(Callable<T> done, Step step) throws Exception {
        // Only the last plug-in screen is kept here, and it is torn down in finally.
        ActivityController<UmsMposActivity> controller = null;
        try {
            // 2000 rounds of 50 ms looper time plus a 10 ms sleep bound the wait, after which the
            // test fails.
            for (int i = 0; i < 2000; i++) {
                // idleFor moves the main looper's clock on by 50 ms each round, so delayed posts
                // such as page timers also run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                T v = done.call();
                // A Boolean false counts as no answer, so plain conditions can be polled as well
                // as values.
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
                // Started activities are taken off the shadow's queue; only UmsMposActivity
                // intents are built and set up, and the rest are dropped.
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null && UmsMposActivity.class.getName().equals(started.getComponent().getClassName())) {
                    controller = Robolectric.buildActivity(UmsMposActivity.class, started).setup();
                    plugin = controller.get();
                }
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Presses the positive button of any visible dialog that has one, as the user
                // confirming.
                if (dialog != null && dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                // The step runs only while the screen is alive, never after the plug-in has
                // finished.
                if (step != null && controller != null && !controller.get().isFinishing()) {
                    step.run(controller.get());
                }
                Thread.sleep(10);
            }
        } finally {
            // Destroys a screen still alive when the loop ends, so it does not carry over into the
            // next test.
            if (controller != null && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        fail("no answer");
        return null;
    }

    private Result run(final Result r, Step step) throws Exception {
        run(new Callable<String>() {
            @Override
            public String call() {
                // end sets name at the first closing callback, which ends the wait.
                return r.name;
            }
        }, step);
        return r;
    }

    private static String page(UmsMposActivity activity) {
        // The plug-in puts its pages in the container with id content + 1; the fragment's tag
        // names the page, such as page_swipe_card.
        Fragment page = activity.getFragmentManager().findFragmentById(android.R.id.content + 1);
        return page == null ? null : page.getTag();
    }

    private static void tap(UmsMposActivity activity, String text) {
        // Clicks every direct child Button of the current page whose text matches; nested buttons
        // are not searched.
        ViewGroup root = (ViewGroup) activity.getFragmentManager().findFragmentById(android.R.id.content + 1).getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && text.equals(((Button) root.getChildAt(i)).getText().toString())) {
                root.getChildAt(i).performClick();
            }
        }
    }

    /** The cardholder types the PIN when asked and closes the slip page. */
    private final Step cardholder = new Step() {
        @Override
        public void run(UmsMposActivity activity) {
            // The PIN is offered on every round, and the slip page's confirm button is tapped
            // whenever that page shows.
            terminal.enterPin("123456");
            if ("page_electric_voucher".equals(page(activity))) {
                tap(activity, "确定");
            }
        }
    };

    /** The web view the driver lays a slip out in finishes loading (Robolectric has no engine). */
    private final Step renderSlip = new Step() {
        @Override
        public void run(UmsMposActivity activity) {
            // Looks only at WebViews directly under the decor view; the tag marks one as handled
            // so its page-finished event fires once.
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) instanceof WebView) {
                    WebView page = (WebView) root.getChildAt(i);
                    if (shadowOf(page).getLastLoadDataWithBaseURL() != null && page.getTag() == null) {
                        page.setTag("loaded");
                        // Keeps the slip's HTML so tests can search its text.
                        slip = shadowOf(page).getLastLoadDataWithBaseURL().data;
                        // Robolectric loads nothing, so onPageFinished is called by hand to let
                        // the driver carry on.
                        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
                    }
                }
            }
        }
    };

    private TradeInfo trade(String itemid) {
        // Takes the first local trade of the waybill and throws if there is none.
        return dhjt.queryTradeInfo(itemid).get(0);
    }

    private void awaitStatus(final String itemid, final int status) {
        // Polls because the agent upload that sets the status may finish after the callback.
        Dhjt.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return trade(itemid).status == status;
            }
        });
    }

    /** D5 as the courier runs it for a waybill, with a swiped card; returns the callback. */
    private Result payInNormal(String itemid) throws Exception {
        // The card is put on the terminal before the pay starts.
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        Result r = new Result();
        dhjt.payInNormal(2, itemid, r);
        return run(r, cardholder);
    }

    @Test
    public void d5_cardPayIsSignedForAndStoredAsUploaded() throws Exception {
        Result r = payInNormal("YD3000000001");
        assertEquals(r.calls.toString(), "onSuccess", r.name);
        assertEquals("success", r.bundle.getString("payStatus"));
        // Amounts come back as text in hundredths: d7 pays 9.90 and gets 990, so 3050 here is
        // 30.50.
        assertEquals("3050", r.bundle.getString("Amount"));
        assertEquals("622202*********0123", r.bundle.getString("pAccount"));
        assertEquals("磁条卡", r.bundle.getString("cardType"));
        // The order is found by merchant order id today-YD3000000001; state 1 is the paid state
        // these tests expect.
        MposServer.Order order = server.findOrder(null, today + "-YD3000000001");
        assertEquals("1", order.state);
        assertEquals(order.orderId, r.bundle.getString("orderId"));
        awaitStatus("YD3000000001", 4);
    }

    @Test
    public void d5_mergedWaybillsArePaidWithOneCard() throws Exception {
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        Result r = new Result();
        // Both waybills are paid with one card for their combined amount, 5050 in hundredths.
        dhjt.payInMerge(2, new ArrayList<String>(Arrays.asList("YD3000000011", "YD3000000012")), r);
        run(r, cardholder);
        assertEquals(r.calls.toString(), "onSuccess", r.name);
        assertEquals("5050", r.bundle.getString("Amount"));
        // The order is found by the orderId the callback returns, not by a waybill.
        MposServer.Order order = server.findOrder(r.bundle.getString("orderId"), null);
        assertEquals("1", order.state);
        // the merged record, kept under the merged order's id, is signed for at the agent
        awaitStatus(order.merOrderId, 4);
    }

    private String query(String itemid) throws Exception {
        Dhjt.Calls calls = new Dhjt.Calls();
        dhjt.query(Dhjt.item(itemid), calls);
        assertTrue(calls.await(), calls.end[0].startsWith("onSuccess: "));
        return calls.end[0].substring("onSuccess: ".length());
    }

    @Test
    public void d7_freeAmountIsPaidUnderTheCallersMerchantAndOperator() throws Exception {
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        Result r = new Result();
        // Free amount with caller-given order id, operator, password, merchant and reference; the
        // answer carries the terminal assigned at login.
        dhjt.payOrderWithUms(today + "-F0001", "9.90", 2, "courier01", "123456", MID, "R0001", r);
        run(r, cardholder);
        assertEquals(r.calls.toString(), "onSuccess", r.name);
        assertEquals("990", r.bundle.getString("Amount"));
        assertEquals(MID, r.bundle.getString("billsMID"));
        assertEquals(TID, r.bundle.getString("billsTID"));
        assertEquals("1", server.findOrder(null, today + "-F0001").state);
    }

    /** D5 and then D8: the card pay is voided with the card; returns the cancel's callback. */
    private Result payAndVoid(String itemid) throws Exception {
        payInNormal(itemid);
        // The pay must be uploaded, at status 4, before the void; cancelTransaction then needs the
        // card a second time.
        awaitStatus(itemid, 4);
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        Result r = new Result();
        dhjt.cancelTransaction(1, itemid, r);
        return run(r, cardholder);
    }

    @Test
    public void d8_cardPayIsVoidedWithTheCardAndTheCancelUploaded() throws Exception {
        Result r = payAndVoid("YD3000000002");
        assertEquals(r.calls.toString(), "onCancelAndUploadSuccess", r.name);
        assertEquals("success", r.bundle.getString("cancelStatus"));
        // Server state 15 and local status 5 together mark the voided pay.
        assertEquals("15", server.findOrder(null, today + "-YD3000000002").state);
        assertEquals(5, trade("YD3000000002").status);
    }

    @Test
    public void d9_returnedGoodsAreRefundedWithTheCardAndConfirmed() throws Exception {
        payInNormal("YD3000000003");
        awaitStatus("YD3000000003", 4);
        final Result q = new Result();
        // returnQuery fetches the paid order first; its answer bundle is what refund is given.
        dhjt.returnQuery("YD3000000003", q);
        run(q, null);
        assertEquals(q.calls.toString(), "success", q.name);
        // The card is presented only for the refund itself, not for the query.
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        Result r = new Result();
        dhjt.refund(app, q.bundle, r);
        run(r, cardholder);
        assertEquals(r.calls.toString(), "success", r.name);
        assertEquals("退货成功", r.bundle.getString("message"));
        // Server state 4 after the refund; the local trade, found by the query's seqno, is awaited
        // until it reads status 4.
        assertEquals("4", server.findOrder(null, today + "-YD3000000003").state);
        Dhjt.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dhjt.queryTradeInfoWithSeqno(q.bundle.getString("seqno")).status == 4;
            }
        });
    }

    @Test
    @Config(shadows = UMSSwipeICCImplTest.DrawingWebView.class)
    public void d11_slipIsResentAfterTheOrderQuery() throws Exception {
        payInNormal("YD3000000004");
        // Counting printed slips before the resend shows that exactly one more is printed.
        int printed = terminal.printed.size();
        Result r = new Result();
        dhjt.reSendSign(trade("YD3000000004").seqno, r);
        run(r, renderSlip);
        assertEquals(r.calls.toString(), "success", r.name);
        assertEquals("OnQueryResult", r.calls.get(0));
        assertEquals("签购单补发成功", r.bundle.getString("resultInfo"));
        assertEquals(printed + 1, terminal.printed.size());
    }

    @Test
    public void d12_tradeIsReconciledWithThePaidOrder() throws Exception {
        payInNormal("YD3000000005");
        awaitStatus("YD3000000005", 4);
        Result r = new Result();
        // The cast selects the ArtificialSendCallback overload, since Result implements several
        // callback types.
        dhjt.queryOrderInfo("YD3000000005", (ArtificialSendCallback) r);
        run(r, null);
        assertEquals(r.calls.toString(), "success", r.name);
        // payState 1 and the server's orderId show the local trade was matched with the paid
        // order.
        assertEquals("1", r.bundle.getString("payState"));
        assertEquals(server.findOrder(null, today + "-YD3000000005").orderId, r.bundle.getString("orderId"));
        assertEquals(4, trade("YD3000000005").status);
    }

    @Test
    public void d13_balanceOfTheSwipedCardIsAnswered() throws Exception {
        // the terminal has a location fix: a balance inquiry fetches no merchant settings first
        com.chinaums.mpos.MposJobsTest.giveTheTerminalALocationFix(app);
        // The balance is keyed by the card number, the part of TRACK2 before D.
        server.balances.put("6222021234567890123", "88800");
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        Result r = new Result();
        dhjt.balanceQuery(r);
        run(r, cardholder);
        assertEquals(r.calls.toString(), "onQuerySuccess", r.name);
        assertEquals("88800", r.bundle.getString("balance"));
    }

    @Test
    public void d15_umsStatisticsAreRefusedByThePluginAndTheRefusalReachesTheCaller() throws Exception {
        java.io.PrintStream out = System.out;
        final java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer to catch the plug-in's refusal, and restored in
        // finally whatever the outcome.
        System.setOut(new java.io.PrintStream(printed, true, "UTF-8"));
        try {
            dhjt.printUmsStat();
            run(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // printUmsStat takes no callback, so the refusal is only seen in the printed
                    // output.
                    return printed.toString("UTF-8").contains("无效接口");
                }
            }, null);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    @Config(shadows = UMSSwipeICCImplTest.DrawingWebView.class)
    public void d14_d16_dailySummaryAndHistoryHoldTheVoid() throws Exception {
        // A cash pay first and then a voided card pay, so the day holds both kinds.
        PayParam cash = PayParam.createPayParam(query("YD3000000006"));
        cash.itemId = "YD3000000006";
        cash.payType = 1;
        Result paid = new Result();
        dhjt.payOrder(cash, paid);
        run(paid, null);
        assertEquals(paid.calls.toString(), "onUploadSuccess", paid.name);
        Result voided = payAndVoid("YD3000000013");
        assertEquals(voided.calls.toString(), "onCancelAndUploadSuccess", voided.name);
        Dhjt.Calls history = new Dhjt.Calls();
        dhjt.queryHistory(today, history);
        // The regex needs the voided waybill's entry with trans_type 02; [^}]* keeps both fields
        // in one JSON object and (?s) lets the match span lines.
        assertTrue(history.await(), history.end[0].matches("(?s).*\"itemid\":\"YD3000000013\"[^}]*\"trans_type\":\"02\".*"));
        final int printed = terminal.printed.size();
        Result r = new Result();
        // printBalance gives no callback on success, so the wait is for one more printed slip, and
        // Result must stay empty.
        dhjt.printBalance(today, r);
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return terminal.printed.size() == printed + 1;
            }
        }, renderSlip);
        assertEquals(r.calls.toString(), 0, r.calls.size());
        // the void is counted under 刷卡撤销 and listed with its card and amount
        assertFalse(slip, slip.contains("刷卡撤销         0 "));
        // The void is listed with the masked card and its amount in parentheses.
        assertTrue(slip, slip.contains(" C 622202*********0123 (130.50)"));
    }

    @Test
    public void d19_terminalIdIsRead() throws Exception {
        Result r = new Result();
        dhjt.getDeviceId(r);
        run(r, null);
        assertEquals(r.calls.toString(), "onSuccess", r.name);
        // The id is the one the TerminalService reports.
        assertEquals("000012345678901234", r.bundle.getString("deviceId"));
    }

    @Test
    public void d20_deviceIsConnectedWithTheLoggedInTerminal() throws Exception {
        // setDevice takes no callback; the wait ends when the plug-in screen finishes, and its
        // intent arguments are read afterwards.
        dhjt.setDevice();
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return plugin != null && plugin.isFinishing();
            }
        }, null);
        Bundle args = plugin.getIntent().getBundleExtra(UmsMposActivity.EXTRA_ARGS);
        // Function code 1007, with the merchant and terminal from the login.
        assertEquals(1007, args.getInt("functioncode"));
        assertEquals(MID, args.getString("billsMID"));
        assertEquals(TID, args.getString("billsTID"));
    }

    @Test
    public void d21_cardNumberIsReadMasked() throws Exception {
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        Result r = new Result();
        // Goes through MyService directly; only the bundle's resultStatus and masked cardNum are
        // checked, not the callback name.
        new MyService().getCardNum(new Bundle(), r);
        run(r, null);
        assertEquals("success", r.bundle.getString("resultStatus"));
        assertEquals("622202*********0123", r.bundle.getString("cardNum"));
    }

    @Test
    public void pluginRefusalReachesTheCaller() throws Exception {
        Result r = new Result();
        // Without the date prefix F0002 has 5 characters, too short for the plug-in's merchant
        // order id rule, so it refuses before any card is read.
        dhjt.payOrderWithUms("F0002", "9.90", 2, "courier01", "123456", MID, "R0002", r);
        run(r, null);
        assertEquals("onFail", r.name);
        assertEquals("支付失败:[merOrderId]:少于11个字符", r.text);
    }

    @Test
    public void userCancelOnTheCardPageLeavesThePaymentFailed() throws Exception {
        Result r = new Result();
        dhjt.payInNormal(2, "YD3000000007", r);
        // Backs out once on the swipe page with no card presented; the flag stops it from firing
        // again on later rounds.
        run(r, new Step() {
            boolean back;

            @Override
            public void run(UmsMposActivity activity) {
                if (!back && "page_swipe_card".equals(page(activity))) {
                    back = true;
                    activity.onBackPressed();
                }
            }
        });
        assertEquals(r.calls.toString(), "onFail", r.name);
        // The local trade is left at status 3 and the server order stays unpaid at state 0.
        assertEquals(3, trade("YD3000000007").status);
        assertEquals("0", server.findOrder(null, today + "-YD3000000007").state);
    }

    /** D5 while the agent is out of reach: the card pay is made and stays unsent (status 2). */
    private void payWhileTheAgentIsAway(String itemid) throws Exception {
        PayParam card = PayParam.createPayParam(query(itemid));
        card.itemId = itemid;
        // payType 2 sends this payOrder down the card path.
        card.payType = 2;
        String url = ServerParams.getInstance().url;
        // A closed local port stands in for an unreachable agent; the URL is restored in finally.
        ServerParams.getInstance().url = "http://127.0.0.1:9/refused";
        terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
        final Result r = new Result();
        try {
            dhjt.payOrder(card, r);
            // Waits for onFail rather than the first closing callback, since onPaySuccess comes
            // first and the upload failure after it.
            run(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return r.calls.contains("onFail");
                }
            }, cardholder);
        } finally {
            ServerParams.getInstance().url = url;
        }
        assertEquals(r.calls.toString(), "onPaySuccess", r.name);
        // Relies on calls and texts lining up by index, which holds while only end adds to them.
        assertTrue(r.texts.toString(), r.texts.get(r.calls.indexOf("onFail")).startsWith("数据上送失败"));
        // Paid on the card but not uploaded: status 2.
        assertEquals(2, trade(itemid).status);
    }

    @Test
    public void failedUploadKeepsTheCardPayUnsentUntilItIsSentAgain() throws Exception {
        payWhileTheAgentIsAway("YD3000000008");
        Result again = new Result();
        // artificialSend resends the unsent record by its seqno, which moves it to 4.
        dhjt.artificialSend(trade("YD3000000008").seqno, again);
        run(again, null);
        assertEquals(again.calls.toString(), "success", again.name);
        assertEquals(4, trade("YD3000000008").status);
    }

    @Test
    public void d10_unsentCardPayIsUploadedAgainByItsWaybill() throws Exception {
        payWhileTheAgentIsAway("YD3000000010");
        Dhjt.Calls calls = new Dhjt.Calls();
        // reUploadByItemid on the DAO resends by waybill instead of seqno.
        dhjt.mLogisticsDao.reUploadByItemid("YD3000000010", calls);
        assertTrue(calls.await(), calls.end[0].startsWith("success: "));
        assertEquals(4, trade("YD3000000010").status);
        // the agent holds the sign-for: the waybill is paid there
        calls = new Dhjt.Calls();
        dhjt.query(Dhjt.item("YD3000000010"), calls);
        // A fresh query shows the waybill as already paid at the agent.
        assertTrue(calls.await(), calls.end[0].contains("已完成缴费"));
    }

    @Test
    public void duplicateOrderIdRecoversThePaymentTheServerHolds() throws Exception {
        // an earlier pay went through at the payment server, and its answer never came back
        MposServer.Order earlier = server.findOrder(server.bookOrder(MID, TID, today + "-YD3000000009", "11050"), null);
        earlier.state = "1";
        earlier.authNo = "123456";
        earlier.voucherNo = "000123";
        earlier.refId = "121610300001";
        earlier.dealDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Result r = new Result();
        dhjt.payInNormal(2, "YD3000000009", r);
        // No card and no step: the pay ends from the server's answer about the existing order, and
        // the callback carries that order's id.
        run(r, null);
        assertEquals(r.calls.toString(), "onSuccess", r.name);
        assertEquals(earlier.orderId, r.bundle.getString("orderId"));
        awaitStatus("YD3000000009", 4);
    }
}
