package com.pelrario.oc.volleynet;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.util.SessionJsonObjectRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the app's Volley requests (carrying the session) and queues them on the app's queue.
 */
public class VolleyNetCommon {

    public JsonObjectRequest jsonObjectRequest(int method, String url, JSONObject params, VolleyAbstract volleyAbstract,
                                               String tag, boolean shouldCache) {
        JsonObjectRequest request = new SessionJsonObjectRequest(method, url, params,
                volleyAbstract.jsonListener(), volleyAbstract.errorListener());
        request.setTag(tag);
        request.setShouldCache(shouldCache);
        return request;
    }

    public FileRequest fileRequest(int method, String url, VolleyAbstract volleyAbstract, String tag, Map<String, String> params) {
        FileRequest request = new FileRequest(method, url, params, volleyAbstract.fileListener(), volleyAbstract.errorListener());
        request.setTag(tag);
        return request;
    }

    public FileRequest2 fileRequestUrl(int method, String url, Response.Listener<byte[]> listener,
                                       Response.ErrorListener errorListener, String tag) {
        FileRequest2 request = new FileRequest2(method, url, listener, errorListener);
        request.setTag(tag);
        return request;
    }

    public void addQueue(Request<?> request) {
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        return MyApplication.getHttpQueues();
    }

    /**
     * What a failed request tells the user: a reply that is no JSON (the server's page instead
     * of an answer, as when the session has timed out) asks to log in again; the server's own
     * failure, a timeout and no connection each say so.
     */
    public static String errorMessage(VolleyError error) {
        if (error instanceof ParseError) {
            return "登录超时,请重新登录";
        } else if (error.toString().contains("ServerError")) {
            return "服务器异常!";
        } else if (error.toString().contains("TimeoutError")) {
            return "请求超时!";
        }
        return "网络异常，请检查网络连接！";
    }
}
