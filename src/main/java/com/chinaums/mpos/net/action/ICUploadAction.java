package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Sends the chip's final data (TC, script result, reversal data) after an IC transaction.
 */
public class ICUploadAction {

	public static class Request extends BaseRequest {
		public String boxId, tcIcData, scrRstIcData, icCardDataKsn, orderId, reversalIcData;
	}

	public static class Response extends BaseResponse {
	}
}
