package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.mpos.R;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.BookOrderAction;

/**
 * Page "page_query_balance" (1018): the swipe page reads the card against an order the server
 * knows, so this books one with no amount, then asks the card's balance on the swipe page as
 * type 14.
 */
public class QueryBalanceFragment extends BookOrderFragment {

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
		book(request, 14, R.string.umsmpospi_query_balance);
	}

	@Override
	protected void fill(TransactionInfo transactionInfo) {
	}
}
