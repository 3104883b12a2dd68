package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.BookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * What the pages that book an order before the card share: they book it, then go on with the card
 * transaction of the booked order (chip and contactless, the page's title, the operator); a refusal
 * or a timeout ends the call failed as the page's transaction type. Back does nothing meanwhile.
 */
public abstract class BookOrderFragment extends BaseFragment {

	/** Adds what the page's transaction carries besides the common card settings. */
	protected abstract void fill(TransactionInfo transactionInfo);

	/** The page that goes on with the transaction: the swipe page unless the page says otherwise. */
	protected String nextPage(TransactionInfo transactionInfo) {
		return "page_swipe_card";
	}

	/** The order the caller's extras describe: merOrderId, amount (fen), memo, operator, phone, bills ids. */
	static BookOrderAction.Request callersOrder(Bundle args) {
		BookOrderAction.Request request = new BookOrderAction.Request();
		request.merOrderId = args.getString("merOrderId");
		request.amount = args.getString("amount");
		request.memo = args.getString("memo");
		request.operator = args.getString("operator");
		request.consumerPhone = args.getString("consumerPhone");
		request.billsMID = args.getString("billsMID");
		request.billsTID = args.getString("billsTID");
		return request;
	}

	protected void book(BookOrderAction.Request request, final int transactionType, final int title) {
		sendRequest(request, NetManager.TIMEOUT.NORMAL, BookOrderAction.Response.class, true, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setTransactionType(transactionType);
				transactionInfo.setOrderId(((BookOrderAction.Response) baseResponse).orderId);
				transactionInfo.setOperator(args.getString("operator"));
				transactionInfo.setSupportICCard(true);
				transactionInfo.setSupportQpass(true);
				transactionInfo.setTitle(MyApplication.getResString(title));
				transactionInfo.setHint(MyApplication.getResString(R.string.umsmpospi_pay_with_ic_hint));
				fill(transactionInfo);
				Bundle bundle = new Bundle();
				bundle.putAll(args);
				bundle.putParcelable("TransactionInfo", transactionInfo);
				switchPage(nextPage(transactionInfo), bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), transactionType, errMsg));
			}

			@Override
			public void onTimeout(Context context) {
				returnResult(PayBundleHelper.setFailStatusWithInfo(new Bundle(), transactionType,
						MyApplication.getResString(R.string.umsmpospi_connect_timeout)));
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
}
