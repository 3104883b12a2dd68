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
 * Page "page_pre_auth_complete" (1011): books the completion order for the caller's merOrderId and
 * finAmount against the pre-authorisation (originOrderId, originAuthNo), then completes it with the
 * card on the swipe page as type 6.
 */
public class PreAuthCompleteFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_pre_auth_complete);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BookOrderAction.Request request = new BookOrderAction.Request();
		request.merOrderId = args.getString("merOrderId");
		request.amount = args.getString("finAmount");
		request.originOrderId = args.getString("originOrderId");
		request.originAuthNo = args.getString("originAuthNo");
		request.memo = args.getString("memo");
		request.operator = args.getString("operator");
		request.consumerPhone = args.getString("consumerPhone");
		request.billsMID = args.getString("billsMID");
		request.billsTID = args.getString("billsTID");
		sendRequest(request, NetManager.TIMEOUT.NORMAL, BookOrderAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setTransactionType(6);
				transactionInfo.setOrderId(((BookOrderAction.Response) baseResponse).orderId);
				transactionInfo.setMerOrderId(args.getString("merOrderId"));
				transactionInfo.setAuthNo(args.getString("originAuthNo"));
				transactionInfo.setAmount(AmountUtils.parseAmount(args.getString("finAmount")));
				transactionInfo.setOperator(args.getString("operator"));
				transactionInfo.setMemo(args.getString("memo"));
				transactionInfo.signMobileNo = args.getString("consumerPhone");
				transactionInfo.setSupportICCard(true);
				transactionInfo.setSupportQpass(true);
				transactionInfo.setShowEVoucherPage(args.getBoolean("isShowEVoucherPage", true));
				transactionInfo.setSaleSlipFavorite(args.getString("saleSlipFavorite"));
				transactionInfo.setTitle(MyApplication.getResString(R.string.umsmpospi_pre_auth_complete));
				transactionInfo.setHint(MyApplication.getResString(R.string.umsmpospi_pay_with_ic_hint));
				Bundle bundle = new Bundle();
				bundle.putAll(args);
				bundle.putParcelable("TransactionInfo", transactionInfo);
				switchPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 6, errMsg));
			}

			@Override
			public void onTimeout(Context context) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 6,
						MyApplication.getResString(R.string.umsmpospi_connect_timeout)));
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
}
