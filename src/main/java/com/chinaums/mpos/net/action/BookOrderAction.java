package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Books an order for the calling app's merOrderId and amount (fen); the server answers with its
 * 18-digit orderId. Used by the one-click pay, pre-authorisation and balance pages before the card
 * is read; a pre-authorisation's completion names the pre-authorisation it completes.
 */
public class BookOrderAction {

	public static class Request extends BaseRequest {
		public String merOrderId, amount, memo, operator, consumerPhone, billsMID, billsTID, originOrderId,
				originAuthNo;
	}

	public static class Response extends BaseResponse {
		public String orderId;
	}
}
