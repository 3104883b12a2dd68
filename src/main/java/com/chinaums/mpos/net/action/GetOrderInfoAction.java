package com.chinaums.mpos.net.action;

import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * An order by orderId or merOrderId. orderState: 0 new, 1 paid, 2 payment failed, 3 voided,
 * 4 refunded; serverTime yyyyMMddHHmmss.
 */
public class GetOrderInfoAction {

	public static class Request extends BaseRequest {
		public String orderId;
		public String merOrderId;
		public String noDetailInfo;
	}

	public static class Response extends BaseResponse {
		public String orderState;
		public String serverTime;
		public String orderAmt;
		public String totalAmount;
		public List<TransactionDetailResultInfo> resultSet = new ArrayList<TransactionDetailResultInfo>();
	}
}
