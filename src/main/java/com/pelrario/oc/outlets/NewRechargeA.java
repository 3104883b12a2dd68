package com.pelrario.oc.outlets;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 充值: the outlet home's recharge icon (301) opens it when getServiceFeeIsShow answers
 * serviceFeeSwitch "open"; it shows the balance, the minimum balance and whether POS receiving is on
 * (extras balanceStr, minimumStr, eposSwitch).
 * The home opens it for result and refreshes its balance on result 102, which it always gives.
 */
public class NewRechargeA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        setResult(102);
        ListScreens.show(this, "充值", "充值账户（含服务费）", ListScreens.accountRows(getIntent()));
    }
}
