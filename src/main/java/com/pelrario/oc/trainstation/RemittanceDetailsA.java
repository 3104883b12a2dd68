package com.pelrario.oc.trainstation;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 汇缴详情: the remittance details behind the group's sums due, received and paid, as the screens
 * that start it open it. No endpoint the code names lists what those sums add up
 * (getOwnPaymentStatistical gives the sums only), so it shows its title alone.
 */
public class RemittanceDetailsA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("汇缴详情");
    }
}
