/*
 * Books an order on the server from the caller's arguments as soon as the page's activity exists,
 * and finishes the page with the outcome. The request comes from BookOrderFragment.callersOrder,
 * which the other booking pages share. On success the server's orderId and the caller's own
 * merOrderId are returned; failures and timeouts return a fail status coded 1000.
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
import com.chinaums.mpos.net.action.BookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Page "page_book_order" (1000): books the caller's order (merOrderId, amount in fen) and returns
 * the server's orderId, which a pay (1001) then pays.
 */
public class PlaceOrderFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_connectInternet);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sendRequest(BookOrderFragment.callersOrder(args), NetManager.TIMEOUT.NORMAL, BookOrderAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				Bundle result = new Bundle();
				result.putString("orderId", ((BookOrderAction.Response) baseResponse).orderId);
				// merOrderId is echoed from the arguments rather than taken from the reply, so the
				// caller gets back exactly what it sent.
				result.putString("merOrderId", args.getString("merOrderId"));
				result.putString("resultStatus", "success");
				result.putString("resultInfo", MyApplication.getResString(R.string.umsmpospi_success));
				finishPage(result);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				// Code 1000 ties the failure to this booking call, and the server's message
				// becomes the info.
				finishPage(PayBundleHelper.setFailStatusByCode(new Bundle(), 1000, errMsg));
			}

			@Override
			public void onTimeout(Context context) {
				// A timeout takes the same fail path as a server error, only with a fixed timeout
				// message.
				finishPage(PayBundleHelper.setFailStatusByCode(new Bundle(), 1000,
						MyApplication.getResString(R.string.umsmpospi_connect_timeout)));
			}
		});
	}
}
