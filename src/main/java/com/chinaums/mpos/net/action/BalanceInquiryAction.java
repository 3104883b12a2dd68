/*
 * Balance query: the request reuses all of PayRequest's card fields, and the reply carries
 * balance, pAccount and orderId beside errCode and errInfo.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayRequest;

public class BalanceInquiryAction {

	public static class BalanceInquiryRequest extends PayRequest {
	}

	public static class BalanceInquiryResponse extends BaseResponse {
		public String balance;
		public String pAccount;
		public String orderId;
	}
}
