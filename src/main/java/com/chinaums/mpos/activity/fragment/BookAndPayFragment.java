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
import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.MerchantHolder;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.net.action.BookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * Page "page_book_and_pay" (one-click pay, 1012): books the order for the caller's merOrderId and
 * amount, then goes on to the card (type 2), through the real-name elements page when the merchant
 * asks for any, or to the scan-code page for payType POSMPAY (type 13).
 */
public class BookAndPayFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_connectInternet);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final boolean scan = "POSMPAY".equals(args.getString("payType"));
		BookOrderAction.Request request = new BookOrderAction.Request();
		request.merOrderId = args.getString("merOrderId");
		request.amount = args.getString("amount");
		request.memo = args.getString("memo");
		request.operator = args.getString("operator");
		request.consumerPhone = args.getString("consumerPhone");
		request.billsMID = args.getString("billsMID");
		request.billsTID = args.getString("billsTID");
		sendRequest(request, NetManager.TIMEOUT.NORMAL, BookOrderAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				String orderId = ((BookOrderAction.Response) baseResponse).orderId;
				// The call now has its order: the scan-code pay reads orderId from the call's Bundle.
				args.putString("orderId", orderId);
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setTransactionType(scan ? 13 : 2);
				transactionInfo.setOrderId(orderId);
				transactionInfo.setMerOrderId(args.getString("merOrderId"));
				transactionInfo.setAmount(AmountUtils.parseAmount(args.getString("amount")));
				transactionInfo.setMsgType("21000540");
				transactionInfo.setOperator(args.getString("operator"));
				transactionInfo.setMemo(args.getString("memo"));
				transactionInfo.signMobileNo = args.getString("consumerPhone");
				transactionInfo.setSupportICCard(true);
				transactionInfo.setSupportQpass(true);
				transactionInfo.setSupportReversal(true);
				transactionInfo.setShowEVoucherPage(args.getBoolean("isShowEVoucherPage", true));
				transactionInfo.setSaleSlipFavorite(args.getString("saleSlipFavorite"));
				transactionInfo.setTitle(MyApplication.getResString(R.string.umsmpospi_mechant_aquire));
				transactionInfo.setHint(MyApplication.getResString(R.string.umsmpospi_pay_with_ic_hint));
				Bundle bundle = new Bundle();
				bundle.putAll(args);
				bundle.putParcelable("TransactionInfo", transactionInfo);
				String page = "page_swipe_card";
				if (scan) {
					page = "page_mobile_pay";
				} else {
					for (VerifyElements element : MerchantHolder.getMerchantInfo().verifyElementsList) {
						if ("1".equals(element.isVaild) && !"acctNo".equals(element.name)) {
							page = "page_verify_elements";
						}
					}
				}
				switchPage(page, bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 2, errMsg));
			}

			@Override
			public void onTimeout(Context context) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), 2,
						MyApplication.getResString(R.string.umsmpospi_connect_timeout)));
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
}
