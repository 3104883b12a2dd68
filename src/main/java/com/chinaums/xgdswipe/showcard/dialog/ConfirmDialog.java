/*
 * The same builder wrapper as ShowCardBuilder.ConfirmDialog, but titled 请确认卡号, and setCardInfo
 * puts the amount and the card number on two lines. Set the info and buttons before create;
 * neither the back key nor an outside tap dismisses the dialog.
 */
package com.chinaums.xgdswipe.showcard.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * IC卡交易中让持卡人确认金额和卡号的对话框。
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context).setTitle("请确认卡号").setCancelable(false);
    }

    public void setCardInfo(String amount, String pan) {
        builder.setMessage("金额：" + amount + "元\n卡号：" + pan);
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
