package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 收款: the outlet home's receive icon (302) opens it when getServiceFeeIsShow answers
 * serviceFeeSwitch "close"; it shows whether POS receiving (extra eposSwitch) is on.
 * The home opens it for result and refreshes its balance on result 102, which it always gives.
 */
public class ReceivablesA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        setResult(102);
        ListScreens.show(this, "收款", "收款账户", ListScreens.accountRows(getIntent()));
    }
}
