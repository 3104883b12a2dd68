package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Uploads a crash log (log = LogEncoder.encode of the file).
 */
public class PostErrorInfoAction {

	public static class PostErrorInfoRequest extends BaseRequest {
		public String phoneModel, manufacturer, appVersion, osVersion, errType, log;
	}

	public static class PostErrorInfoResponse extends BaseResponse {
	}
}
