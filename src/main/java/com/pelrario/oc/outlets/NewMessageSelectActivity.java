/*
 * Shows one message's date and content, read from the "date" and "content" intent extras that the
 * message list puts on its intent when a message that is already read is tapped. The header gets
 * its title and colour, and the back control closes the screen.
 */
package com.pelrario.oc.outlets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

public class NewMessageSelectActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.message_time)
    TextView messageTime;
    @InjectView(R.id.message_content)
    TextView messageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_select_activity);
        ButterKnife.inject(this);
        init();
    }


    private void init(){
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText("");
        tvTitle.setText("消息查看");
        tvTitle.setTextColor(getResources().getColor(R.color.color_4D90E7));

        Intent intent = getIntent();
        String time = intent.getStringExtra("date");
        // A missing extra shows as empty text instead of null.
        messageTime.setText( time == null ? "" : time);
        String content = intent.getStringExtra("content");
        messageContent.setText( content == null ? "" : content);
    }
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
