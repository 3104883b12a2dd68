/*
 * Wraps one AlertDialog.Builder in a nested confirmation dialog: callers set the message and
 * buttons, then call create. The builder is non-cancelable, so only the buttons close the dialog.
 */
package com.chinaums.xgdswipe.showcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 刷磁条卡后让持卡人确认金额和卡号的对话框。
 */
public class ShowCardBuilder {

    public static class ConfirmDialog {
        private final AlertDialog.Builder builder;

        public ConfirmDialog(Context context) {
            builder = new AlertDialog.Builder(context).setTitle("请确认交易").setCancelable(false);
        }

        public void setContent(String amount, String prompt) {
            // The amount is pasted in unformatted: "12.50" with prompt "OK?" gives two lines,
            // 金额：12.50元 then OK?. Each call replaces the previous message.
            builder.setMessage("金额：" + amount + "元\n" + prompt);
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
