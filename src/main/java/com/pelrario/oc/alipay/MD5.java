package com.pelrario.oc.alipay;

import java.security.MessageDigest;

/**
 * Signs a text with a key: the MD5 of the text followed by the key, in the given charset, as
 * lower-case hex.
 */
public class MD5 {

    public static String sign(String text, String key, String inputCharset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + key).getBytes(inputCharset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
