package com.chinaums.mpos;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs a crash log for upload: gzip, then Base64 (no line breaks) so it travels as a JSON string.
 */
public class LogEncoder {

	public static String encode(byte[] data) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(data);
			gzip.close();
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return Base64.encodeToString(data, Base64.NO_WRAP);
		}
	}
}
