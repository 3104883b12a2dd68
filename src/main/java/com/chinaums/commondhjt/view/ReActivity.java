/*
 * Shows a success dialog that cannot be cancelled and asks whether to reprint the sales slip.
 * Choosing reprint copies orderId, billsMID and billsTID from the "params" extra into a new Bundle
 * and passes it to MyService.showTransactionInfoAndSign. Either button finishes the activity.
 */
package com.chinaums.commondhjt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.chinaums.commondhjt.aidl.MyService;

/**
 * 补签询问页面: the trade went through, ask whether to print the sales slip again. The extra
 * "params" carries orderId, billsMID and billsTID (or a whole order-query result).
 */
public class ReActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // params is only used when reprint is pressed; any other keys it carries are not passed
        // on.
        final Bundle params = getIntent().getBundleExtra("params");
        new AlertDialog.Builder(this)
                .setTitle("交易成功")
                .setMessage("是否补打签购单？")
                .setCancelable(false)
                .setPositiveButton("补打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", params.getString("orderId"));
                        bundle.putString("billsMID", params.getString("billsMID"));
                        bundle.putString("billsTID", params.getString("billsTID"));
                        new MyService().showTransactionInfoAndSign(bundle, new MyService.MyListener() {
                            @Override
                            public void umsServiceResult(Bundle result) {
                            }
                        });
                        // The activity finishes right after starting the reprint call, without
                        // waiting for its result.
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
