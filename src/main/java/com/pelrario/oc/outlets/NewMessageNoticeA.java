package com.pelrario.oc.outlets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * The message centre's notice page (NewMessageNoticeOne's ll_update); its caller passes nothing,
 * so it shows its title and goes back.
 */
public class NewMessageNoticeA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_select_activity);
        ((TextView) findViewById(R.id.tv_title)).setText("新消息通知");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
