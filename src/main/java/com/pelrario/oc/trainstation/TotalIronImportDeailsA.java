package com.pelrario.oc.trainstation;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 汇缴数据: the imported remittance data, as the screens that start it open it.
 */
public class TotalIronImportDeailsA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("汇缴数据");
    }
}
