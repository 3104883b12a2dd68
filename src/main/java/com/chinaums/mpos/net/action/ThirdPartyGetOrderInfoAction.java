package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseResponse;

/**
 * The order state of an order booked by the calling app (same query as GetOrderInfoAction).
 */
public class ThirdPartyGetOrderInfoAction {

	public static class Response extends BaseResponse {
		public String orderState;
	}
}
