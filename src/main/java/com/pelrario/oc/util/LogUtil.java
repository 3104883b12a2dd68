/*
 * Logs at info level through android.util.Log. The private debug flag is false and nothing here
 * changes it, so both i methods stay silent while loge logs directly. writeFileSdcard appends a
 * UTF-8 message to AC/test.txt under the external storage root, creating the folder and file when
 * absent.
 */
package com.pelrario.oc.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class LogUtil {
	private static boolean debug = false;
	private static String tag = "pelrario";

	// 用默认的标签来统一打印
	public static void i(String str) {
		if (debug == true) {
			loge(tag, str);
		}
	}

	// 自定义TAG 来打印
	public static void i(String tags, String str) {
		if (debug == true) {
			loge(tags, str);
		}
	}

	public static void loge(String tag2, String msg) {
		// An empty message is dropped, and an empty tag falls back to the default tag.
		if (TextUtils.isEmpty(msg))
			return;
		if (TextUtils.isEmpty(tag2)) {
			tag2 = tag;
		}
		long length = msg.length();
		if (length <= 4096) {
			Log.i(tag2, msg);
		} else {
			Log.i(tag2, "length=== " + length);
			// A 10000-character message logs its length, then pieces of 4096, 4096 and 1808
			// characters.
			while (msg.length() > 4096) {
				String logContent = msg.substring(0, 4096);
				msg = msg.substring(4096);
				Log.i(tag2, "------------------- " + logContent);
			}
			Log.i(tag2, "------------------- " + msg);
		}
	}


	public static void writeFileSdcard(String message) {
		// 得到手机SD卡的根目录
		String path = Environment.getExternalStorageDirectory().getPath();
		File file = new File(path + "/AC/test.txt"); // 在SD卡的AC目录下新建test.txt文件
		FileOutputStream fos = null;

		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
			fos = new FileOutputStream(file, true);
			fos.write(message.getBytes("UTF-8"));
			LogUtil.i("打印完成");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
