/*
 * Stand-in for the payment server the mPOS plug-in talks to through NetManager (the real one is
 * not named in the tree and cannot be had). Plain JSON over HTTP on 127.0.0.1: POST <base>/<action>
 * with the request object, answer with errCode "0000" or a refusal. It keeps merchants (with their
 * terminals) and orders in memory, so a query, void or refund finds what a pay stored; refunds add
 * up to at most the order's amount. Card data arrives encrypted by the terminal and is not read,
 * except track 2 (from the track block, decrypted with the terminals' track key): a pay answers its
 * card number masked and its type (chip or stripe, by the service code), a balance inquiry the
 * balance that balances holds for the card number. An approval stands for the bank's.
 */
package mposserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MposServer {

	/** A merchant with its terminals and the settings GetMerchantInfo hands out. */
	public static class Merchant {
		public String billsMID;
		public List<String> terminals = new ArrayList<String>();
		public String secuityCode = "";
		public String isAllowLocNull = "1";
		public List<Map<String, String>> verifyElementsList = new ArrayList<Map<String, String>>();
	}

	/** An order: state 0 new, 1 paid, 2 payment failed, 4 refunded in full, 15 voided. */
	public static class Order {
		public String orderId, merOrderId, billsMID, billsTID, amount, state = "0", authNo, voucherNo, refId,
				paySerialNum, dealDate, msgType, refundedAmount = "0", pAccount, cardType;
		/** the chip's final data (TC, script result) has come in */
		public boolean icUploaded;
	}

	private final HttpServer http;
	private final Gson gson = new Gson();
	private final Map<String, Merchant> merchants = new LinkedHashMap<String, Merchant>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final List<JsonObject> errorLogs = new ArrayList<JsonObject>();
	/** card number -> balance (fen), as the issuing banks would answer a balance inquiry */
	public final Map<String, String> balances = new LinkedHashMap<String, String>();
	/** the terminals' track key: the key a terminal encrypts with until others are loaded */
	public byte[] trackKey = hex("0123456789ABCDEFFEDCBA9876543210");
	private final AtomicLong serial = new AtomicLong(System.currentTimeMillis() % 1000000L);

	public MposServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/mpos/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				serve(exchange);
			}
		});
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized Merchant addMerchant(String billsMID, String... terminals) {
		Merchant m = new Merchant();
		m.billsMID = billsMID;
		for (String t : terminals) {
			m.terminals.add(t);
		}
		merchants.put(billsMID, m);
		return m;
	}

	/** Books an order as the calling app's back end does; returns its 18-digit orderId. */
	public synchronized String bookOrder(String billsMID, String billsTID, String merOrderId, String amount) {
		Order o = new Order();
		o.orderId = newOrderId();
		o.merOrderId = merOrderId;
		o.billsMID = billsMID;
		o.billsTID = billsTID;
		o.amount = amount;
		orders.put(o.orderId, o);
		return o.orderId;
	}

	public synchronized Order findOrder(String orderId, String merOrderId) {
		if (orderId != null && orders.containsKey(orderId)) {
			return orders.get(orderId);
		}
		for (Order o : orders.values()) {
			if (merOrderId != null && merOrderId.equals(o.merOrderId)) {
				return o;
			}
		}
		return null;
	}

	public synchronized List<JsonObject> getErrorLogs() {
		return new ArrayList<JsonObject>(errorLogs);
	}

	private String newOrderId() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%010d", serial.incrementAndGet());
	}

	private void serve(HttpExchange exchange) {
		try {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			String path = exchange.getRequestURI().getPath();
			String action = path.substring(path.lastIndexOf('/') + 1);
			JsonObject req = gson.fromJson(body.toString("UTF-8"), JsonObject.class);
			JsonObject resp;
			synchronized (this) {
				resp = answer(action, req == null ? new JsonObject() : req);
			}
			byte[] out = gson.toJson(resp).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}

	private static JsonObject ok() {
		JsonObject r = new JsonObject();
		r.addProperty("errCode", "0000");
		r.addProperty("errInfo", "成功");
		return r;
	}

	private static JsonObject refuse(String code, String info) {
		JsonObject r = new JsonObject();
		r.addProperty("errCode", code);
		r.addProperty("errInfo", info);
		return r;
	}

	private JsonObject answer(String action, JsonObject req) {
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		if ("GetServerTimeAction".equals(action)) {
			JsonObject r = ok();
			r.addProperty("ServerTime", now.substring(0, 12));
			return r;
		}
		if ("PostErrorInfoAction".equals(action)) {
			errorLogs.add(req);
			return ok();
		}
		if ("GetMerchantInfoAction".equals(action)) {
			return merchantInfo(req);
		}
		if ("BookOrderAction".equals(action)) {
			String mid = str(req, "billsMID");
			Merchant m = mid == null ? null : merchants.get(mid);
			if (m == null || !m.terminals.contains(str(req, "billsTID"))) {
				return refuse("2001", "商户或终端不存在");
			}
			if (findOrder(null, str(req, "merOrderId")) != null) {
				return refuse("1006", "商户订单号重复");
			}
			if (str(req, "originOrderId") != null) {
				// a pre-authorisation's completion: the pre-authorisation must stand, under its code
				Order p = findOrder(str(req, "originOrderId"), null);
				if (p == null || !"1".equals(p.state)) {
					return refuse("1003", "原交易不存在或不可完成");
				}
				if (p.authNo != null && !p.authNo.equals(str(req, "originAuthNo"))) {
					return refuse("1004", "授权码不符");
				}
			}
			JsonObject r = ok();
			r.addProperty("orderId", bookOrder(mid, str(req, "billsTID"), str(req, "merOrderId"), str(req, "amount")));
			return r;
		}
		if ("GetOrderInfoAction".equals(action)) {
			Order o = findOrder(str(req, "orderId"), str(req, "merOrderId"));
			if (o == null) {
				return refuse("1001", "订单不存在");
			}
			JsonObject r = ok();
			r.addProperty("orderState", o.state);
			r.addProperty("serverTime", now);
			r.addProperty("orderAmt", o.amount);
			r.addProperty("totalAmount", o.amount);
			r.add("resultSet", gson.toJsonTree(new Object[] { entry("orderId", o.orderId),
					entry("merOrderId", o.merOrderId), entry("Amount", o.amount), entry("billsMID", o.billsMID),
					entry("billsTID", o.billsTID), entry("authNo", o.authNo), entry("voucherNo", o.voucherNo),
					entry("refId", o.refId), entry("dealDate", o.dealDate) }));
			return r;
		}
		if ("GeneralReverseAction".equals(action)) {
			Order o = findOrder(str(req, "orderId"), null);
			if (o == null) {
				return refuse("1001", "订单不存在");
			}
			if ("1".equals(o.state)) {
				o.state = "2";
			}
			return ok();
		}
		if ("ICUploadAction".equals(action)) {
			Order o = findOrder(str(req, "orderId"), null);
			if (o == null) {
				return refuse("1001", "订单不存在");
			}
			o.icUploaded = true;
			return ok();
		}
		if ("BalanceInquiryAction".equals(action)) {
			Order o = findOrder(str(req, "orderId"), null);
			if (o == null) {
				return refuse("1001", "订单不存在");
			}
			String track = track2(req, o.orderId);
			String pan = track == null ? null : track.substring(0, track.indexOf('D'));
			if (pan == null || !balances.containsKey(pan)) {
				return refuse("1008", "发卡行未返回余额");
			}
			JsonObject r = ok();
			r.addProperty("balance", balances.get(pan));
			r.addProperty("pAccount", pan);
			r.addProperty("orderId", o.orderId);
			return r;
		}
		if ("PreAuthCancelAction".equals(action)) {
			Order o = findOrder(str(req, "orderId"), str(req, "merOrderId"));
			if (o == null || !"1".equals(o.state)) {
				return refuse("1003", "原交易不存在或不可撤销");
			}
			if (o.authNo != null && !o.authNo.equals(str(req, "authNo"))) {
				return refuse("1004", "授权码不符");
			}
			o.state = "15";
			return payResponse(o, now);
		}
		if ("AcquireCancelAction".equals(action)) {
			Order o = findOrder(str(req, "orderId"), str(req, "merOrderId"));
			if (o == null || !"1".equals(o.state)) {
				return refuse("1003", "原交易不存在或不可撤销");
			}
			o.state = "15";
			return payResponse(o, now);
		}
		if ("RefundAction".equals(action)) {
			Order o = findOrder(str(req, "orderId"), null);
			if (o == null || !"1".equals(o.state)) {
				return refuse("1003", "原交易不存在或不可退货");
			}
			// a refund of part of the order leaves it paid, with the rest still to refund
			long asked = Long.parseLong(str(req, "amount"));
			long refunded = Long.parseLong(o.refundedAmount);
			if (asked > Long.parseLong(o.amount) - refunded) {
				return refuse("1009", "退货金额超过可退金额");
			}
			o.refundedAmount = String.valueOf(refunded + asked);
			if (o.refundedAmount.equals(o.amount)) {
				o.state = "4";
			}
			JsonObject r = payResponse(o, now);
			r.addProperty("amount", String.valueOf(asked));
			return r;
		}
		if ("PayRequest".equals(action)) {
			return pay(req, now);
		}
		return refuse("9999", "未知交易");
	}

	private JsonObject merchantInfo(JsonObject req) {
		JsonObject signValue;
		try {
			signValue = gson.fromJson(str(req, "signValue"), JsonObject.class);
		} catch (Exception e) {
			signValue = null;
		}
		String mid = signValue == null ? null : str(signValue, "billsMID");
		String tid = signValue == null ? null : str(signValue, "billsTID");
		Merchant m = mid == null ? null : merchants.get(mid);
		if (m == null || !m.terminals.contains(tid)) {
			return refuse("2001", "商户或终端不存在");
		}
		if (str(req, "sign") == null || str(req, "sign").length() == 0) {
			return refuse("2002", "签名为空");
		}
		JsonObject r = ok();
		r.addProperty("isSupportSignatureLess", false);
		r.addProperty("secuityCode", m.secuityCode);
		r.addProperty("isAllowLocNull", m.isAllowLocNull);
		r.add("verifyElementsList", gson.toJsonTree(m.verifyElementsList));
		JsonObject qpass = new JsonObject();
		qpass.addProperty("isNeedPIN", true);
		qpass.addProperty("qpsLimit", 0);
		r.add("qPassPayParams", qpass);
		return r;
	}

	/** msgType 21000540 pay, 21000541 scan-code pay, 2990xxxx pre-auth voids; others pay too. */
	private JsonObject pay(JsonObject req, String now) {
		String msgType = str(req, "msgType");
		Order o = findOrder(str(req, "orderId"), str(req, "merOrderId"));
		if ("29905543".equals(msgType) || "29906543".equals(msgType)) {
			if (o == null || !"1".equals(o.state)) {
				return refuse("1003", "原交易不存在或不可撤销");
			}
			o.state = "15";
			return payResponse(o, now);
		}
		if (o == null) {
			return refuse("1001", "订单不存在");
		}
		if (!"0".equals(o.state) && !"2".equals(o.state)) {
			return refuse("1005", "订单已支付");
		}
		boolean scan = "21000541".equals(msgType);
		if (scan ? str(req, "paySerialNum") == null : str(req, "authData") == null) {
			o.state = "2";
			return refuse("1002", scan ? "付款码为空" : "读卡数据为空");
		}
		Merchant m = merchants.get(o.billsMID);
		JsonObject elements = req.has("verifyElements") && req.get("verifyElements").isJsonObject()
				? req.getAsJsonObject("verifyElements") : new JsonObject();
		for (Map<String, String> e : m == null ? new ArrayList<Map<String, String>>() : m.verifyElementsList) {
			if ("1".equals(e.get("isVaild")) && !"acctNo".equals(e.get("name")) && str(elements, e.get("name")) == null) {
				return refuse("1007", "实名要素缺失");
			}
		}
		o.state = "1";
		o.msgType = msgType;
		o.paySerialNum = str(req, "paySerialNum");
				o.authNo = String.format("%06d", serial.incrementAndGet() % 1000000L);
		o.voucherNo = String.format("%06d", serial.get() % 1000000L);
		o.refId = now.substring(2, 14);
		o.dealDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String track = track2(req, o.orderId);
		if (track != null) {
			String pan = track.substring(0, track.indexOf('D'));
			o.pAccount = pan.substring(0, 6) + pan.substring(6, pan.length() - 4).replaceAll(".", "*")
					+ pan.substring(pan.length() - 4);
			// the service code's first digit: 2 or 6 is a card with a chip
			char service = track.charAt(track.indexOf('D') + 5);
			o.cardType = service == '2' || service == '6' ? "IC卡" : "磁条卡";
		}
		return payResponse(o, now);
	}

	private JsonObject payResponse(Order o, String now) {
		JsonObject r = ok();
		r.addProperty("respCode", "00");
		r.addProperty("respInfo", "交易成功");
		r.addProperty("orderId", o.orderId);
		r.addProperty("merOrderId", o.merOrderId);
		r.addProperty("amount", o.amount);
		r.addProperty("authNo", o.authNo);
		r.addProperty("voucherNo", o.voucherNo);
		r.addProperty("voucherDate", now.substring(0, 8));
		r.addProperty("voucherTime", now.substring(8));
		r.addProperty("refId", o.refId);
		r.addProperty("paySerialNum", o.paySerialNum);
		r.addProperty("billsMID", o.billsMID);
		r.addProperty("billsTID", o.billsTID);
		r.addProperty("merchantId", o.billsMID);
		r.addProperty("termId", o.billsTID);
		r.addProperty("dealDate", o.dealDate);
		r.addProperty("currencyCode", "156");
		r.addProperty("pAccount", o.pAccount);
		r.addProperty("cardType", o.cardType);
		return r;
	}

	/**
	 * Track 2 (separator D) from the track block the terminal encrypted: the order id's last 12
	 * digits (as hex), the track random (the first 12 digits of authRandomNum) and the device id,
	 * then track 2 (as hex); null when the block does not open to that.
	 */
	private String track2(JsonObject req, String orderId) {
		String block = str(req, "track2DataKsn"), boxId = str(req, "boxId"), random = str(req, "authRandomNum");
		if (block == null || boxId == null || random == null || random.length() < 12) {
			return null;
		}
		try {
			byte[] key = new byte[24];
			System.arraycopy(trackKey, 0, key, 0, 16);
			System.arraycopy(trackKey, 0, key, 16, 8);
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
			String plain = hexOf(cipher.doFinal(hex(block)));
			String prefix = hexOf(orderId.substring(orderId.length() - 12).getBytes("US-ASCII")) + random.substring(0, 12)
					+ boxId;
			if (!plain.toUpperCase().startsWith(prefix.toUpperCase())) {
				return null;
			}
			String track2 = new String(hex(plain.substring(prefix.length())), "US-ASCII").trim().toUpperCase()
					.replace('=', 'D');
			return track2.indexOf('D') > 0 && track2.length() >= track2.indexOf('D') + 8 ? track2 : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	private static String hexOf(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02X", x & 0xff));
		}
		return s.toString();
	}

	private static Map<String, String> entry(String key, String value) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("key", key);
		m.put("value", value);
		return m;
	}
}
