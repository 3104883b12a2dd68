/*
 * Shows a finished transaction's sales slip, built from the TransactionInfo in the page arguments,
 * and hands the pay result back to the caller. onCreateView builds the text view and a confirm
 * button. onActivityCreated reads the TransactionInfo and either fills the slip or, when
 * showEVoucherPage is false, returns at once. The button, Back and the skip case all end in
 * returnVoucherResult, which relies on transactionInfo having been set in onActivityCreated.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.base.PayResponse;

/**
 * Page "page_electric_voucher": the sales slip of a finished transaction. Confirming it (or Back)
 * returns the success result with the transaction's details; with isShowEVoucherPage false the
 * result is returned at once.
 */
public class ElectricVoucherFragment extends BaseFragment {

	/**
	 * Set from the arguments in onActivityCreated; the button and Back handlers read it later, so
	 * they assume that step has run.
	 */
	private TransactionInfo transactionInfo;
	private TextView slipText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		slipText = new TextView(inflater.getContext());
		Button confirm = new Button(inflater.getContext());
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnVoucherResult();
			}
		});
		layout.addView(slipText);
		layout.addView(confirm);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		transactionInfo = (TransactionInfo) args.get("TransactionInfo");
		// Skipping the slip still finishes the page with the full result, so the caller gets the
		// same bundle whether or not the slip is shown.
		if (!transactionInfo.showEVoucherPage) {
			returnVoucherResult();
			return;
		}
		PayResponse r = transactionInfo.payResponse;
		StringBuilder slip = new StringBuilder();
		// A void sets siginTitle, so its own heading takes the place of the original pay's title.
		slip.append(transactionInfo.siginTitle != null ? transactionInfo.siginTitle : transactionInfo.title);
		if (transactionInfo.isRevocation) {
			slip.append("（撤销）");
		}
		// amount is in fen: 12345 is shown as 123.45元.
		slip.append("\n金额：").append(String.format("%.2f", transactionInfo.amount / 100.0)).append("元");
		slip.append("\n订单号：").append(transactionInfo.orderId);
		// Without a server reply the slip has only the heading, amount and order number.
		if (r != null) {
			slip.append("\n商户号：").append(r.merchantId).append("\n终端号：").append(r.termId);
			slip.append("\n凭证号：").append(r.voucherNo).append("\n授权码：").append(r.authNo);
			slip.append("\n参考号：").append(r.refId).append("\n日期：").append(r.dealDate);
		}
		slipText.setText(slip.toString());
	}

	private void returnVoucherResult() {
		// Pay details are added only when a server reply is attached; without one the bundle
		// carries just the success status for the transaction type.
		Bundle result = PayBundleHelper.setSuccessStatus(new Bundle(), transactionInfo.transactionType);
		if (transactionInfo.payResponse != null) {
			PayBundleHelper.fillPayDetails(result, transactionInfo);
		}
		finishPage(result);
	}

	@Override
	public boolean onBackPressed() {
		returnVoucherResult();
		return true;
	}
}
