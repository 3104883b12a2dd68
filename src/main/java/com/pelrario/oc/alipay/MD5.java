package com.pelrario.oc.alipay;

import java.security.MessageDigest;

/**
 * The MD5 signature of a partner request: the lower-case hex MD5 of the text followed by the key,
 * in the given charset.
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
            throw new RuntimeException("MD5 signing failed, charset: " + inputCharset, e);
        }
    }
}
