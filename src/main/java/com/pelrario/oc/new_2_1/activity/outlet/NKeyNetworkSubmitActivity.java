/*
 * Shows the one-key network result and closes the whole flow after a countdown. initView starts a
 * background thread that posts 3, 2, 1 and 0 to handler one second apart. handler writes each
 * value onto subBack, and on 0 it finishes every activity in MyApplication.grActivitylist and then
 * this one. tv_back, sub_back and the back key end the flow the same way without waiting.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.util.RepeatClickUtils;

/**
 * desc：一键入网，提交结果
 */

public class NKeyNetworkSubmitActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.sub_back)
    Button subBack;

    /**
     * Built with the Looper of the thread that creates the activity, so messages are handled on
     * the UI thread and can touch subBack. The null check skips the update once reset has cleared
     * the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (subBack == null) {
                return;
            }
            // Example: arg1 3 shows "3s". The thread sends 3, 2, 1 and 0, so the label counts down
            // over about three seconds.
            subBack.setText(msg.arg1 + "s");
            if (msg.arg1 == 0) {
                MyApplication.grActivitylist.remove(NKeyNetworkSubmitActivity.this);
                if (MyApplication.grActivitylist.size() > 0) {
                    for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                        MyApplication.grActivitylist.get(i).finish();
                    }
                    MyApplication.grActivitylist.clear();
                }
                finish();
            }
        }
    };
    /**
     * Holds the countdown thread that initView starts.
     */
    public Thread t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_key_network_submit_activity);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("一键入网");
        t = new Thread(new Runnable() {
            public void run() {
                // The thread sends before it sleeps, so 3 appears at once and 0 arrives after
                // three one-second sleeps. An interrupt only cuts that sleep short, and the loop
                // goes on.
                for (int i = 3; i >= 0; i--) {
                    try {
                        Message msg = new Message();
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        t.start();
    }

    @OnClick({R.id.tv_back, R.id.sub_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (!RepeatClickUtils.repeatClick()) return;
                // Both buttons do the same thing: they drop this activity from the shared list,
                // finish each remaining one, empty the list and then finish.
                MyApplication.grActivitylist.remove(this);
                if (MyApplication.grActivitylist.size() > 0) {
                    for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                        MyApplication.grActivitylist.get(i).finish();
                    }
                    MyApplication.grActivitylist.clear();
                }
                finish();
                break;
            case R.id.sub_back:
                if (!RepeatClickUtils.repeatClick()) return;
                MyApplication.grActivitylist.remove(this);
                if (MyApplication.grActivitylist.size() > 0) {
                    for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                        MyApplication.grActivitylist.get(i).finish();
                    }
                    MyApplication.grActivitylist.clear();
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key ends the flow like the buttons, then still passes the event on to
            // super.
            if (MyApplication.grActivitylist.size() > 0) {
                MyApplication.grActivitylist.remove(this);
                for (int i = 0; i < MyApplication.grActivitylist.size(); i++) {
                    MyApplication.grActivitylist.get(i).finish();
                }
                MyApplication.grActivitylist.clear();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
