/*
 * Checks every entry of a Bundle: each value must be a String containing none of the characters in
 * specialCharPattern, and each key must be exactly three ASCII letters. The first failing entry
 * ends the check and rewrites description to name which check failed. A null Bundle passes.
 */
package com.chinaums.mpos;

import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyValueRule extends AbstractLabeledItem<Bundle> {
    private final String specialCharPattern = "\\?|,|\"|\\|| |\r\n|\n|'";
    private final String keyPattern = "[A-Za-z]{3}";

    public KeyValueRule() {
        super();
        label = "不能含有['][,][|][\"][\\]['][\\n][\\r\\n][?][空格]";
        description = "含有['][,][|][\"][\\]['][\\n][\\r\\n][?][空格]";
    }

    @Override
    public boolean validate(Bundle item) {
        if (item != null) {
            try {
                Pattern sp = Pattern.compile(specialCharPattern);
                Pattern kp = Pattern.compile(keyPattern);
                for (String key : item.keySet()) {
                    String value = (String) item.get(key);
                    Matcher sm = sp.matcher(value);
                    if (sm.find()) {
                        description = "含有['][,][|][\"][\\]['][\\n][\\r\\n][?][空格]";
                        return false;
                    }
                    Matcher km = kp.matcher(key);
                    // matches() requires the whole key to fit, so "abc" passes while "ab" or
                    // "abcd" fail.
                    if (!km.matches()) {
                        description = "key必须为3位字母";
                        return false;
                    }
                }
            } catch (Exception e) {
                description = "value必须为String类型";
                return false;
            }
        }
        return true;
    }

}
