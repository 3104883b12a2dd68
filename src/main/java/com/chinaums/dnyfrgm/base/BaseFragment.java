/*
 * Base page for BaseActivity that keeps the opening Bundle and the host activity and calls
 * initViews once the view exists. It gives pages dialog, loading, network and navigation helpers,
 * all acting through the host. Pages end a call with finishPage or returnResult. They move on with
 * startPage, which stacks a page, or with switchPage, which replaces the current one.
 */
package com.chinaums.dnyfrgm.base;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.chinaums.dnyfrgm.fw.PageSwitchParam;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.DialogUtils;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * A page of a BaseActivity. args and pageBundle are the Bundle it was opened with; finishPage and
 * returnResult end the call with a result Bundle.
 */
public class BaseFragment extends Fragment {

	protected Bundle args;
	protected Bundle pageBundle;
	protected Context driverContext;
	protected Context context;
	protected String logTag = getClass().getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A page opened without arguments gets an empty Bundle, so args is never null after
		// onCreate.
		args = getArguments() == null ? new Bundle() : getArguments();
		// pageBundle is the same object as args, so a change made through one shows in the other.
		pageBundle = args;
		// Both contexts are the host activity as it was at onCreate.
		context = getActivity();
		driverContext = getActivity();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews runs on each onViewCreated, so pages set up their views there instead of
		// overriding this method.
		initViews(view);
	}

	protected String getTitle() {
		return "";
	}

	protected void initViews(View view) {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onBackPressed() {
		return false;
	}

	protected DialogInterface.OnDismissListener getDialogListener() {
		return null;
	}

	protected void showDialog(String message, DialogInterface.OnDismissListener listener) {
		showMessage(message, listener);
	}

	protected void showMessage(String message, DialogInterface.OnDismissListener listener) {
		// A detached page shows nothing, and the listener is not called.
		if (getActivity() == null) {
			return;
		}
		new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(android.R.string.ok, null)
				.setOnDismissListener(listener).show();
	}

	protected void showConfirmDialog(String message, String okText, String cancelText, final Runnable onOk,
			final Runnable onCancel, DialogInterface.OnDismissListener listener) {
		if (getActivity() == null) {
			return;
		}
		// The dialog cannot be dismissed by back or an outside tap, so one of the two buttons must
		// be chosen; a null Runnable just closes the dialog.
		new AlertDialog.Builder(getActivity()).setMessage(message).setCancelable(false)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onOk != null) {
							onOk.run();
						}
					}
				}).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onCancel != null) {
							onCancel.run();
						}
					}
				}).setOnDismissListener(listener).show();
	}

	protected void showLoading(String message, boolean cancelable, DialogInterface.OnDismissListener listener) {
		DialogUtils.showLoadDialog(getActivity(), message, cancelable);
	}

	protected void sendRequest(BaseRequest request, NetManager.TIMEOUT timeout,
			Class<? extends BaseResponse> responseClass, boolean showLoading, ActionCallback callback) {
		// The request is bound to the current activity, which is null once the page is detached.
		NetManager.sendRequest(getActivity(), request, timeout, responseClass, showLoading, callback);
	}

	protected void finishPage(Bundle result) {
		returnResult(result);
	}

	protected void returnResult(Bundle result) {
		// Only a BaseActivity host can take the result; under any other activity nothing is
		// returned.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).returnPayResult(result);
		}
	}

	/**
	 * The Bundle for the voucher page: the transaction as the given type, with the caller's
	 * isShowEVoucherPage (default true) and saleSlipFavorite.
	 */
	protected Bundle buildVoucherBundle(Bundle initBundle, TransactionInfo transactionInfo, int transactionType) {
		// The given TransactionInfo is changed in place before it is put into the new Bundle under
		// "TransactionInfo".
		transactionInfo.setTransactionType(transactionType);
		transactionInfo.setShowEVoucherPage(initBundle.getBoolean("isShowEVoucherPage", true));
		transactionInfo.setSaleSlipFavorite(initBundle.getString("saleSlipFavorite"));
		Bundle bundle = new Bundle();
		bundle.putParcelable("TransactionInfo", transactionInfo);
		return bundle;
	}

	/**
	 * The host must be a BaseActivity, or the cast throws ClassCastException.
	 */
	protected void startPage(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType) {
		((BaseActivity) getActivity()).openPage(pageName, bundle, animType);
	}

	protected void startPageAnimated(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType) {
		startPage(pageName, bundle, animType);
	}

	protected void switchPage(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType) {
		PageSwitchParam param = new PageSwitchParam(pageName, bundle, animType);
		// Replaces the current page, because openPage pops the top entry before adding this one.
		param.addToBackStack = false;
		((BaseActivity) getActivity()).openPage(param);
	}
}
