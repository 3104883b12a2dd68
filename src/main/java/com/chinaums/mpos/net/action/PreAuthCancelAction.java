package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;

/**
 * Voids a pre-authorisation (or its completion, msgType 29906543) without a card.
 */
public class PreAuthCancelAction {

	public static class PreAuthCancelRequest extends BaseRequest {
		public String billsMID, billsTID, orderId, msgType, merOrderId, authNo, operator, remark;
	}
}
