package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.PayRequest;
import com.chinaums.mpos.net.base.PayResponse;

/**
 * Voids a paid order with the card that paid it.
 */
public class AcquireCancelAction {

	public static class Request extends PayRequest {
		public String amount;
	}

	public static class Response extends PayResponse {
	}
}
