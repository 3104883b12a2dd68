/*
 * Wraps org.json getters so a null object or a missing or mistyped key gives a fallback instead of
 * an exception: an empty string, -1, null or false, after the JSONException's stack trace prints.
 * A stored -1 or false looks the same as the fallback.
 */
package com.pelrario.oc.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/**解析返回的JSON字符串*/

	public static String getStr(JSONObject jobj, String param) {
		if (jobj != null) {
			try {
				return jobj.getString(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	public static Integer getInt(JSONObject jobj, String param) {
		if (jobj != null) {
			try {
				return jobj.getInt(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	
	public static JSONObject getJSONObject(JSONObject jobj, String param) {
		if (jobj != null) {
			try {
				return jobj.getJSONObject(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static boolean getBoolean(JSONObject jobj, String param) {
		if (jobj != null) {
			try {
				return jobj.getBoolean(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
