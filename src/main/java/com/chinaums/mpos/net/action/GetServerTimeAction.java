/*
 * Server clock lookup: the request adds nothing beyond the location every BaseRequest carries, and
 * the reply adds only ServerTime.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

public class GetServerTimeAction {

	public static class GetServerTimeRequest extends BaseRequest {
	}

	/**
	 * ServerTime: yyyyMMddHHmm (12 characters).
	 */
	public static class GetServerTimeResponse extends BaseResponse {
		public String ServerTime;
	}
}
