package com.pelrario.oc.admin;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 成交明细: the admin's deal details, as the screens that start it open it. No endpoint the code
 * names lists the platform's deals (tradeFlowList is an outlet's own account flow), so it shows its
 * title alone.
 */
public class AdminOJiTransactionDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("成交明细");
    }
}
