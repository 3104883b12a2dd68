/*
 * Request and reply for the merchant settings lookup; the reply carries the signature-free limit,
 * security code, real-name elements, quick-pass parameters and location rule.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

import java.util.HashMap;
import java.util.List;

/**
 * The merchant's settings, looked up by the signed request (signValue holds billsMID/billsTID).
 */
public class GetMerchantInfoAction {

	public static class Request extends BaseRequest {
		public String sign;
		public String signValue;
		/**
		 * Every new request starts with "1" here unless the caller overwrites it.
		 */
		public String appTypeId = "1";
	}

	public static class Response extends BaseResponse {
		public boolean isSupportSignatureLess;
		public String supportSignatureLessAmount;
		public String paperSign;
		public String secuityCode;
		public List<VerifyElements> verifyElementsList;
		public HashMap<String, Object> qPassPayParams;
		public String isAllowLocNull;
	}
}
