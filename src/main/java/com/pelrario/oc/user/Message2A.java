package com.pelrario.oc.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 消息: the messages the home's bell opens; on return the home counts the unread ones again.
 */
public class Message2A extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("消息");
        setResult(101);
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
