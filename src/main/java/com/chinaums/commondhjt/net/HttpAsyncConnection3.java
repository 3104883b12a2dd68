/*
 * Performs one HTTP GET or POST with HttpURLConnection as a Runnable queued on
 * HttpAsyncConnectionManager. A create() overload stores the method, URL, body and listener, then
 * pushes the instance; the manager later calls run(). run() calls didComplete after success and
 * after any caught IOException. Response text and error messages alike go through the static
 * Handler as DID_SUCCEED, so callBack gets the body or a DHJTExcepMessage text. POST accepts
 * statuses 200 to 399 and inflates gzip bodies, with 15-second connect and read timeouts.
 */
package com.chinaums.commondhjt.net;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.chinaums.commondhjt.model.DHJTExcepMessage;
import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.utils.MyLog;
import com.chinaums.commondhjt.utils.NetTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpAsyncConnection3 implements Runnable {
    private static String Tag = "HttpAsyncConnection";
    private static final int GET = 0;
    private static final int POST = 1;
    private static final int PUT = 2;
    private static final int DELETE = 3;
    private static final int BITMAP = 4;
    public static final int DID_START = 0;
    public static final int DID_ERROR = 1;
    public static final int DID_SUCCEED = 2;
    private String url;
    private int method;
    private ContentValues data;
    private String stringData;
    private CallbackListener listener;
    private ContentValues header;
    public String TAG = HttpAsyncConnection.class.getSimpleName();

    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that first
     * initializes this class, and callBack runs there; only DID_SUCCEED acts, taking the listener
     * from msg.obj and the text from the callbackkey entry.
     */
    private static final Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DID_START:
                    break;
                case DID_ERROR:
                    break;
                case DID_SUCCEED:
                    @SuppressWarnings("rawtypes")
                    CallbackListener handler = (CallbackListener) msg.obj;
                    Bundle b = msg.getData();
                    if (handler != null && b != null) {
                        MyLog.i(Tag, "网络请求返回data------>" + b.toString());
                        handler.callBack(b.getString("callbackkey"));
                    }
                    break;
            }
        }
    };

    /**
     * Leaves stringData null, so run() serializes the ContentValues with NetTool.parse2String.
     */
    public void create(int method, String url, ContentValues data,
                       CallbackListener listener, ContentValues header) {
        this.method = method;
        this.url = url;
        this.data = data;
        this.listener = listener;
        this.header = header;
        HttpAsyncConnectionManager.getInstance().push(this);
    }

    /**
     * Takes a ready body string, which run() sends as it is instead of data.
     */
    public void create(int method, String url, String data,
                       CallbackListener listener) {
        this.method = method;
        this.url = url;
        this.stringData = data;
        this.listener = listener;
        this.header = new ContentValues();
        HttpAsyncConnectionManager.getInstance().push(this);
    }

    public void get(String url, CallbackListener listener) {
        // Passes an empty body string, which the GET branch never writes.
        create(GET, url, "", listener);
    }

    public void post(String url, ContentValues params,
                     CallbackListener listener) {
        create(POST, url, params, listener, new ContentValues());
    }

    public void post(String url, ContentValues params,
                     CallbackListener listener, ContentValues header) {
        create(POST, url, params, listener, header);
    }

    public void post(String url, String params, CallbackListener listener) {
        create(POST, url, params, listener);
    }

    @Override
    public void run() {
        URL url = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            // A timeout raises an IOException in the request block and is reported with the
            // network error message.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);

        } catch (MalformedURLException e) {
            // Both early failures report and call didComplete themselves, because they return
            // before the call at the end.
            MyLog.e(TAG, DHJTExcepMessage.MALFORMEDURLEXCEPTION.getMsg());
            e.printStackTrace();
            sendMessage(DHJTExcepMessage.MALFORMEDURLEXCEPTION.getMsg());
            HttpAsyncConnectionManager.getInstance().didComplete(this);
            return;
        } catch (IOException e) {
            MyLog.e(TAG, DHJTExcepMessage.NETEXCEPTION.getMsg());
            e.printStackTrace();
            sendMessage(DHJTExcepMessage.NETEXCEPTION.getMsg());
            HttpAsyncConnectionManager.getInstance().didComplete(this);
            return;
        }
        try {
            String result = "";
            byte[] data = null;
            switch (method) {
                case GET: {
                    conn.setRequestMethod("GET");
                    // The GET branch checks neither status nor gzip; on an error status,
                    // getInputStream throws IOException, which becomes the network error message.
                    InputStream is = conn.getInputStream();
                    data = NetTool.readInputStream(is);
                    is.close();
                    result = new String(data);
                    sendMessage(result);
                }
                break;
                case POST: {
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("accept", "*/*");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("Accept-Encoding", "gzip,deflate,sdch");
                    conn.setRequestProperty("User-Agent", "DHJTAndroidApp/" + ServerParams._version);

                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    // stringData wins when set; the bytes use the platform default charset, which
                    // is UTF-8 on Android.
                    byte[] output = (this.stringData != null ? this.stringData : NetTool.parse2String(this.data)).getBytes();
                    OutputStream os = conn.getOutputStream();
                    os.write(output);
                    os.close();
                    int resCode = conn.getResponseCode();
                    MyLog.e(Tag, "responseCode===" + resCode);
                    // Accepts 200 through 399; a 500, for example, throws ConnectException, an
                    // IOException, so callBack gets the NETEXCEPTION message instead of the
                    // server's body.
                    if (resCode > 199 && resCode < 400) {
                        InputStream is = conn.getInputStream();
                        if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                            is = new GZIPInputStream(is);
                        }
                        data = NetTool.readInputStream(is);
                        is.close();
                        result = new String(data);
                        MyLog.e(Tag, "网络请求后返回参数：" + result);
                        sendMessage(result);
                    } else {
                        throw new ConnectException("网络连接错误");
                    }
                }
                break;
            }

        } catch (ProtocolException e1) {
            // ProtocolException is an IOException subclass, so it is caught first to get its own
            // message.
            MyLog.e(TAG, "异常0" + DHJTExcepMessage.PROTOCOLEXCEPTION.getMsg() + ";" + e1.toString());
            sendMessage(DHJTExcepMessage.PROTOCOLEXCEPTION.getMsg());
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e(TAG, "异常1" + DHJTExcepMessage.NETEXCEPTION.getMsg() + ";" + e.toString());
            sendMessage(DHJTExcepMessage.NETEXCEPTION.getMsg());

        } finally {
            // conn is non-null here because failures to open it returned earlier.
            conn.disconnect();
        }
        HttpAsyncConnectionManager.getInstance().didComplete(this);
    }

    @SuppressWarnings("rawtypes")
    private void sendMessage(String resultStr) {
        // Success and error text both use DID_SUCCEED with the listener as obj; this class never
        // sends DID_ERROR.
        Message msg = Message.obtain(handler, DID_SUCCEED, listener);
        Bundle b = new Bundle();
        b.putString("callbackkey", resultStr);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * Receives either the body or an error message on the handler's thread.
     */
    public static interface CallbackListener {
        public void callBack(String resultStr);
    }

}
