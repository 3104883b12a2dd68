package com.pelrario.oc.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 归集记录: the collection records, as the screens that start it open it.
 */
public class AdminConsolidatedRecord extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("归集记录");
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
