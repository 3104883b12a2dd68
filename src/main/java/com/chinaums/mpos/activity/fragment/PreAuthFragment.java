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
import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.BookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Page "page_pre_auth" (1010): books an order for the caller's amount (a pre-authorisation comes
 * without a merOrderId), then authorises that amount on the card on the swipe page as type 5.
 */
public class PreAuthFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_pre_auth);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BookOrderAction.Request request = new BookOrderAction.Request();
		request.amount = args.getString("amount");
		request.memo = args.getString("memo");
		request.operator = args.getString("operator");
		request.consumerPhone = args.getString("consumerPhone");
		request.billsMID = args.getString("billsMID");
		request.billsTID = args.getString("billsTID");
		sendRequest(request, NetManager.TIMEOUT.NORMAL, BookOrderAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setTransactionType(5);
				transactionInfo.setOrderId(((BookOrderAction.Response) baseResponse).orderId);
				transactionInfo.setAmount(AmountUtils.parseAmount(args.getString("amount")));
				transactionInfo.setOperator(args.getString("operator"));
				transactionInfo.setMemo(args.getString("memo"));
				transactionInfo.signMobileNo = args.getString("consumerPhone");
				transactionInfo.setSupportICCard(true);
				transactionInfo.setSupportQpass(true);
				transactionInfo.setSupportReversal(true);
				transactionInfo.setShowEVoucherPage(args.getBoolean("isShowEVoucherPage", true));
				transactionInfo.setSaleSlipFavorite(args.getString("saleSlipFavorite"));
				transactionInfo.setTitle(MyApplication.getResString(R.string.umsmpospi_pre_auth));
				transactionInfo.setHint(MyApplication.getResString(R.string.umsmpospi_pay_with_ic_hint));
				Bundle bundle = new Bundle();
				bundle.putAll(args);
				bundle.putParcelable("TransactionInfo", transactionInfo);
				switchPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 5, errMsg));
			}

			@Override
			public void onTimeout(Context context) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 5,
						MyApplication.getResString(R.string.umsmpospi_connect_timeout)));
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
}
