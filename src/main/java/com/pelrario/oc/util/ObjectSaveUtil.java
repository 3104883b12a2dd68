/*
 * Saves Java-serialized objects in the private "user_data_save" SharedPreferences file as
 * uppercase hex strings. saveObject serializes with ObjectOutputStream and encodes with
 * bytesToHexString, and readObject decodes with StringToBytes and then deserializes. A
 * non-Serializable object makes writeObject throw, and the exception is caught, so nothing is
 * saved.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 利用SharedPreferences保存对象
 */
public class ObjectSaveUtil {

	private static final String FILENAME = "user_data_save";

	/**
	 * 保存object对象到文件中
	 */
	public static void saveObject(Context ctx, String key, Object object) {
		try {
			// 保存对象
			SharedPreferences.Editor sharedata = ctx.getSharedPreferences(
					FILENAME, Context.MODE_PRIVATE).edit();
			// 先将序列化结果写到byte缓存中，其实就分配一个内存空间
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// ObjectOutputStream是一个序列化工具，用来序列化
			ObjectOutputStream os = new ObjectOutputStream(bos);
			// 往os中写入对象的二进制流(序列化的过程)
			os.writeObject(object);
			// 将序列化对象作为字符串存储
			sharedata.putString(key, bytesToHexString(bos.toByteArray()));
			// commit writes synchronously; an IOException from this block is only logged, so
			// callers cannot tell that the save failed.
			sharedata.commit();
		} catch (IOException e) {

			e.printStackTrace();
			Log.e("", "保存obj失败");
		}
	}

	public static String bytesToHexString(byte[] src) {
		if (src == null) {
			return null;
		} else if (src.length == 0) {
			return "";
		}
		StringBuffer stringBuffer = new StringBuffer(src.length);
		String tmp;
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF maps negative bytes into 0–255, so byte -1 becomes 255 and gives
			// "ff", which is stored as "FF".
			tmp = Integer.toHexString(src[i] & 0xFF);
			// Values below 16 give a single digit, so a 0 is prepended; byte 10 gives "a" and is
			// written as "0A".
			if (tmp.length() < 2)
				stringBuffer.append(0);
			stringBuffer.append(tmp.toUpperCase());
		}
		return stringBuffer.toString();
	}

	/**
	 * 从文件中读取object对象
	 */
	public static Object readObject(Context ctx, String key) {
		try {
			SharedPreferences sharedata = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
			if (sharedata.contains(key)) {
				String string = sharedata.getString(key, "");
				// An empty stored string returns null, as does a missing key or a caught read or
				// deserialization exception.
				if (TextUtils.isEmpty(string)) {
					return null;
				} else {
					// 将字符串转换成byte数组
					byte[] bytes = StringToBytes(string);
					// 由byte数组构建输入流
					ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
					// ObjectInputStream是一个序列化工具，用来反序列化
					ObjectInputStream is = new ObjectInputStream(bis);
					// 获取被序列化的对象(反序列化)
					return is.readObject();
				}
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] StringToBytes(String values) {
		String temp = values.toUpperCase().trim();
		// An odd length cannot be split into two-digit pairs, so null is returned; the input was
		// upper-cased first so lowercase hex also decodes.
		if ((temp.length() % 2) != 0) {
			return null;
		}

		int length = temp.length() / 2;
		// 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
		char[] hexChars = temp.toCharArray();
		byte[] buffer = new byte[length];
		// 将十六进制表示的字符换成字节
		for (int i = 0, pos = 0; pos < temp.length(); pos++) {
			// 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
			if (hexChars[pos] >= '0' && hexChars[pos] <= '9') {
				i = (hexChars[pos] - '0') * 16;
			} else if (hexChars[pos] >= 'A' && hexChars[pos] <= 'F') {
				// Subtracting 55 maps 'A' (65) to 10, up to 'F', which maps to 15.
				i = (hexChars[pos] - 55) * 16;
			} else {
				return null;
			}
			pos++;
			if (hexChars[pos] >= '0' && hexChars[pos] <= '9') {
				i += (hexChars[pos] - '0');
			} else if (hexChars[pos] >= 'A' && hexChars[pos] <= 'F') {
				i += (hexChars[pos] - 55);
			} else {
				return null;
			}
			// After the second digit pos is odd, so pos / 2 is this byte's index; "3F" gives
			// 3*16+15 = 63 at index 0.
			buffer[pos / 2] = (byte) i;
		}

		return buffer;
	}
}
