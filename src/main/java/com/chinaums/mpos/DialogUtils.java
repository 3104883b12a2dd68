/*
 * Holds at most one progress dialog in a static field, replacing any earlier one on each show.
 */
package com.chinaums.mpos;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog the plug-in shows at a time.
 */
public class DialogUtils {

	private static ProgressDialog loadingDialog;

	public static void showLoadDialog(Context context, String message, boolean cancelable) {
		// Closing the previous dialog first keeps a single dialog on screen.
		dismissDialog();
		try {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage(message);
			loadingDialog.setCancelable(cancelable);
			loadingDialog.show();
		} catch (Exception e) {
			AppLogger.warn("showLoadDialog", e);
			// On a failed create or show the field is cleared, so later dismiss calls do nothing.
			loadingDialog = null;
		}
	}

	public static void dismissDialog() {
		if (loadingDialog != null) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
			}
			// Cleared even when dismiss throws, so the next show starts fresh.
			loadingDialog = null;
		}
	}

	public static void dismissLoading() {
		dismissDialog();
	}
}
