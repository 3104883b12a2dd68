/*
 * Turns each hex string into bytes, keeping list order; an odd-length or non-hex entry becomes a
 * null row rather than an exception.
 */
package com.chinaums.xgdswipe.util;

import java.util.List;

/**
 * 把十六进制的AID参数转成EMV内核的字节数组。
 */
public class AidParser {

    public static byte[][] parse(List<String> aids) {
        byte[][] result = new byte[aids.size()][];
        for (int i = 0; i < result.length; i++) {
            result[i] = ConvertUtil.hexToBytes(aids.get(i));
        }
        return result;
    }
}
