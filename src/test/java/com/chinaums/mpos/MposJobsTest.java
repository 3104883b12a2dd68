/*
 * Runs the plug-in's payment, query, print and device jobs end to end under Robolectric. Each test
 * builds a request Bundle, hands it to the plug-in, then asserts on the result Bundle and on the
 * orders the server recorded. setUp starts one MposServer for the whole class, points AppConfig at
 * it, resets the swipe driver's singleton and binds a new TerminalService before init runs. call
 * and open launch a job in two ways; run then pumps the main looper, accepting confirmation
 * dialogs and letting a Step act as the user until the listener fills result. Server state carries
 * over between tests, so each test uses its own merchant order ids.
 */
package com.chinaums.mpos;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Button;

import com.chinaums.mpos.aar.IUmsPayListener;
import com.chinaums.mpos.aar.UmsPayManager;
import com.chinaums.mpos.activity.CaptureActivity;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.app.MyApplication;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import mposserver.MposServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plug-in's jobs as a calling app runs them: a request Bundle into UmsPayManager.umspay, the
 * plug-in's pages against the payment server stand-in and the terminal stand-in, the result Bundle
 * out of the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MposJobsTest {

	/**
	 * The merchant and terminal pair that setUp registers on the server and that request puts on
	 * every call.
	 */
	static final String MID = "898310048990001";
	static final String TID = "00000001";
	/**
	 * Magnetic track-2 data for the card tests. The part before the D is the 19-digit card number
	 * that the masked-number and balance tests check against.
	 */
	static final String TRACK2 = "6222021234567890123D30121011234567890";
	/** a merchant that asks for the cardholder's name */
	static final String MID_REALNAME = "898310048990002";

	/**
	 * Static, so one server serves every test in the class, and its orders and error logs build up
	 * across tests.
	 */
	static MposServer server;

	Application app;
	TerminalService terminal;
	/**
	 * The listener writes this field and run polls it; null means the call has not ended yet.
	 */
	Bundle result;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The server is built only on the first setUp, so later tests still see orders booked
		// earlier.
		if (server == null) {
			// Port 0 lets the system choose a free port, which getPort reads back below.
			server = new MposServer(0);
			server.addMerchant(MID, TID);
			Map<String, String> name = new HashMap<String, String>();
			name.put("name", "acctName");
			name.put("isVaild", "1");
			// The second merchant gets one verify element, acctName, which the real-name test
			// expects the plug-in to ask the user for.
			server.addMerchant(MID_REALNAME, TID).verifyElementsList.add(name);
		}
		// This is set on every setUp because AppConfig is static state that the plug-in reads for
		// each request.
		AppConfig.serverUrl = "http://127.0.0.1:" + server.getPort() + "/mpos/";
		// one driver per process: each test starts as a fresh process would, with its terminal
		Field instance = UMSSwipeICCImpl.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the static field makes the next driver lookup build a new instance, so that
		// instance binds this test's terminal and not one left over from an earlier test.
		instance.set(null, null);
		terminal = Robolectric.setupService(TerminalService.class);
		// From here on, binding the com.ums.upos.uservice action in the app's package returns this
		// test's terminal binder.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.ums.upos.uservice").setPackage(app.getPackageName()),
				new ComponentName(app, TerminalService.class), terminal.onBind(null));
		// the terminal's battery, which the driver checks before reading a card
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
		// As the calling app does once (MyService): the plug-in starts and its driver binds.
		UmsPayManager.getInstance().init(app);
		// Idling the main looper lets the binding and any init work posted there finish before the
		// test body runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Every request carries the function code, the merchant pair and a sign value. Tests add or
	 * remove fields on top of these.
	 */
	private Bundle request(String functionType) {
		Bundle b = new Bundle();
		b.putString("functionType", functionType);
		b.putString("billsMID", MID);
		b.putString("billsTID", TID);
		b.putString("sign", "c2lnbg");
		return b;
	}

	/** What the user (or the device) does while a call runs; polled on the main thread. */
	interface Step {
		void run(UmsMposActivity activity) throws Exception;
	}

	private Bundle call(Bundle request) throws Exception {
		return call(request, null);
	}

	/**
	 * Runs one umspay call to its result: confirmation dialogs are accepted, and the step acts as
	 * the user or the terminal's keypad would.
	 */
	private Bundle call(Bundle request, Step step) throws Exception {
		// Cleared first, so a result left over from an earlier call cannot end the wait at once.
		result = null;
		UmsPayManager.getInstance().umspay(app, request, new IUmsPayListener() {
			@Override
			public void onReturnResult(Bundle bundle) {
				result = bundle;
			}
		});
		return run(step);
	}

	/**
	 * Runs a call as a host that starts the plug-in's screen itself: its Intent with the extras
	 * (the function code among them), the result through the listener the host set.
	 */
	private Bundle open(Bundle extras, Step step) throws Exception {
		result = null;
		MyApplication.setCallResultListener(new CallResultListener() {
			@Override
			public void onCallResult(Bundle bundle) {
				result = bundle;
			}
		});
		app.startActivity(new Intent(app, UmsMposActivity.class).putExtra(UmsMposActivity.EXTRA_ARGS, extras)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return run(step);
	}

	/**
	 * Drives the activity the plug-in started, if any, until a result arrives. A request refused
	 * before any page opens leaves started null, so only the loop runs. The loop allows 1500
	 * rounds of 50 ms looper time, about 75 s, plus a 10 ms real sleep each round, and then fails
	 * with no result.
	 */
	private Bundle run(Step step) throws Exception {
		Intent started = shadowOf(app).getNextStartedActivity();
		ActivityController<UmsMposActivity> controller = null;
		if (started != null) {
			// setup creates, starts and resumes the activity so that its pages attach.
			controller = Robolectric.buildActivity(UmsMposActivity.class, started).setup();
		}
		for (int i = 0; i < 1500 && result == null; i++) {
			// the main thread's clock runs on (the driver posts some answers with a delay)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Any showing dialog with a positive button is accepted; this acts as the user
			// confirming each prompt.
			if (dialog != null && dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			// The step runs only while there is no result, so it never acts on a page after the
			// call has ended.
			if (step != null && controller != null && result == null) {
				step.run(controller.get());
			}
			// The real sleep gives background work, such as requests to the server, time to answer
			// between rounds.
			Thread.sleep(10);
		}
		if (controller != null) {
			// The activity is torn down before returning, so the next call opens a new one.
			controller.pause().stop().destroy();
		}
		assertNotNull("no result", result);
		return result;
	}

	/**
	 * Returns the tag of the fragment in the container with id android.R.id.content + 1, which
	 * tests use to tell which page is showing. Returns null when no page is attached there.
	 */
	private static String page(UmsMposActivity activity) {
		Fragment page = activity.getFragmentManager().findFragmentById(android.R.id.content + 1);
		return page == null ? null : page.getTag();
	}

	/** A paid order on the server, as a card pay leaves it. */
	private MposServer.Order paidOrder(String merOrderId, String amount) {
		// bookOrder returns the new order id and findOrder looks the order up by it. The order is
		// then set to state 1 with auth number 123456, the number the void and pre-auth tests send
		// back.
		MposServer.Order order = server.findOrder(server.bookOrder(MID, TID, merOrderId, amount), null);
		order.state = "1";
		order.authNo = "123456";
		return order;
	}

	@Test
	public void refusedRequestComesBackWithoutOpeningThePlugin() throws Exception {
		Bundle b = request("ums.trade.pay.wo8y2lsu");
		// A merchant order id shorter than 11 characters is refused with the field name and
		// reason, and no page is opened.
		b.putString("merOrderId", "short");
		Bundle r = call(b);
		assertEquals("fail", r.getString("payStatus"));
		assertEquals("[merOrderId]:少于11个字符", r.getString("resultInfo"));
	}

	@Test
	public void cardNumberIsReadMasked() throws Exception {
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle b = new Bundle();
		// This request sets only the function code, with no merchant pair or sign.
		b.putSerializable("functionType", "ums.trade.card.num.get.o5ha1e8n");
		Bundle r = call(b);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("resultStatus"));
		// The first six and last four digits of the 19-digit number stay visible, with nine stars
		// between them (6 + 9 + 4 = 19).
		assertEquals("622202*********0123", r.getString("cardNum"));
	}


	/** The cardholder types the PIN when the pad asks for it. */
	private final Step typePin = new Step() {
		// This runs on every round of run's loop, not just once, so enterPin is called again and
		// again while the call lasts.
		@Override
		public void run(UmsMposActivity activity) {
			terminal.enterPin("123456");
		}
	};

	/** The cardholder types the PIN when asked and closes the slip page. */
	private final Step cardholder = new Step() {
		@Override
		public void run(UmsMposActivity activity) {
			terminal.enterPin("123456");
			// Only the slip page is closed, by tapping its button with the text 确定; other pages
			// are left alone.
			if ("page_electric_voucher".equals(page(activity))) {
				tap(activity, "确定");
			}
		}
	};

	@Test
	public void oneClickPayWithCardPaysAndShowsTheSlip() throws Exception {
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle b = request("ums.trade.pay.wo8y2lsu");
		b.putString("merOrderId", "20261216-C0001");
		b.putString("amount", "1250");
		// isShowEVoucherPage is left unset here, so the cardholder step also closes the slip page
		// if it appears.
		Bundle r = call(b, cardholder);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("payStatus"));
		assertEquals("1250", r.getString("Amount"));
		// The order is found by its merchant order id. The orderId the plug-in returns must match
		// the server's, and the order must be in state 1.
		MposServer.Order order = server.findOrder(null, "20261216-C0001");
		assertEquals(order.orderId, r.getString("orderId"));
		assertEquals("1", order.state);
	}

	/** A chip card's data as the terminal reads it. */
	private static Map<String, String> chip() {
		// Tag values are given as hex strings keyed by tag name. 5A and 57 carry the same card
		// number as TRACK2.
		Map<String, String> chip = new HashMap<String, String>();
		chip.put("5A", "6222021234567890123f");
		chip.put("57", "6222021234567890123d30122011234567f");
		chip.put("5F34", "01");
		chip.put("9F26", "1122334455667788");
		chip.put("9F27", "80");
		chip.put("9F10", "07010103a0a000010a0100000000001234");
		chip.put("9F36", "0001");
		chip.put("9F37", "12345678");
		chip.put("95", "0000000000");
		chip.put("82", "7c00");
		chip.put("84", "a000000333010101");
		chip.put("9F06", "a000000333010101");
		chip.put("50", "50424f43");
		chip.put("9F33", "e0e1c8");
		return chip;
	}

	@Test
	public void oneClickPayWithTappedChipCardGoesOnline() throws Exception {
		// A contactless card is presented with no track data, only the chip tags.
		terminal.presentCard(TerminalService.Kind.CONTACTLESS, null, chip());
		Bundle b = request("ums.trade.pay.wo8y2lsu");
		b.putString("merOrderId", "20261216-I0001");
		b.putString("amount", "1500");
		// With the slip page turned off, typing the PIN is the only user action the call needs.
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b, typePin);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("payStatus"));
		assertEquals("1", server.findOrder(null, "20261216-I0001").state);
	}

	@Test
	public void oneClickPayWithInsertedChipCardUploadsTheChipData() throws Exception {
		Bundle b = request("ums.trade.pay.wo8y2lsu");
		b.putString("merOrderId", "20261216-I0002");
		b.putString("amount", "1500");
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b, new Step() {
			// Keeps the insert step to one time across poll rounds.
			boolean inserted;

			@Override
			public void run(UmsMposActivity activity) {
				View swipe = activity.findViewById(R.id.btn_swipe_card);
				if (!inserted && swipe != null && swipe.isEnabled()) { // the reader waits for a card
					// the cardholder chooses to insert the card instead of tapping it
					inserted = true;
					// The swipe button is clicked first and the contact card is presented right
					// after, while the reader waits for a card.
					swipe.performClick();
					terminal.presentCard(TerminalService.Kind.CONTACT, null, chip());
				}
				terminal.enterPin("123456");
			}
		});
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("payStatus"));
		assertEquals("1", server.findOrder(null, "20261216-I0002").state);
		// icUploaded shows that the server received the chip data for this order.
		assertTrue(server.findOrder(null, "20261216-I0002").icUploaded);
	}

	@Test
	public void payWithAUsedMerchantOrderIdIsRefusedAsADuplicate() throws Exception {
		// Booking the same merchant order id first makes this pay arrive as a duplicate. It is
		// refused with 商户订单号重复.
		server.bookOrder(MID, TID, "20261216-D0001", "100");
		Bundle b = request("ums.trade.pay.wo8y2lsu");
		b.putString("merOrderId", "20261216-D0001");
		b.putString("amount", "100");
		Bundle r = call(b);
		assertEquals("fail", r.getString("payStatus"));
		assertEquals("商户订单号重复", r.getString("resultInfo"));
	}

	@Test
	public void voidWithTheCardVoidsThePaidOrder() throws Exception {
		MposServer.Order order = paidOrder("20261216-V0001", "900");
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle b = request("ums.trade.pay.cancel.3swpkouq");
		b.putString("orderId", order.orderId);
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b, typePin);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("cancelStatus"));
		// The void moves the order from state 1 to state 15.
		assertEquals("15", order.state);
	}

	@Test
	public void scanCodePayIsVoidedWithoutACard() throws Exception {
		MposServer.Order order = paidOrder("20261216-V0002", "900");
		Bundle b = request("ums.trade.pay.cancel.3swpkouq");
		b.putString("orderId", order.orderId);
		// With payType POSMPAY the void needs no card, so no card is presented and no step runs.
		b.putString("payType", "POSMPAY");
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("cancelStatus"));
		assertEquals("15", order.state);
	}

	@Test
	public void refundWithTheCardRefundsPartOfThePaidOrder() throws Exception {
		MposServer.Order order = paidOrder("20261216-R0001", "900");
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle b = request("ums.trade.refund.9sgcd6zo");
		b.putString("originOrderId", order.orderId);
		b.putString("merOrderId", "20261216-R0001-T");
		b.putString("amount", "300");
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b, typePin);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("refundStatus"));
		assertEquals("300", r.getString("Amount"));
		// refundedAmount builds up on the original order: 900 paid minus 300 refunded.
		assertEquals("300", order.refundedAmount);
		// 600 is left: a refund of 700 is refused
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		// Only the amount changes; the second call reuses the same merchant order id.
		b.putString("amount", "700");
		r = call(b, typePin);
		assertEquals(AmountUtils.bundleToString(r), "fail", r.getString("refundStatus"));
		// The refused 700 leaves refundedAmount at 300, since 300 + 700 = 1000 is more than the
		// 900 paid.
		assertEquals("300", order.refundedAmount);
	}

	@Test
	public void realNameElementsAreAskedAndSentWithThePay() throws Exception {
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle b = request("ums.trade.pay.wo8y2lsu");
		// Switching billsMID to the real-name merchant makes the plug-in show the verify-elements
		// page during the pay.
		b.putString("billsMID", MID_REALNAME);
		b.putString("merOrderId", "20261216-E0001");
		b.putString("amount", "300");
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b, new Step() {
			@Override
			public void run(UmsMposActivity activity) {
				if ("page_verify_elements".equals(page(activity))) {
					View root = activity.getFragmentManager().findFragmentById(android.R.id.content + 1).getView();
					((EditText) root.findViewWithTag("acctName")).setText("张三");
					root.findViewById(R.id.confirm).performClick();
				}
				terminal.enterPin("123456");
			}
		});
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("payStatus"));
		assertEquals("1", server.findOrder(null, "20261216-E0001").state);
	}


	/** The web view the driver lays a slip out in finishes loading (Robolectric has no engine). */
	private final Step renderSlip = new Step() {
		@Override
		public void run(UmsMposActivity activity) {
			// Looks through the decor view's direct children for web views. A web view that has
			// loaded data but has no tag yet gets tagged and is told its page finished, so each
			// slip is finished only once.
			ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
			for (int i = 0; i < root.getChildCount(); i++) {
				if (root.getChildAt(i) instanceof WebView) {
					WebView page = (WebView) root.getChildAt(i);
					if (shadowOf(page).getLastLoadDataWithBaseURL() != null && page.getTag() == null) {
						page.setTag("loaded");
						shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
					}
				}
			}
		}
	};

	@Test
	@Config(shadows = UMSSwipeICCImplTest.DrawingWebView.class)
	public void messageIsPrinted() throws Exception {
		Bundle b = request("ums.device.print.cpuhqbfa");
		b.putString("message", "日结单 2026-12-16 合计 3 笔");
		Bundle r = call(b, renderSlip);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("printStatus"));
		// Exactly one print job reaches the terminal for the message.
		assertEquals(1, terminal.printed.size());
	}

	@Test
	@Config(shadows = UMSSwipeICCImplTest.DrawingWebView.class)
	public void slipIsPrintedAgain() throws Exception {
		MposServer.Order order = paidOrder("20261216-A0001", "700");
		Bundle b = request("ums.trade.resupply.voucher.57pxfv4r");
		b.putString("orderId", order.orderId);
		// The reprint needs only the order id of a paid order, and its slip goes to the printer
		// once.
		Bundle r = call(b, renderSlip);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("printStatus"));
		assertEquals("success", r.getString("resultInfo"));
		assertEquals(1, terminal.printed.size());
	}

	/** Taps the button with this text on the current page. */
	private static void tap(UmsMposActivity activity, String text) {
		// The page must be attached, since its view is read straight away. Only direct children of
		// the page's root are searched, every button with matching text is clicked, and a page
		// with no such button is left alone.
		Fragment page = activity.getFragmentManager().findFragmentById(android.R.id.content + 1);
		ViewGroup root = (ViewGroup) page.getView();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof Button && text.equals(((Button) root.getChildAt(i)).getText().toString())) {
				root.getChildAt(i).performClick();
			}
		}
	}

	@Test
	public void orderQueryReturnsTheOrderState() throws Exception {
		String orderId = server.bookOrder(MID, TID, "20261216-Q0001", "800");
		Bundle b = request("ums.trade.query.order.x4o1jmkb");
		// The sign is removed; this query is sent without one and still succeeds.
		b.remove("sign");
		b.putString("merOrderId", "20261216-Q0001");
		Bundle r = call(b);
		assertEquals("success", r.getString("resultStatus"));
		// A booked but unpaid order reports payState 0.
		assertEquals("0", r.getString("payState"));
		assertEquals(orderId, r.getString("orderId"));
	}

	@Test
	public void preAuthVoidWithoutCardVoidsTheOrder() throws Exception {
		MposServer.Order order = paidOrder("20261216-P0001", "5000");
		Bundle b = request("ums.trade.preauth.cancel.q4nro9ty");
		b.putString("originOrderId", order.orderId);
		b.putString("originMerOrderId", order.merOrderId);
		b.putString("originAuthNo", "123456");
		b.putBoolean("isShowEVoucherPage", false);
		// There is no card and no step: the void goes through on the original order id, merchant
		// order id and auth number alone.
		Bundle r = call(b);
		assertEquals("success", r.getString("preAuthCancelStatus"));
		assertEquals(order.orderId, r.getString("orderId"));
		assertEquals("15", order.state);
	}

	@Test
	public void preAuthAuthorisesTheAmountOnTheCard() throws Exception {
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle b = request("ums.trade.preauth.z1r1inf1");
		b.putString("amount", "5000");
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b, typePin);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("preAuthStatus"));
		// The request had no merchant order id, so the server order is looked up by the orderId
		// that came back.
		MposServer.Order order = server.findOrder(r.getString("orderId"), null);
		assertEquals("5000", order.amount);
		assertEquals("1", order.state);
		assertEquals(order.authNo, r.getString("authNo"));
	}

	@Test
	public void preAuthIsCompletedWithTheCardUnderItsAuthCodeOnly() throws Exception {
		MposServer.Order preAuth = paidOrder("20261216-PA001", "5000");
		Bundle b = request("ums.trade.preauth.complete.ogkg8cf2");
		b.putString("merOrderId", "20261216-PC001");
		b.putString("originOrderId", preAuth.orderId);
		// 654321 is not the 123456 that paidOrder stored, so the first call is refused with 授权码不符
		// before any card is presented.
		b.putString("originAuthNo", "654321");
		b.putString("finAmount", "4800");
		b.putBoolean("isShowEVoucherPage", false);
		Bundle r = call(b);
		assertEquals("fail", r.getString("preAuthFinStatus"));
		assertEquals("授权码不符", r.getString("resultInfo"));

		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		// The same bundle is sent again with the matching auth number and a presented card. This
		// time the completion is booked under its own merchant order id.
		b.putString("originAuthNo", "123456");
		r = call(b, typePin);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("preAuthFinStatus"));
		assertEquals("4800", r.getString("Amount"));
		assertEquals("1", server.findOrder(null, "20261216-PC001").state);
	}

	@Test
	public void completedPreAuthIsVoidedWithTheCard() throws Exception {
		MposServer.Order completion = paidOrder("20261216-PC002", "4800");
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle b = request("ums.trade.preauth.complete.cancel.z2nhgt43");
		b.putString("originOrderId", completion.orderId);
		b.putString("originMerOrderId", completion.merOrderId);
		b.putString("originAuthNo", "123456");
		// isUseBankcard is set to true, and the card and PIN this path asks for are supplied.
		b.putBoolean("isUseBankcard", true);
		Bundle r = call(b, new Step() {
			@Override
			public void run(UmsMposActivity activity) {
				terminal.enterPin("123456");
				// this path shows the slip whatever isShowEVoucherPage says: the user confirms it
				if ("page_electric_voucher".equals(page(activity))) {
					Fragment slip = activity.getFragmentManager().findFragmentById(android.R.id.content + 1);
					((ViewGroup) slip.getView()).getChildAt(1).performClick();
				}
			}
		});
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("preAuthFinCancelStatus"));
		assertEquals("15", completion.state);
	}

	/** The terminal's last known position, as a device with a fix has it. */
	public static void giveTheTerminalALocationFix(Context app) {
		// Turns on the GPS provider and sets a last-known position on the shadowed
		// LocationManager. It is public and static, so other test classes can call it with their
		// own context.
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	@Test
	public void balanceOfTheSwipedCardIsAnswered() throws Exception {
		// the terminal has a location fix: a balance inquiry fetches no merchant settings first
		giveTheTerminalALocationFix(app);
		// The server answers this balance for the card number in TRACK2, which is the part before
		// the D.
		server.balances.put("6222021234567890123", "123456");
		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		Bundle r = call(request("ums.trade.query.balance.ow3rvadd3"), typePin);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("resultStatus"));
		assertEquals("123456", r.getString("balance"));
		// the reader is let go once the result is back: the finished page shows no reader failure
		AlertDialog left = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(left == null || !left.isShowing());
	}

	@Test
	public void orderBookedByTheHostIsPaidByItsOrderId() throws Exception {
		giveTheTerminalALocationFix(app);
		// no function code: the plug-in books the order
		Bundle b = new Bundle();
		b.putString("billsMID", MID);
		b.putString("billsTID", TID);
		b.putString("merOrderId", "20261216-B0001");
		b.putString("amount", "2000");
		// open starts UmsMposActivity directly with these extras. No step is needed because
		// booking asks nothing of the user.
		Bundle r = open(b, null);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("resultStatus"));
		MposServer.Order order = server.findOrder(r.getString("orderId"), null);
		assertEquals("20261216-B0001", order.merOrderId);
		assertEquals("2000", order.amount);

		terminal.presentCard(TerminalService.Kind.MAG, TRACK2, null);
		b.putInt("functioncode", 1001);
		// The second open reuses the same extras with function code 1001 and the returned orderId,
		// and pays that order with the card.
		b.putString("orderId", r.getString("orderId"));
		r = open(b, cardholder);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("payStatus"));
		assertEquals("1", order.state);
	}

	@Test
	public void versionCheckAnswersTheHostsVersion() throws Exception {
		// the host's version, as the plug-in reads it on starting in the host's process
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1";
		// The version is set on the package info first, and AppVersionUtil is then initialised
		// again so it reads the new value.
		AppVersionUtil.getInstance().init(app);
		Bundle b = new Bundle();
		b.putInt("functioncode", 1006);
		Bundle r = open(b, null);
		assertEquals(AmountUtils.bundleToString(r), "success", r.getString("resultStatus"));
		assertEquals("3.2.1", r.getString("appVersion"));
	}

	@Test
	public void scanCodePayPaysTheBookedOrder() throws Exception {
		Bundle b = request("ums.trade.pay.wo8y2lsu");
		b.putString("merOrderId", "20261216-S0001");
		b.putString("amount", "1250");
		b.putString("payType", "POSMPAY");
		Bundle r = call(b, new Step() {
			@Override
			public void run(UmsMposActivity activity) {
				// When the plug-in asks for a scan, the capture screen is built from that intent
				// and its scanner view is given a code. Its result is then handed back to the
				// plug-in's activity.
				ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
				if (scan != null) {
					// the customer shows a payment code to the scanner
					CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
					ViewGroup content = (ViewGroup) capture.findViewById(android.R.id.content);
					((QRCodeView) content.getChildAt(0)).onScanResult("281234567890123456");
					shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).getResultCode(),
							shadowOf(capture).getResultIntent());
				}
				// After the scan, the result page is closed with its confirm button.
				if ("page_posmpay_result".equals(page(activity))) {
					tap(activity, "确定");
				}
			}
		});
		assertEquals("success", r.getString("payStatus"));
		// The scanned code comes back as paySerialNum.
		assertEquals("281234567890123456", r.getString("paySerialNum"));
		assertEquals("1", server.findOrder(null, "20261216-S0001").state);
	}

	@Test
	public void deviceConnectUploadsTheCrashLogThenConnects() throws Exception {
		File logs = new File(MyApplication.getLogDir());
		logs.mkdirs();
		// A crash log named log.cr.1 is written into the plug-in's log directory: one header line
		// and 20 stack lines.
		File crash = new File(logs, "log.cr.1");
		FileWriter w = new FileWriter(crash);
		w.write("FATAL EXCEPTION: main\n");
		for (int i = 0; i < 20; i++) {
			w.write("\tat com.chinaums.mpos.Line" + i + "\n");
		}
		w.close();
		int before = server.getErrorLogs().size();
		Bundle r = call(request("ums.device.connect.iertsl9s"));
		assertEquals("success", r.getString("resultStatus"));
		assertEquals(before + 1, server.getErrorLogs().size());
		// Connecting uploads exactly one error log, and its errType is 3|1.
		assertEquals("3|1", server.getErrorLogs().get(before).get("errType").getAsString());
		// The file may be deleted after the result arrives, so the test polls for up to 100 rounds
		// of 10 ms before checking that it is gone.
		for (int i = 0; i < 100 && crash.exists(); i++) {
			Thread.sleep(10);
		}
		assertFalse(crash.exists());
	}

	@Test
	public void terminalIdIsRead() throws Exception {
		Bundle r = call(request("ums.device.get.id.ounr0y6g"));
		assertEquals("success", r.getString("resultStatus"));
		// The device id in the result is read from the terminal.
		assertEquals("000012345678901234", r.getString("deviceId"));
	}
}
