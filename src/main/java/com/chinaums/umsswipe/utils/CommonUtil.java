/*
 * Shared UI and formatting helpers: a single static loading dialog opened by showLoading and
 * closed by cancelLoading, a log sink that appends text to a static TextView and scrolls a static
 * ScrollView to the bottom, a Hashtable-to-text formatter and a null-or-"null" string check. The
 * dialog reference and both views are static, so every caller in the process shares one instance
 * of each. The fixed endpoint strings are constants with no logic.
 */
package com.chinaums.umsswipe.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Hashtable;

public class CommonUtil {

    public static final String TAG = "CommonUtil";
    /**
     * Non-null while a loading dialog is in use; showLoading refuses to create a second one until
     * cancelLoading resets this to null.
     */
    public static ProgressDialog dialogLoading;
    public static final String orderfrontURL = "http://203.0.113.1:9132/ac_front/order";
    public static final String payfrontURL = "http://203.0.113.1:9132/ac_front/pay";
    public static final String notifyfrontURL = "http://203.0.113.1:9132/ac_front/notify";
    /**
     * Attached to every loading dialog, but its body is empty, so a dismiss alone never clears
     * dialogLoading; only cancelLoading does.
     */
    static DialogInterface.OnDismissListener listenerDismissLoading = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };


    public static String getServerURL() {
        return "http://203.0.113.1:9131/console-webapp/services/auth/authDevice";
    }


    public static void showLoading(Context context) {
        showLoading(context, "网络通讯中...");
    }

    public static void showLoading(Context context, String msg) {
        // Only one loading dialog at a time: a second call returns here, and its message is
        // ignored, until cancelLoading has run.
        if (dialogLoading != null) {
            return;
        }
        // Requires a non-null context, and if it is an Activity it must not be finishing, so the
        // dialog is never attached to a window that is being torn down.
        if (context != null
                && (!(context instanceof Activity) || !((Activity) context)
                .isFinishing())) {
            dialogLoading = new ProgressDialog(context);
            // 创建ProgressDialog对象
            dialogLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置进度条风格，风格为旋转的菊花，默认是长形
            Window window = dialogLoading.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.alpha = 0.90f; // 这里是透明度，0.0到1.0，0是完全透明，1是完全不透明
            window.setAttributes(wl);

            // Leaves the screen behind the spinner undimmed, which goes with the 0.90 alpha set
            // above.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogLoading.setTitle(null);
            dialogLoading.setMessage(msg);
            dialogLoading.setIndeterminate(false);
            dialogLoading.setCancelable(false); // 设置ProgressDialog 是否可以按退回按键取消
            dialogLoading.setOnDismissListener(listenerDismissLoading);
            // 显示
            dialogLoading.show();
        } else {
            // Nothing is shown here and dialogLoading stays null, so a later call with a valid
            // context can still show the dialog.
            Log.e("showLoading(), Context Error:" + context);
        }
    }

    public static void cancelLoading() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.cancel();
        }
        // Cleared even when the dialog was no longer showing, so the next showLoading always
        // builds a fresh dialog.
        dialogLoading = null;
    }

    /**
     * Must be assigned, along with scrollView, before either log method is called, because both
     * methods use the two views without a null check.
     */
    public static TextView txtOutput;

    public static void log(String message) {
        txtOutput.append(message + "\n");
        scrollDown(scrollView);
    }

    public static void log(Hashtable<String, String> resultParams) {
        txtOutput.append(formatHashtable(resultParams));
        scrollDown(scrollView);
    }

    public static ScrollView scrollView;

    // 滚动条一直到最下方
    public static void scrollDown(final ScrollView scrollView) {
        // Posted rather than run at once, so the scroll happens after the newly appended text has
        // been laid out and FOCUS_DOWN reaches the real bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Writes one "key#value" line per entry, for example {PAN=123} gives "PAN#123\n", in the
     * Hashtable's own iteration order rather than insertion order; a null table gives "".
     */
    public static String formatHashtable(Hashtable<String, String> resultParams) {
        StringBuffer sb = new StringBuffer();
        if (resultParams == null) {
            return "";
        }
        for (String key : resultParams.keySet()) {
            sb.append(key);
            sb.append("#");
            sb.append(resultParams.get(key));
            sb.append("\n");
        }
        Log.e(sb.toString());
        return sb.toString();
    }

    /**
     * 判斷字串是否為空，以及是否為空字串，以及是否忽略大小寫的null.
     */
    public static boolean isNullOrEmpty(String str) {
        // No trimming is done, so "NULL" returns true but " null" with a space returns false.
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (str.toLowerCase().equals("null")) {
            return true;
        } else {
            return false;
        }
    }

}
