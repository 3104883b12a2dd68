package com.chinaums.mpos;

import java.io.UnsupportedEncodingException;

/**
 * Byte length of a string in a given charset; null counts as 0.
 */
public class ByteLengthUtil {

	public static int getByteLength(String value, String charset) throws UnsupportedEncodingException {
		if (value == null) {
			return 0;
		}
		return value.getBytes(charset).length;
	}
}
