/*
 * Two helpers for HTTP code. One drains an InputStream into a byte array; the other joins
 * ContentValues into a key=value&key=value string.
 */
package com.chinaums.commondhjt.utils;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetTool {
    public static byte[] readInputStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int valid = 0;
        // read returns -1 at end of stream. The stream is left open for the caller to close.
        while ((valid = is.read(buffer)) > -1){
            bos.write(buffer, 0, valid);
        }
        bos.flush();
        return bos.toByteArray();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String parse2String(ContentValues param){
        StringBuilder sb = new StringBuilder();
        for (String key : param.keySet()){
            Object o = param.get(key);
            // Values are appended unencoded, and a null value throws here.
            sb.append(key).append("=").append(o.toString()).append("&");
        }
        // Drops the trailing '&'. With an empty param, sb is empty and this call throws.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

}
