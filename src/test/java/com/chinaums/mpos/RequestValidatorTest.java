/*
 * Exercises RequestValidator.validate on request Bundles and compares the refusal text it writes
 * into a result Bundle. Each test starts from a well-formed payment or a small hand-built request
 * and breaks one field at a time. The helper check turns every call into null on a pass or into
 * the refusal text, so most assertions read as expected messages. Together the tests pin the order
 * of the checks, length bounds at their edges, the character rules, and the amount and extension
 * formats.
 */
package com.chinaums.mpos;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks a request passes before the plug-in opens: RequestValidator and its field rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestValidatorTest {

	private static final String PAY = "ums.trade.pay.wo8y2lsu";

	/**
	 * Baseline payment that passes every rule; each test takes a fresh copy from here and changes
	 * only the field under test.
	 */
	private static Bundle pay() {
		Bundle b = new Bundle();
		b.putString("functionType", PAY);
		b.putString("merOrderId", "20261216-WB0001");
		b.putString("amount", "1250");
		b.putString("sign", "c2lnbg");
		b.putString("billsMID", "898310048990001");
		b.putString("billsTID", "00000001");
		return b;
	}

	/** Refusal text for the request, or null when it passes. */
	private static String check(Bundle request) {
		Bundle result = new Bundle();
		boolean ok = RequestValidator.validate(request, result);
		// The boolean result and the checkResultStatus flag must agree; the flag defaults to true,
		// so a pass that writes no flag still agrees.
		assertEquals(ok, result.getBoolean("checkResultStatus", true));
		return ok ? null : result.getString("checkResultInfo");
	}

	@Test
	public void wellFormedPayPasses() {
		assertEquals(null, check(pay()));
	}

	@Test
	public void unknownOrMissingFunctionTypeIsAnInvalidInterface() {
		Bundle b = pay();
		b.remove("functionType");
		assertEquals("无效接口", check(b));
		// A present but unknown type is refused with the same text as a missing one.
		b.putString("functionType", "ums.device.query.print.cpuhqbfa");
		assertEquals("无效接口", check(b));
	}

	@Test
	public void lengthRules() {
		Bundle reprint = new Bundle();
		reprint.putString("functionType", "ums.trade.resupply.voucher.57pxfv4r");
		// 17 characters where exactly 18 are required.
		reprint.putString("orderId", "12345678901234567");
		assertEquals("[orderId]:不等于18个字符", check(reprint));

		Bundle b = pay();
		b.putString("merOrderId", "1234567890");
		assertEquals("[merOrderId]:少于11个字符", check(b));

		b = pay();
		// new String(new char[n]).replace builds a run of n letters: 257 is one over the bound,
		// and 256 on the next lines passes, so the bound is inclusive.
		b.putString("memo", new String(new char[257]).replace('\0', 'a'));
		assertEquals("[memo]:多于256个字符", check(b));
		b.putString("memo", new String(new char[256]).replace('\0', 'a'));
		assertEquals(null, check(b));
	}

	@Test
	public void memoWithSpecialCharacterIsRefused() {
		Bundle b = pay();
		// The space is the only character here that is neither a letter nor a digit.
		b.putString("memo", "seq 001");
		assertTrue(check(b).startsWith("[memo]:含有"));
	}

	@Test
	public void extensionRules() {
		Bundle b = pay();
		Bundle ext = new Bundle();
		// 50 Chinese characters are 100 bytes in GBK: one over the limit.
		ext.putString("abc", new String(new char[50]).replace('\0', '中'));
		b.putBundle("extension", ext);
		assertEquals("[extension]:多于99个字节", check(b));

		ext = new Bundle();
		// A digit in the key breaks the three-letter rule.
		ext.putString("ab1", "x");
		b.putBundle("extension", ext);
		assertEquals("[extension]:key必须为3位字母", check(b));

		ext = new Bundle();
		ext.putString("abc", "x|y");
		b.putBundle("extension", ext);
		assertTrue(check(b).startsWith("[extension]:含有"));
	}

	@Test
	public void amountMustBeWholeFenAboveZero() {
		Bundle b = pay();
		// A decimal point is refused, and so is zero.
		b.putString("amount", "12.50");
		assertTrue(check(b).startsWith("[amount]:"));
		b.putString("amount", "0");
		assertTrue(check(b).startsWith("[amount]:"));
	}

	@Test
	public void billsAreCheckedLastAndOneAtATime() {
		Bundle b = pay();
		// Both bill numbers are one character short, yet only billsMID is reported, so validation
		// stops at the first failing field; removing sign later reports sign while billsTID is
		// still wrong, so sign is checked before the bill numbers.
		b.putString("billsMID", "89831004899000");
		b.putString("billsTID", "0000001");
		assertEquals("[billsMID]:不等于15个字符", check(b));
		b.putString("billsMID", "898310048990001");
		assertEquals("[billsTID]:不等于8个字符", check(b));
		b.remove("sign");
		assertEquals("[sign]:为空", check(b));
	}

	@Test
	public void orderQueryNeedsOneWellFormedId() {
		Bundle q = new Bundle();
		q.putString("functionType", "ums.trade.query.order.x4o1jmkb");
		q.putString("billsMID", "898310048990001");
		q.putString("billsTID", "00000001");
		// Neither orderId nor merOrderId is present; adding merOrderId alone is enough to pass.
		assertEquals("orderId与merOrderId不能都为空", check(q));
		q.putString("merOrderId", "20261216-WB0001");
		assertEquals(null, check(q));
	}
}
