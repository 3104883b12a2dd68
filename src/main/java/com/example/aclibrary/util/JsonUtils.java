/*
 * Reads typed values from a JSONObject without throwing. A null object, a missing key or a value
 * that cannot be coerced yields a fixed default after the exception is printed: an empty string,
 * -1, null or false. Callers cannot tell a stored -1 or false from a missing key.
 */
package com.example.aclibrary.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String getStr(JSONObject param, String key) {
        if (param != null) {
            try {
                // Non-string values are coerced; for example, the number 5 is returned as "5".
                return param.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static Integer getInt(JSONObject param, String key) {
        if (param != null) {

            try {
                // Numeric strings and doubles are coerced; for example, "12" gives 12 and 3.9
                // gives 3.
                return param.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static JSONObject getJSONObject(JSONObject param, String key) {
        if (param != null) {
            try {
                return param.getJSONObject(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean getBoolean(JSONObject param, String key) {


        if (param != null) {
            try {
                return param.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

}
