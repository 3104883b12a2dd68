package com.pelrario.oc.trainstation;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 汇缴详情: the remittance details, as the screens that start it open it.
 */
public class RemittanceDetailsA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("汇缴详情");
    }
}
