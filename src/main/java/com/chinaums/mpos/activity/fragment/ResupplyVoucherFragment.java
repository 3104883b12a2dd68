/*
 * Reprints a paid order's slip. Once the reader connects it fetches the order's details from the
 * server, turns them into lines of text and prints them with PrintBillFragment's print. Its own
 * onPrinted and onFailed replace the parent's, so each outcome is returned as a type 3 result
 * built by PayBundleHelper instead of the parent's printStatus bundle.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * Page "page_resupply_voucher" (1003): prints the sales slip of a paid order again (type 3).
 */
public class ResupplyVoucherFragment extends PrintBillFragment {

	/**
	 * Kept in a field because the server callback needs the title after onConnected has returned.
	 */
	private TransactionInfo transactionInfo;

	@Override
	protected void onConnected() {
		transactionInfo = (TransactionInfo) args.get("TransactionInfo");
		GetOrderInfoAction.Request request = new GetOrderInfoAction.Request();
		request.orderId = transactionInfo.orderId;
		request.noDetailInfo = "0";
		sendRequest(request, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				GetOrderInfoAction.Response response = (GetOrderInfoAction.Response) baseResponse;
				// The slip starts with the transaction's title marked as a reprint, then one
				// "key：value" line per item of the reply, in the server's order.
				StringBuilder slip = new StringBuilder(transactionInfo.title).append("（重打印）\n");
				for (TransactionDetailResultInfo info : response.resultSet) {
					slip.append(info.key).append("：").append(info.value).append('\n');
				}
				print(slip.toString());
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				// Server errors and the timeout go through onFailed, so they end the page the same
				// way as a print failure.
				onFailed(errMsg);
			}

			@Override
			public void onTimeout(Context context) {
				onFailed("查询订单超时");
			}
		});
	}

	@Override
	protected void onPrinted(UMSSwipeBasic.PrintInfoResult result) {
		if (result == UMSSwipeBasic.PrintInfoResult.OK) {
			finishPage(PayBundleHelper.setSuccessStatus(new Bundle(), 3));
		} else {
			// A paper-out result is reported here as a general print failure.
			onFailed("打印失败");
		}
	}

	@Override
	protected void onFailed(String message) {
		finishPage(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 3, message));
	}
}
