/*
 * Turns the caller's refund arguments into a TransactionInfo of type 10 and switches straight to
 * the swipe page, which reads the card and carries out the refund. Nothing is sent to the server
 * from this page.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.TransactionInfo;

/**
 * Page "page_refund" (1017): refunds the original order (originOrderId) with the card that paid
 * it, on the swipe page as type 10.
 */
public class RefundFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_refund);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TransactionInfo transactionInfo = new TransactionInfo();
		transactionInfo.setTransactionType(10);
		// The refund is keyed on the original order: originOrderId becomes the TransactionInfo's
		// orderId.
		transactionInfo.setOrderId(args.getString("originOrderId"));
		transactionInfo.setMerOrderId(args.getString("merOrderId"));
		transactionInfo.setAmount(AmountUtils.parseAmount(args.getString("amount")));
		transactionInfo.setOperator(args.getString("operator"));
		transactionInfo.setMemo(args.getString("memo"));
		transactionInfo.setSupportICCard(true);
		transactionInfo.setSupportReversal(false);
		// Defaults to true, so the slip page is shown unless the caller passes false.
		transactionInfo.setShowEVoucherPage(args.getBoolean("isShowEVoucherPage", true));
		transactionInfo.setSaleSlipFavorite(args.getString("saleSlipFavorite"));
		transactionInfo.setTitle(MyApplication.getResString(R.string.umsmpospi_refund));
		transactionInfo.setHint(MyApplication.getResString(R.string.umsmpospi_pay_with_ic_hint));
		Bundle bundle = new Bundle();
		// All caller arguments are copied first and TransactionInfo is added after, so the swipe
		// page sees both; a caller key named TransactionInfo would be replaced.
		bundle.putAll(args);
		bundle.putParcelable("TransactionInfo", transactionInfo);
		switchPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
	}
}
