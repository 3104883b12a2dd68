package com.pelrario.oc.volleynet;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pelrario.oc.util.SessionJsonObjectRequest;

import java.util.Map;

/**
 * A request whose reply is a file: the body comes back as bytes, and the file name the server
 * gives (its Content-Disposition header) is kept for getfilename(). Form parameters are sent
 * form-encoded.
 */
public class FileRequest extends Request<byte[]> {
    private static String filename;
    private final Response.Listener<byte[]> listener;
    private final Map<String, String> params;

    public FileRequest(int method, String url, Map<String, String> params,
                       Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    /** The Content-Disposition header of the last file received. */
    public static String getfilename() {
        return filename;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return SessionJsonObjectRequest.sessionHeaders();
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        filename = response.headers == null ? null : response.headers.get("Content-Disposition");
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        listener.onResponse(response);
    }
}
