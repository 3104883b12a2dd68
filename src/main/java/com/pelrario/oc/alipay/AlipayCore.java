package com.pelrario.oc.alipay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the string a partner request signs: the parameters without the empty ones and without
 * the signature itself, sorted by name and joined as name=value pairs.
 */
public class AlipayCore {

    /** The parameters without empty values and without "sign" and "sign_type". */
    public static Map<String, String> paraFilter(Map<String, String> sArray) {
        Map<String, String> result = new HashMap<String, String>();
        if (sArray == null) {
            return result;
        }
        for (Map.Entry<String, String> entry : sArray.entrySet()) {
            String value = entry.getValue();
            if (value == null || value.equals("") || entry.getKey().equalsIgnoreCase("sign")
                    || entry.getKey().equalsIgnoreCase("sign_type")) {
                continue;
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    /** The parameters sorted by name and joined as name=value&name=value. */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder prestr = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                prestr.append('&');
            }
            prestr.append(keys.get(i)).append('=').append(params.get(keys.get(i)));
        }
        return prestr.toString();
    }
}
