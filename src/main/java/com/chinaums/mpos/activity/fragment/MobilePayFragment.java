/*
 * Shows a prompt and starts the code scanner as soon as the page's activity exists, passing on the
 * TransactionInfo from the arguments. The scanner is started on the host activity rather than on
 * this fragment, so the request code CAPTURE_RESULT comes back to that activity and this page does
 * nothing further itself.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.activity.CaptureActivity;
import com.chinaums.mpos.activity.UmsMposActivity;

/**
 * Page "page_mobile_pay": opens the scanner for the customer's payment code; UmsMposActivity takes
 * the scanned code on (CAPTURE_RESULT).
 */
public class MobilePayFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText("请扫描顾客付款码");
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		// The cast to Parcelable selects the putExtra overload that stores the object as a
		// parcelable.
		intent.putExtra("TransactionInfo", (Parcelable) args.getParcelable("TransactionInfo"));
		getActivity().startActivityForResult(intent, UmsMposActivity.CAPTURE_RESULT);
	}
}
