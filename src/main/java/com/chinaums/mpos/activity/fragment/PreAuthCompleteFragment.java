/*
 * Starts the completion of a pre-authorisation: it books an order through BookOrderFragment's
 * shared book step and supplies, in fill, the caller's values for the TransactionInfo. The booking
 * request starts from the caller's order but carries finAmount and the original order and
 * authorisation numbers.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.BookOrderAction;

/**
 * Page "page_pre_auth_complete" (1011): books the completion order for the caller's merOrderId and
 * finAmount against the pre-authorisation (originOrderId, originAuthNo), then completes it with the
 * card on the swipe page as type 6.
 */
public class PreAuthCompleteFragment extends BookOrderFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_pre_auth_complete);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BookOrderAction.Request request = callersOrder(args);
		// finAmount overwrites whatever amount callersOrder set, so the booking is for the final
		// sum.
		request.amount = args.getString("finAmount");
		request.originOrderId = args.getString("originOrderId");
		request.originAuthNo = args.getString("originAuthNo");
		book(request, 6, R.string.umsmpospi_pre_auth_complete);
	}

	@Override
	protected void fill(TransactionInfo transactionInfo) {
		transactionInfo.setMerOrderId(args.getString("merOrderId"));
		transactionInfo.setAuthNo(args.getString("originAuthNo"));
		transactionInfo.setAmount(AmountUtils.parseAmount(args.getString("finAmount")));
		transactionInfo.setMemo(args.getString("memo"));
		transactionInfo.signMobileNo = args.getString("consumerPhone");
		transactionInfo.setShowEVoucherPage(args.getBoolean("isShowEVoucherPage", true));
		transactionInfo.setSaleSlipFavorite(args.getString("saleSlipFavorite"));
	}
}
