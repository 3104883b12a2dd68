package com.pelrario.oc.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank names by the bank's 3-digit clearing code (the first digits of its bank number).
 */
public class BankIcon {
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("102", "中国工商银行");
        NAMES.put("103", "中国农业银行");
        NAMES.put("104", "中国银行");
        NAMES.put("105", "中国建设银行");
        NAMES.put("301", "交通银行");
        NAMES.put("302", "中信银行");
        NAMES.put("303", "中国光大银行");
        NAMES.put("304", "华夏银行");
        NAMES.put("305", "中国民生银行");
        NAMES.put("306", "广发银行");
        NAMES.put("307", "平安银行");
        NAMES.put("308", "招商银行");
        NAMES.put("309", "兴业银行");
        NAMES.put("310", "上海浦东发展银行");
        NAMES.put("403", "中国邮政储蓄银行");
    }

    /**
     * The bank's name, or "" for a code not known.
     */
    public static String getBankCodeToName(String code) {
        String name = code == null ? null : NAMES.get(code.length() > 3 ? code.substring(0, 3) : code);
        return name == null ? "" : name;
    }
}
