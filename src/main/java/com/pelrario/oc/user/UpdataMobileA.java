package com.pelrario.oc.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * The settings' phone page: shows the account's mobile that SettingNewActivity passes as "mobile".
 * The code names no endpoint that changes it.
 */
public class UpdataMobileA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_updata_mobile);
        ((TextView) findViewById(R.id.tv_title)).setText("手机号");
        String mobile = getIntent().getStringExtra("mobile");
        ((TextView) findViewById(R.id.tv_mobile)).setText(mobile == null ? "" : mobile);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
