/*
 * Displays whether a scan-code payment succeeded and, on confirm or Back, finishes the page with a
 * result bundle built from the arguments. The displayed text and the returned bundle read the same
 * success flag and errInfo from args, so the screen and the result agree. The TransactionInfo is
 * read from the arguments again in each method instead of being kept in a field.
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

/**
 * Page "page_posmpay_result": the outcome of a scan-code pay ("success", or "errInfo"); confirming
 * it (or Back) returns the result.
 */
public class MobilePayResultFragment extends BaseFragment {

	private TextView resultText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		resultText = new TextView(inflater.getContext());
		Button confirm = new Button(inflater.getContext());
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnPayResult();
			}
		});
		layout.addView(resultText);
		layout.addView(confirm);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TransactionInfo transactionInfo = (TransactionInfo) args.get("TransactionInfo");
		// A missing success flag reads as false, so the page then shows a failure with whatever
		// errInfo holds, possibly null.
		resultText.setText(transactionInfo.title + "\n"
				+ (args.getBoolean("success") ? "支付成功" : "支付失败：" + args.getString("errInfo")));
	}

	private void returnPayResult() {
		TransactionInfo transactionInfo = (TransactionInfo) args.get("TransactionInfo");
		Bundle result = new Bundle();
		// Success adds the status and the pay details for the transaction type; failure carries
		// only the fail status and errInfo.
		if (args.getBoolean("success")) {
			PayBundleHelper.setSuccessStatus(result, transactionInfo.transactionType);
			PayBundleHelper.fillPayDetails(result, transactionInfo);
		} else {
			PayBundleHelper.setFailStatusWithInfo(result, transactionInfo.transactionType, args.getString("errInfo"));
		}
		finishPage(result);
	}

	@Override
	public boolean onBackPressed() {
		returnPayResult();
		return true;
	}
}
