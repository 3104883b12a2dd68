/*
 * Eagerly created singleton reached through getManager; payInNormal takes a payment type, a JSON
 * string and a callback.
 */
package com.chinaums.commondhjt.service;

import com.chinaums.commondhjt.model.DHJTCallBack;

public class PayManager {

	private static PayManager manager = new PayManager();

	private PayManager() {

	}

	public static PayManager getManager() {
		return manager;
	}

	public void payInNormal(int type, String json, DHJTCallBack callBack) {
	}
}
