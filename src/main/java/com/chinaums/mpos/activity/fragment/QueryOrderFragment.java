/*
 * Queries one order on the server as soon as the page's activity exists, and finishes the page
 * with what it found. The request carries both orderId and merOrderId from the arguments. On
 * success each key/value pair of the reply's result set is copied into the result bundle, followed
 * by payState and the success status; failures and timeouts return a fail status coded 1002.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Page "page_query_order" (1002): looks the order up by orderId or merOrderId and returns its state
 * as payState with the order's details.
 */
public class QueryOrderFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_connectInternet);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		GetOrderInfoAction.Request request = new GetOrderInfoAction.Request();
		request.orderId = args.getString("orderId");
		request.merOrderId = args.getString("merOrderId");
		request.noDetailInfo = "0";
		sendRequest(request, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				GetOrderInfoAction.Response response = (GetOrderInfoAction.Response) baseResponse;
				Bundle result = new Bundle();
				// Keys are used as the server sends them; a key named payState, resultStatus or
				// resultInfo is overwritten by the lines after the loop, which run last. With an
				// empty resultSet only those three entries are returned.
				for (TransactionDetailResultInfo info : response.resultSet) {
					result.putString(info.key, info.value);
				}
				result.putString("payState", response.orderState);
				result.putString("resultStatus", "success");
				result.putString("resultInfo", MyApplication.getResString(R.string.umsmpospi_success));
				finishPage(result);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				// Code 1002 marks the failure as coming from the order query.
				finishPage(PayBundleHelper.setFailStatusByCode(new Bundle(), 1002, errMsg));
			}

			@Override
			public void onTimeout(Context context) {
				// A timeout is reported like a server error, with a fixed timeout message.
				finishPage(PayBundleHelper.setFailStatusByCode(new Bundle(), 1002,
						MyApplication.getResString(R.string.umsmpospi_connect_timeout)));
			}
		});
	}
}
