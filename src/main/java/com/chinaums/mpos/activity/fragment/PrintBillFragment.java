/*
 * Prints the caller's message on the reader's printer once the device connects, and finishes with
 * a result bundle. A print result of OK maps to success; any other result, or a failed connection,
 * maps to fail with a reason, and each of these bundles sets printStatus alongside resultStatus.
 * ResupplyVoucherFragment reuses print with its own text.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.umsswipe.api.UMSSwipeBasic;

/**
 * Page "page_print_bill" (1005): prints the caller's message on the terminal's printer, one page,
 * the text as it is.
 */
public class PrintBillFragment extends DeviceFragment {

	@Override
	protected void onConnected() {
		print(args.getString("message"));
	}

	protected void print(String text) {
		// The text is HTML-escaped and wrapped in pre, so characters such as < or & print
		// literally and line breaks are kept.
		device.printInfo(1, "<html><body><pre>" + TextUtils.htmlEncode(text) + "</pre></body></html>");
	}

	@Override
	protected void onPrinted(UMSSwipeBasic.PrintInfoResult result) {
		Bundle bundle = new Bundle();
		if (result == UMSSwipeBasic.PrintInfoResult.OK) {
			bundle.putString("resultStatus", "success");
			bundle.putString("printStatus", "success");
			bundle.putString("resultInfo", "success");
		} else {
			bundle.putString("resultStatus", "fail");
			bundle.putString("printStatus", "fail");
			// Only NO_PAPER has its own message; every other non-OK result reads as a general
			// print failure.
			bundle.putString("resultInfo", result == UMSSwipeBasic.PrintInfoResult.NO_PAPER ? "打印机缺纸" : "打印失败");
		}
		finishPage(bundle);
	}

	@Override
	protected void onFailed(String message) {
		Bundle result = new Bundle();
		result.putString("resultStatus", "fail");
		result.putString("printStatus", "fail");
		result.putString("resultInfo", message);
		finishPage(result);
	}
}
