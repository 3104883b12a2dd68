/*
 * A static logger. For every message it first posts the text asynchronously to a remote upload
 * endpoint through OkHttp. Only when DHJTSettings.LOG_SWITCH is on does it then write to logcat at
 * the chosen level and append a line to a daily text file under /sdcard. The level helpers w, e,
 * d, i and v all funnel into the private log method. delFile removes the dated file that
 * getDateBefore selects.
 */
package com.chinaums.commondhjt.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.service.DHJTSettings;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint({ "SimpleDateFormat", "SdCardPath" })
public class MyLog {


	private static char LOG_TYPE = 'v';

	private static Boolean LOG_WRITE_TO_FILE = true;// 是否将日志记录到文件
	// Days that getDateBefore subtracts; at 0, delFile targets today's file.
	private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;
	private static String LOGFILENAME = "MyLog";
	// The file name is LOGFILENAME, then the yyyy-MM-dd date from logfile, then ".txt", all inside
	// this directory.
	private static String LOG_PATH_SDCARD_DIR = "/sdcard/";

	// SimpleDateFormat is not thread-safe. These two formatters are used only inside the
	// class-synchronized writeLogtoFile and delFile, and uploadLog builds its own.
	private static SimpleDateFormat LogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 日志的输出格式
	private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");

	public static void w(String tag, String msg) { // 警告信息
		log(tag, msg, 'w');
	}

	public static void e(String tag, String msg) { // 错误信息
		log(tag, msg, 'e');
	}

	public static void d(String tag, String msg) {// 调试信息
		log(tag, msg, 'd');
	}

	public static void i(String tag, String msg) {// 一般信息
		log(tag, msg, 'i');
	}

	public static void v(String tag, String msg) {// 全部信息
		log(tag, msg, 'v');
	}

	// Each stack frame is logged first as its own error line with a null tag, then the message.
	// Any exception raised while doing this is dropped.
	public static void log(Exception e) {
		try {
			StackTraceElement[] trace = e.getStackTrace();
			for (StackTraceElement s : trace){
				log(null, s.toString(), 'e');
			}
			log(null, e.getMessage(), 'e');
		} catch (Exception e2) {
		}
	}

	private static void log(String tag, String msg, char level) {
		// The upload runs on every call, whether or not LOG_SWITCH is on.
		uploadLog(tag, msg);
		if (DHJTSettings.LOG_SWITCH) {
			if ('i' == level)
				Log.i(tag, msg);
			else if ('e' == level)
				Log.e(tag, msg);
			else if ('w' == level)
				Log.w(tag, msg);
			else if ('d' == level)
				Log.d(tag, msg);
			else
				Log.v(tag, msg);
			// File writing sits inside the switch check, so with LOG_SWITCH off nothing is written
			// to disk.
			if (LOG_WRITE_TO_FILE)
				writeLogtoFile(String.valueOf(level), tag, msg);
		}
	}

	// The day's file is opened in append mode for each line, and closed in finally, so no handle
	// stays open between calls.
	private static synchronized void writeLogtoFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
		try {
			Date nowtime = new Date();
			String needWriteFiel = logfile.format(nowtime);
			String needWriteMessage = LogSdf.format(nowtime) + " " + mylogtype
					+ " " + tag + " " + text;
			File file = new File(LOG_PATH_SDCARD_DIR, LOGFILENAME + needWriteFiel + ".txt");
			FileWriter filerWriter = new FileWriter(file, true);// 后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			try {
				bufWriter.write(needWriteMessage);
				bufWriter.newLine();
			} finally {
				bufWriter.close();
				filerWriter.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized void delFile() {// 删除日志文件
		String needDelFiel = logfile.format(getDateBefore());
		File file = new File(LOG_PATH_SDCARD_DIR, LOGFILENAME + needDelFiel + ".txt");
		if (file.exists()) {
			file.delete();
		}
	}

	// A new client is built for each call and the request is enqueued. Failures are ignored, and a
	// successful response's body is closed only to release it. Prefixing with "" turns a null tag
	// or field into the text "null".
	private static void uploadLog(String tag, String msg){
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		OkHttpClient client = builder.build();
		Request.Builder rqbuilder = new Request.Builder();
		rqbuilder.url("https://log.example/DHJTLog/upload");
		FormBody.Builder fbbuilder = new FormBody.Builder();
		fbbuilder.add("tag", "" + tag);
		fbbuilder.add("msg", "" + msg);
		fbbuilder.add("user", "" + ServerParams.getInstance()._employeeID);
		fbbuilder.add("shop", "" + ServerParams.getInstance()._shopID_for_mpos);
		fbbuilder.add("mobile", "" + ServerParams.getInstance()._mobileID_for_mpos);
		fbbuilder.add("device", "" + Build.DEVICE + "-" + Build.MODEL );
		fbbuilder.add("isDebug", "false");
		fbbuilder.add("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
		fbbuilder.add("plugin_version", "4.1.0");
		rqbuilder.post(fbbuilder.build());
		Request request = rqbuilder.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				response.body().close();
			}
		});
	}

	private static Date getDateBefore() {
		Date now = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		int day = c.get(Calendar.DATE);
		// Calendar normalizes the day field, so going past day 1 rolls back into the previous
		// month; for example, day 3 minus 5 lands two days before that month's last day.
		c.set(Calendar.DATE, day - SDCARD_LOG_FILE_SAVE_DAYS);
		return c.getTime();
	}
}
