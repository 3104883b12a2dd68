/*
 * Parses RID hex strings exactly as AidParser does, null rows included.
 */
package com.chinaums.xgdswipe.util;

import java.util.List;

/**
 * 把十六进制的RID（CA公钥）参数转成EMV内核的字节数组。
 */
public class RidParser {

    public static byte[][] parse(List<String> rids) {
        return AidParser.parse(rids);
    }
}
