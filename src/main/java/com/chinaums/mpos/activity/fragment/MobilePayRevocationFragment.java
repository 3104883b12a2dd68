/*
 * Sends a void request for a scan-code payment to the server as soon as the page's activity
 * exists, and routes on the reply. On success it marks the TransactionInfo as a void with the
 * server reply attached and switches to the slip page, which then returns the final result. On a
 * failure or timeout it stores the reason in resultDesc and returns a result built from the
 * TransactionInfo straight away. Back is swallowed throughout.
 */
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
import com.chinaums.mpos.MerchantHolder;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.AcquireCancelAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayResponse;

/**
 * Page "page_mobile_pay_revocation" (1004 with payType POSMPAY): a scan-code pay is voided with no
 * card, so the void of the TransactionInfo (type 4) goes to the server at once; then the slip.
 */
public class MobilePayRevocationFragment extends BaseFragment {

	/**
	 * Kept in a field so the callbacks, which run later, update and pass on the same object.
	 */
	private TransactionInfo transactionInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_cancel_transaction);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		transactionInfo = (TransactionInfo) args.get("TransactionInfo");
		// The request is filled from the original payment's TransactionInfo; its memo travels as
		// remark.
		AcquireCancelAction.Request request = new AcquireCancelAction.Request();
		request.orderId = transactionInfo.orderId;
		request.merOrderId = transactionInfo.merOrderId;
		request.msgType = transactionInfo.msgType;
		request.operator = transactionInfo.operator;
		request.remark = transactionInfo.memo;
		request.saleType = "38";
		request.secuityCode = MerchantHolder.getInstance().secuityCode;
		// Uses the longest of NetManager's timeouts, since the void waits on the server.
		sendRequest(request, NetManager.TIMEOUT.VERY_SLOW, AcquireCancelAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				transactionInfo.payResponse = (PayResponse) baseResponse;
				transactionInfo.saleType = "38";
				transactionInfo.isRevocation = true;
				// The slip page uses siginTitle as its heading, and it adds the void mark because
				// isRevocation is true.
				transactionInfo.siginTitle = MyApplication.getResString(R.string.umsmpospi_recovation);
				Bundle bundle = new Bundle();
				bundle.putParcelable("TransactionInfo", transactionInfo);
				switchPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				// The reason is stored on the TransactionInfo because the result bundle is built
				// from that object alone.
				transactionInfo.resultDesc = errMsg;
				returnResult(PayBundleHelper.createResultBundle(transactionInfo));
			}

			@Override
			public void onTimeout(Context context) {
				transactionInfo.resultDesc = MyApplication.getResString(R.string.umsmpospi_businessTimeOut);
				returnResult(PayBundleHelper.createResultBundle(transactionInfo));
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		// Returning true consumes Back, so the page can't be left while the void is in flight; it
		// ends only through one of the callbacks.
		return true;
	}
}
