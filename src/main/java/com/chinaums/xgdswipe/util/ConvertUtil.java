/*
 * Static byte helpers used by the parsers and notifiers: hex conversion in both directions,
 * one-byte-per-char text, BCD display and prefix comparison.
 */
package com.chinaums.xgdswipe.util;

import java.nio.charset.Charset;

/**
 * 字节、十六进制串和BCD的转换。
 */
public class ConvertUtil {

    private static final Charset ASCII = Charset.forName("ISO-8859-1");

    /** 小写十六进制；null为"" */
    public static String bytesToHex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift keeps every byte to two digits, including negative ones:
            // (byte)0xA5 gives "a5", never a sign-extended value.
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }

    /** 十六进制串转字节；null、奇数长度或非十六进制字符时为null */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            // Digits may be upper or lower case; a single bad character anywhere discards the
            // whole result.
            if (hi < 0 || lo < 0) return null;
            data[i] = (byte) ((hi << 4) | lo);
        }
        return data;
    }

    public static byte[] stringToBytes(String str) {
        // ISO-8859-1 maps each char up to 0xFF to exactly one byte; any other char becomes '?'.
        return str.getBytes(ASCII);
    }

    public static String bytesToString(byte[] data) {
        return new String(data, ASCII);
    }

    /** BCD码转数字串 */
    public static String bcdToString(byte[] bcd) {
        // Each nibble becomes one character, e.g. {0x12, 0x34} gives "1234"; a nibble above 9
        // comes out as a letter.
        return bytesToHex(bcd);
    }

    /** 比较两个数组的前len个字节 */
    public static boolean compareBytes(byte[] a, byte[] b, int len) {
        if (a == null || b == null || a.length < len || b.length < len) return false;
        for (int i = 0; i < len; i++) {
            if (a[i] != b[i]) return false;
        }
        return true;
    }
}
