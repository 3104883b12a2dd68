package com.pelrario.oc.trainstation;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 预警信息: the payment warnings, as the screens that start it open it.
 */
public class NewWarningInfoListA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("预警信息");
    }
}
