/*
 * Runs each server call on a new background thread and delivers its outcome on the main thread
 * through a Handler on the main looper. sendRequest can show a loading dialog, posts the request
 * with post, parses the reply with Gson, then picks one callback: timeout, failure with code -1
 * when no reply was parsed, success, or failure with the server's code. A shared generation
 * counter lets cancelAll drop every answer still in flight: each request remembers the counter
 * when sent, and its answer is ignored if the counter has changed by then.
 */
package com.chinaums.mpos.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppLogger;
import com.chinaums.mpos.DialogUtils;
import com.chinaums.mpos.ManagedComponent;
import com.chinaums.mpos.R;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Sends a request to the payment server: JSON POST to AppConfig.serverUrl + the action's name (the
 * request class, or the Action class it is nested in), answer as JSON in the given response class.
 * The callback runs on the main thread; a reply with errCode other than "0000" goes to onFail.
 */
public class NetManager implements ManagedComponent {

	/**
	 * Timeouts for post in milliseconds; the same value is used for connecting and for reading.
	 */
	public enum TIMEOUT {
		NORMAL(30000), SLOW(60000), VERY_SLOW(90000);

		final int millis;

		TIMEOUT(int millis) {
			this.millis = millis;
		}
	}

	/**
	 * Serves only as the ManagedComponent instance; all request work is static.
	 */
	private static final NetManager instance = new NetManager();
	private static final Gson gson = new Gson();
	/**
	 * Bumped by cancelAll; volatile so a value written on one thread is seen on the others.
	 */
	private static volatile int generation;

	public static NetManager getInstance() {
		return instance;
	}

	public static void sendRequest(Context context, BaseRequest request, TIMEOUT timeout,
			Class<? extends BaseResponse> responseClass, ActionCallback callback) {
		// Shorter form that shows no loading dialog.
		sendRequest(context, request, timeout, responseClass, false, callback);
	}

	public static void sendRequest(final Context context, final BaseRequest request, final TIMEOUT timeout,
			final Class<? extends BaseResponse> responseClass, final boolean showLoading, final ActionCallback callback) {
		if (showLoading) {
			DialogUtils.showLoadDialog(context, MyApplication.getResString(R.string.umsmpospi_connectInternet), false);
		}
		// Captured before the thread starts, so any cancelAll from this point on makes the answer
		// stale.
		final int sent = generation;
		// Built on the main looper so the callback runs on the UI thread wherever sendRequest is
		// called from.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseResponse response = null;
				boolean timedOut = false;
				String error = null;
				try {
					response = gson.fromJson(post(actionOf(request), gson.toJson(request), timeout.millis), responseClass);
					// Gson returns null for an empty body, for example an empty error stream, and
					// that becomes a failure here.
					if (response == null) {
						error = "服务器应答为空";
					}
				} catch (SocketTimeoutException e) {
					timedOut = true;
				} catch (Exception e) {
					AppLogger.warn("NetManager " + actionOf(request), e);
					error = MyApplication.getResString(R.string.umsmpospi_error_memo);
				}
				final BaseResponse result = response;
				final boolean isTimeout = timedOut;
				final String errMsg = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Answers from before the last cancelAll are dropped without any callback.
						if (sent != generation) {
							return;
						}
						if (showLoading) {
							DialogUtils.dismissLoading();
						}
						if (isTimeout) {
							callback.onTimeout(context);
						} else if (result == null) {
							// -1 marks a local failure: no reply, an empty one, or an exception
							// while sending or parsing.
							callback.onFail(context, "-1", errMsg, null);
						} else if ("0000".equals(result.errCode)) {
							callback.onSuccess(context, result);
						} else {
							callback.onFail(context, result.errCode, result.errInfo, result);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * For example, a request of class AcquireCancelAction.Request yields "AcquireCancelAction",
	 * while a top-level request class yields its own simple name.
	 */
	static String actionOf(BaseRequest request) {
		Class<?> type = request.getClass();
		return type.getEnclosingClass() != null ? type.getEnclosingClass().getSimpleName() : type.getSimpleName();
	}

	private static String post(String action, String json, int timeoutMillis) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.serverUrl + action).openConnection();
		try {
			conn.setConnectTimeout(timeoutMillis);
			conn.setReadTimeout(timeoutMillis);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// Status 400 and above read the error stream so the server's error body is still
			// parsed; getErrorStream may return null, which the loop treats as an empty body.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// disconnect runs even when writing or reading throws.
			conn.disconnect();
		}
	}

	/**
	 * Answers still on their way are dropped (the transaction they belong to has ended).
	 */
	public static void cancelAll() {
		generation++;
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public void destroy() {
	}
}
