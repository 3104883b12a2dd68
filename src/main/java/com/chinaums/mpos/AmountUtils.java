/*
 * Static, stateless helpers: rendering a Bundle as text, masking card and phone numbers for
 * display, reading typed values from a map with defaults, testing strings for content, and turning
 * fen strings into long values.
 */
package com.chinaums.mpos;

import android.os.Bundle;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Helpers for amounts, masked numbers and loosely typed maps.
 */
public class AmountUtils {

	/**
	 * Each key becomes one "key=value" line with a trailing newline; an empty Bundle gives "" and
	 * a null one gives the text "null".
	 */
	public static String bundleToString(Bundle bundle) {
		if (bundle == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			sb.append(key).append('=').append(bundle.get(key)).append('\n');
		}
		return sb.toString();
	}

	public static String describeErrorCode(int errCode) {
		return "设备错误";
	}

	/**
	 * Keeps the first 6 and last 4 digits: "6222021234567890123" gives "622202*********0123".
	 */
	public static String formatAccount(String account) {
		return maskCardNumber(account);
	}

	/**
	 * Keeps the first 3 and last 4 digits of an 11-digit number: "13812345678" gives "138****5678".
	 */
	public static String formatPhoneNumber(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/**
	 * Lengths of 10 or fewer come back unchanged; otherwise length minus 10 stars go between the
	 * first 6 and last 4, so "6222021234567890" gives "622202******7890".
	 */
	public static String maskCardNumber(String cardNo) {
		if (cardNo == null || cardNo.length() <= 10) {
			return cardNo;
		}
		StringBuilder sb = new StringBuilder(cardNo.substring(0, 6));
		for (int i = 10; i < cardNo.length(); i++) {
			sb.append('*');
		}
		return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
	}

	public static boolean getBoolean(HashMap<String, Object> map, String key, boolean defValue) {
		Object value = map.get(key);
		if (value == null) {
			return defValue;
		}
		// Only the text "true", in any case, gives true; any other present value gives false, not
		// defValue.
		return Boolean.parseBoolean(value.toString());
	}

	public static int getInt(HashMap<String, Object> map, String key, int defValue) {
		Object value = map.get(key);
		if (value == null) {
			return defValue;
		}
		// BigDecimal accepts "12.7" and intValue truncates it to 12; non-numeric text throws
		// NumberFormatException.
		return new BigDecimal(value.toString()).intValue();
	}

	/**
	 * Unlike isNotEmpty, a whitespace-only string such as "  " counts as having no value.
	 */
	public static boolean hasValue(String str) {
		return str != null && str.trim().length() > 0;
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	public static boolean isValidPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * Amounts travel as fen strings; an empty value is 0.
	 */
	public static long parseAmount(String amount) {
		if (!hasValue(amount)) {
			return 0L;
		}
		// Only whole numbers parse: "1.00" throws NumberFormatException, while " 100 " gives 100
		// after trimming.
		return Long.parseLong(amount.trim());
	}
}
