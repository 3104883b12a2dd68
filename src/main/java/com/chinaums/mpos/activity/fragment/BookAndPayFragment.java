package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.MerchantHolder;
import com.chinaums.mpos.R;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.VerifyElements;

/**
 * Page "page_book_and_pay" (one-click pay, 1012): books the order for the caller's merOrderId and
 * amount, then goes on to the card (type 2), through the real-name elements page when the merchant
 * asks for any, or to the scan-code page for payType POSMPAY (type 13).
 */
public class BookAndPayFragment extends BookOrderFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_connectInternet);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		book(callersOrder(args), 2, R.string.umsmpospi_mechant_aquire);
	}

	private boolean scan() {
		return "POSMPAY".equals(args.getString("payType"));
	}

	@Override
	protected void fill(TransactionInfo transactionInfo) {
		// The call now has its order: the scan-code pay reads orderId from the call's Bundle.
		args.putString("orderId", transactionInfo.orderId);
		if (scan()) {
			transactionInfo.setTransactionType(13);
		}
		transactionInfo.setMerOrderId(args.getString("merOrderId"));
		transactionInfo.setAmount(AmountUtils.parseAmount(args.getString("amount")));
		transactionInfo.setMsgType("21000540");
		transactionInfo.setMemo(args.getString("memo"));
		transactionInfo.signMobileNo = args.getString("consumerPhone");
		transactionInfo.setSupportReversal(true);
		transactionInfo.setShowEVoucherPage(args.getBoolean("isShowEVoucherPage", true));
		transactionInfo.setSaleSlipFavorite(args.getString("saleSlipFavorite"));
	}

	@Override
	protected String nextPage(TransactionInfo transactionInfo) {
		if (scan()) {
			return "page_mobile_pay";
		}
		String page = "page_swipe_card";
		for (VerifyElements element : MerchantHolder.getMerchantInfo().verifyElementsList) {
			if ("1".equals(element.isVaild) && !"acctNo".equals(element.name)) {
				page = "page_verify_elements";
			}
		}
		return page;
	}
}
