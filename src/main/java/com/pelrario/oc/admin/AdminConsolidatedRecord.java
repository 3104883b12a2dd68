package com.pelrario.oc.admin;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 归集记录: the collection records, as the screens that start it open it: all of today's, the
 * unfinished ones (paidUpState) or the agencies' (intoTag "agentPaymentCount"). No endpoint the code
 * names lists collection records by these (todayPayment and getAgencyPaymentStatistical give counts
 * and sums only), so it shows its title alone.
 */
public class AdminConsolidatedRecord extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("归集记录");
    }
}
