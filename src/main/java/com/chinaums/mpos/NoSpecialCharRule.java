/*
 * Rejects a string that contains, anywhere, a character matched by specialCharPattern, the same
 * set KeyValueRule checks in Bundle values; a null string makes matcher throw.
 */
package com.chinaums.mpos;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoSpecialCharRule extends AbstractLabeledItem<String> {
    private final String specialCharPattern = "\\?|,|\"|\\|| |\r\n|\n|'";

    public NoSpecialCharRule() {
        super();
        label = "不能含有['][,][|][\"][\\]['][\\n][\\r\\n][?][空格]";
        description = "含有['][,][|][\"][\\]['][\\n][\\r\\n][?][空格]";
    }

    @Override
    public boolean validate(String item) {
        Pattern sp = Pattern.compile(specialCharPattern);
        Matcher sm = sp.matcher(item);
        return !sm.find();
    }

}
