package com.pelrario.oc.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 消息详情: a message of the message centre, its text and date as the list hands them on.
 */
public class MainMessageDetailsA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("消息详情");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content") + "\n\n" + getIntent().getStringExtra("date"));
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
