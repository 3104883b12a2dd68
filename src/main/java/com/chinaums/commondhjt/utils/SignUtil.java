/*
 * Gets a signature from a remote signing service. sign flattens a Bundle into JSON with
 * bundleToJson, posts it along with billsMID, and passes the returned sign string, or an error, to
 * the caller's listener.
 */
package com.chinaums.commondhjt.utils;

import android.content.ContentValues;
import android.os.Bundle;

import com.chinaums.commondhjt.net.HttpAsyncConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtil {
	private SignUtil() {
	}

	private static SignUtil util = new SignUtil();
	public static SignUtil getUtil() {
		return util;
	}

	public void sign(Bundle bundle, final HttpAsyncConnection.CallbackListener callBack){
		ContentValues param = new ContentValues();
		param.put("signValue", bundleToJson(bundle).toString());
		param.put("billsMID", bundle.getString("billsMID"));

		new HttpAsyncConnection().post("https://sign.example/expy_mobile_agent/sign", param, new HttpAsyncConnection.CallbackListener() {
			@Override
			public void callBack(String response) {
				JSONObject json = null;
				try {
					json = new JSONObject(response);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON is reported as a failure, and processing
					// stops.
					callBack.onFail("签名数据解析失败", e);
					return;
				}

				// optInt returns 0 when errCode is absent, so a reply without it counts as
				// success.
				if(json.optInt("errCode") != 0){
					callBack.onFail(json.optString("errMsg", "签名失败"), new Exception(response));
					return;
				}

				// optString returns an empty string when sign is missing, and that empty string is
				// still passed on as a success.
				callBack.callBack(json.optString("sign"));
			}

			@Override
			public void onFail(String msg, Throwable e) {
				callBack.onFail(msg, e);
			}
		});
	}

	public JSONObject bundleToJson(Bundle bundle){
		JSONObject json = new JSONObject();
		for (String key : bundle.keySet()){
			try {
				// Skips null values and values whose string form is empty. Every kept value is
				// stored as its string, so an int 5 becomes "5".
				if(bundle.get(key) != null && bundle.get(key).toString().length() > 0){
					json.put(key, "" + bundle.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

}
