package com.pelrario.oc.outlets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 充值: topping up, as the screens that start it open it.
 */
public class NewRechargeA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("充值");
    }

    private void showTitle(String title) {
        setTitleName(title);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        View back = findViewById(R.id.tv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
