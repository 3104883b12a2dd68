package com.chinaums.mpos;

import android.content.Context;

import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Outcome of one NetManager request, delivered on the main thread. A refusal from the server goes
 * to onFail, which hands it on to onFailure; callers override either.
 */
public abstract class ActionCallback {

	public abstract void onSuccess(Context context, BaseResponse response);

	public abstract void onTimeout(Context context);

	public void onFail(Context context, String errCode, String errMsg, BaseResponse response) {
		onFailure(context, errCode, errMsg, response);
	}

	public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
	}
}
