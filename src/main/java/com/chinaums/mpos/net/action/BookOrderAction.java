package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Books an order for the calling app's merOrderId and amount (fen); the server answers with its
 * 18-digit orderId. Used by the one-click pay page before the card is read.
 */
public class BookOrderAction {

	public static class Request extends BaseRequest {
		public String merOrderId, amount, memo, operator, consumerPhone, billsMID, billsTID;
	}

	public static class Response extends BaseResponse {
		public String orderId;
	}
}
