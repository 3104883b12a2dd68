/*
 * Keeps two process-wide sets of BIN strings that load replaces wholesale and lookups query by
 * exact string match. Every method locks the class, so a lookup never runs in the middle of a
 * load.
 */
package com.chinaums.xgdswipe.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * 免密免签的卡BIN表A、B。键为卡号长度加卡号，取前8位。表由checkCard的binTables参数带入。
 */
public class CardBinTable {

    private static final Set<String> tableA = new HashSet<String>();
    private static final Set<String> tableB = new HashSet<String>();

    /** binTables为{"binAList":[{"bank":..,"bins":[..]}],"binBList":[..]}；null清空两表 */
    public static synchronized void load(String binTables) {
        // Both sets are emptied before parsing, so a null or malformed argument leaves no entries
        // from an earlier load.
        tableA.clear();
        tableB.clear();
        if (binTables == null) return;
        try {
            JSONObject tables = new JSONObject(binTables);
            fill(tableA, tables.optJSONArray("binAList"));
            fill(tableB, tables.optJSONArray("binBList"));
        } catch (JSONException e) {
            LogUtil2.warn("CardBinTable", "binTables格式错误");
        }
    }

    private static void fill(Set<String> table, JSONArray banks) throws JSONException {
        if (banks == null) return;
        for (int i = 0; i < banks.length(); i++) {
            JSONArray bins = banks.getJSONObject(i).optJSONArray("bins");
            for (int j = 0; bins != null && j < bins.length(); j++) {
                table.add(bins.getString(j));
            }
        }
    }

    public static synchronized boolean isInTableA(String bin) {
        return tableA.contains(bin);
    }

    public static synchronized boolean isInTableB(String bin) {
        return tableB.contains(bin);
    }
}
