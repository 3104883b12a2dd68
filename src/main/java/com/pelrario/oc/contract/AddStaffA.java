/*
 * Lists the ways to add a staff member and opens the screen for the chosen way, passing on the
 * parentBean extra that this screen received. The screen listens on the default EventBus from
 * onCreate to onDestroy and closes itself when a message equal to "delete" is posted. It makes no
 * network requests, so its reply handler is empty.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.MessagesBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description： 添加员工的方式
 */
public class AddStaffA extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staff);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread. Messages other than
     * "delete" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessagesBean currencyB) {
        //我在这里接收到了,post过来的数据
        if (currencyB.getMessage().equals("delete")) {
            Log.i("delete111", "收到");
            finish();
        }
    }

    private void initView() {
        tvTitle.setText("添加员工");
        tvBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_back, R.id.ll_e_mail, R.id.ll_sms, R.id.ll_qq, R.id.ll_wechat, R.id.ll_contacts, R.id.ll_manual, R.id.ll_batch_add_staff, R.id.ll_organization})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_organization://通过组织添加
                Intent intent;
                intent = new Intent(AddStaffA.this, AddedFromTheOrganizaA.class);
                // The extra is forwarded exactly as read from this screen's intent, so the next
                // screen gets the same parent bean, or null if none was passed.
                intent.putExtra("parentBean", getIntent().getSerializableExtra("parentBean"));
                startActivityIntent(intent);
                break;
            case R.id.ll_manual://手动添加
                Intent intent1;
                intent1 = new Intent(AddStaffA.this, ManuallyAddStaffA.class);
                // Of the three destinations, only the manual one gets a flag extra, set to 1.
                intent1.putExtra("flag", 1);
                intent1.putExtra("parentBean", getIntent().getSerializableExtra("parentBean"));
                startActivityIntent(intent1);
                break;
            case R.id.ll_batch_add_staff://批量添加
                Intent intent2;
                intent2 = new Intent(AddStaffA.this, BatchAddStaffA.class);
                intent2.putExtra("parentBean", getIntent().getSerializableExtra("parentBean"));
                startActivityIntent(intent2);
                break;
        }
    }

    /**
     * Pairs with the register call in onCreate, so the bus stops delivering events to a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty because this screen never calls requestNet.
     */
    @Override
    public void dataSuccess(JSONObject re, String tag, String pageNo) {
    }

}
