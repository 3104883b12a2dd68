package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.PayRequest;

/**
 * Refunds (part of) a paid order; the reply is an AcquireCancelAction.Response.
 */
public class RefundAction {

	public static class RefundRequest extends PayRequest {
		/** the amount to refund (fen) */
		public String amount;
	}
}
