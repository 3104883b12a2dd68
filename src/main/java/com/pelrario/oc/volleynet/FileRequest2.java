package com.pelrario.oc.volleynet;

import com.android.volley.Response;

/**
 * A file fetched by its address alone (no parameters), such as a notice's attachment.
 */
public class FileRequest2 extends FileRequest {

    public FileRequest2(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    /** The file's name as the server gave it: what follows "filename=" in its Content-Disposition, or null when there is none. */
    public static String getfilename() {
        String header = FileRequest.getfilename();
        int at = header.indexOf("filename=");
        if (at < 0) {
            return null;
        }
        String name = header.substring(at + 9).trim();
        if (name.startsWith("\"")) {
            int close = name.indexOf('"', 1);
            name = close > 0 ? name.substring(1, close) : name.substring(1);
        }
        return name;
    }
}
