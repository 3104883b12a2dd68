package com.pelrario.oc.volleynet;

import com.android.volley.Response;

/**
 * A file fetched by its address alone (no parameters), such as a notice's attachment.
 */
public class FileRequest2 extends FileRequest {

    public FileRequest2(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    /** The file's name as the server gave it: what follows "filename=" in its Content-Disposition. */
    public static String getfilename() {
        String header = FileRequest.getfilename();
        return header.substring(header.indexOf("filename=") + 9);
    }
}
