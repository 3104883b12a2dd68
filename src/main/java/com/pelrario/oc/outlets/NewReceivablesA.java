package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 收款: the outlet home's receive icon (302) opens it when getServiceFeeIsShow answers
 * serviceFeeSwitch "open"; it shows the balance, the minimum balance and whether POS receiving is on
 * (extras balanceStr, minimumStr, eposSwitch).
 * The home opens it for result and refreshes its balance on result 102, which it always gives.
 */
public class NewReceivablesA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        setResult(102);
        ListScreens.show(this, "收款", "收款账户（含服务费）", ListScreens.accountRows(getIntent()));
    }
}
