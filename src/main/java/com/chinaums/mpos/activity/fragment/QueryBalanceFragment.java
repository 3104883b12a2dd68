package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.BookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Page "page_query_balance" (1018): the swipe page reads the card against an order the server
 * knows, so this books one with no amount, then asks the card's balance on the swipe page as
 * type 14.
 */
public class QueryBalanceFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_query_balance);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BookOrderAction.Request request = new BookOrderAction.Request();
		request.amount = "0";
		request.operator = args.getString("operator");
		request.billsMID = args.getString("billsMID");
		request.billsTID = args.getString("billsTID");
		sendRequest(request, NetManager.TIMEOUT.NORMAL, BookOrderAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setTransactionType(14);
				transactionInfo.setOrderId(((BookOrderAction.Response) baseResponse).orderId);
				transactionInfo.setOperator(args.getString("operator"));
				transactionInfo.setSupportICCard(true);
				transactionInfo.setSupportQpass(true);
				transactionInfo.setTitle(MyApplication.getResString(R.string.umsmpospi_query_balance));
				transactionInfo.setHint(MyApplication.getResString(R.string.umsmpospi_pay_with_ic_hint));
				Bundle bundle = new Bundle();
				bundle.putAll(args);
				bundle.putParcelable("TransactionInfo", transactionInfo);
				switchPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 14, errMsg));
			}

			@Override
			public void onTimeout(Context context) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 14,
						MyApplication.getResString(R.string.umsmpospi_connect_timeout)));
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
}
