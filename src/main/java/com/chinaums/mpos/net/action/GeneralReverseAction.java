package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Reverses a payment whose answer never came.
 */
public class GeneralReverseAction {

	public static class Request extends BaseRequest {
		public String orderId;
	}

	public static class Response extends BaseResponse {
	}
}
