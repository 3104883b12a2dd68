package com.pelrario.oc.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request that keeps the server's session: the session cookie that a reply sets (the login
 * reply first) is kept and sent back with every later request.
 */
public class SessionJsonObjectRequest extends JsonObjectRequest {
    private static String sessionCookie;

    public SessionJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return sessionHeaders();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        keepSession(response);
        return super.parseNetworkResponse(response);
    }

    /** The headers that carry the session, for the app's other requests. */
    public static Map<String, String> sessionHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (sessionCookie != null) {
            headers.put("Cookie", sessionCookie);
        }
        return headers;
    }

    /** Keeps the session cookie that a reply sets (its name=value part). */
    public static void keepSession(NetworkResponse response) {
        String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (cookie != null) {
            sessionCookie = cookie.split(";")[0];
        }
    }
}
