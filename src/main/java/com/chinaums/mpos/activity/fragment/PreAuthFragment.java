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
 * Page "page_pre_auth" (1010): books an order for the caller's amount (a pre-authorisation comes
 * without a merOrderId), then authorises that amount on the card on the swipe page as type 5.
 */
public class PreAuthFragment extends BookOrderFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_pre_auth);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BookOrderAction.Request request = callersOrder(args);
		request.merOrderId = null; // booked without a merOrderId
		book(request, 5, R.string.umsmpospi_pre_auth);
	}

	@Override
	protected void fill(TransactionInfo transactionInfo) {
		transactionInfo.setAmount(AmountUtils.parseAmount(args.getString("amount")));
		transactionInfo.setMemo(args.getString("memo"));
		transactionInfo.signMobileNo = args.getString("consumerPhone");
		transactionInfo.setSupportReversal(true);
		transactionInfo.setShowEVoucherPage(args.getBoolean("isShowEVoucherPage", true));
		transactionInfo.setSaleSlipFavorite(args.getString("saleSlipFavorite"));
	}
}
