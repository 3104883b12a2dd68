/*
 * Sends HTTP requests through one shared OkHttp client. get() enqueues the call and invokes the
 * listener on OkHttp's callback thread. post() encodes non-empty parameters as a form body and
 * sets fixed client headers, then the process-wide headers from initHeaders, then per-call
 * headers. It runs the call in an AsyncTask so the listener is called on the main thread. Every
 * response body goes to callBack, whatever its status, and only an IOException goes to onFail.
 */
package com.chinaums.commondhjt.net;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.service.DHJTManager;
import com.chinaums.commondhjt.utils.MyLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class HttpAsyncConnection {
    private static String Tag = "HttpAsyncConnection";
    /**
     * Static, so all instances share one connection pool and dispatcher.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .build();
    public String TAG = HttpAsyncConnection.class.getSimpleName();
    /**
     * Applied to every later post; the caller's map itself is kept, so later changes to it affect
     * later requests.
     */
    private static Map<String, String> headers;

    public static void initHeaders(Map<String, String> headers) {
        HttpAsyncConnection.headers = headers;
    }

    public HttpAsyncConnection() {
    }

    public void get(String url, final CallbackListener listener) {
        Request req = new Request.Builder().url(url).build();
        client.newCall(req).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                listener.onFail(e.getMessage(), e);
            }

            public void onResponse(Call call, Response resp) throws IOException {
                // Runs on OkHttp's background thread, not the main thread.
                listener.callBack(resp.body().string());
            }
        });
    }

    public void post(String url, ContentValues params,
                     final CallbackListener listener) {
        // Same as the four-argument form with no per-call headers.
        post(url, params, listener, null);
    }

    public void post(String url, ContentValues params,
                     final CallbackListener listener, ContentValues header) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (params != null) {
            FormBody.Builder body = new FormBody.Builder();
            // Null and empty values are left out, so money "" is not sent at all; when params is
            // null, no body is set and the request stays a GET.
            for (String key : params.keySet()) {
                if (params.get(key) != null
                        && params.get(key).toString().length() > 0)
                    body.add(key, params.get(key).toString());
            }
            builder.post(body.build());
            MyLog.e("request_params", params.toString());
        }
        builder.addHeader("accept", "*/*");
        // header() replaces any earlier value of that name, so the static and per-call headers
        // below can override these; addHeader above appends instead.
        builder.header("connection", "Keep-Alive");
        builder.header("Accept-Encoding", "gzip,deflate,sdch");
        builder.header("User-Agent", "DHJTAndroidApp/" + ServerParams._version);

        try {
            // OkHttp accepts only ASCII header values, so the app name is URL-encoded; a null name
            // falls back to a fixed one.
            builder.header("App-Name", DHJTManager.getInstance().getAppname() == null ? "DhjtPlugin":
                    URLEncoder.encode(DHJTManager.getInstance().getAppname(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.header("App-Version", DHJTManager.getInstance().getAppVersion());
        builder.header("Os-Name", "Android");
        builder.header("Secret-Id", "Android");
        builder.header("Os-Version", Build.VERSION.RELEASE);
        builder.header("Bundle-Id", DHJTManager.getInstance().getContext().getPackageName());
        builder.header("Plugin-Version", "4.1.0");
        try {
            builder.header("Plugin-Name", URLEncoder.encode("DhjtPlugin", "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.header("Device-Model", Build.MODEL);
        builder.header("Device-SN", ServerParams.IMEI);

        // Applied after the fixed headers and before the per-call ones, so a per-call value wins
        // when names clash.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        if (header != null) {
            Set<String> keySet = header.keySet();
            for (String key : keySet) {
                builder.header(key, header.getAsString(key));
            }
        }
        Call call = client.newCall(builder.build());
        // execute() blocks, so it runs in doInBackground; the result is the body text or the
        // caught IOException, and onPostExecute on the main thread dispatches on its type.
        AsyncTask<Call, Intent, Object> task = new AsyncTask<Call, Intent, Object>() {
            protected Object doInBackground(Call... calls) {
                try {
                    Response response = calls[0].execute();
                    // The request sets Accept-Encoding itself, so OkHttp leaves the body
                    // compressed; gzip replies are inflated here, and other encodings are read as
                    // they are.
                    if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                        try (BufferedSource source = Okio.buffer(new GzipSource(response.body().source()))) {
                            return source.readUtf8();
                        }
                    }
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return e;
                }
            }

            protected void onPostExecute(Object result) {
                if ((result instanceof String)) {
                    String str = (String) result;
                    MyLog.d(Tag, str);
                    if (listener != null) {
                        listener.callBack(str);
                    }
                } else if (result instanceof Exception) {
                    Exception th = (Exception) result;
                    if (listener != null) {
                        listener.onFail(th.getMessage(), th);
                    }
                }
            }
        };
        task.execute(call);
    }

    public static abstract interface CallbackListener {
        public abstract void callBack(String s);

        public abstract void onFail(String message, Throwable e);
    }
}
