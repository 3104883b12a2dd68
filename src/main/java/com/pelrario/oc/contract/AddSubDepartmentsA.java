/*
 * Creates a sub-department under a chosen parent. onCreate reads the parentBean extra as the
 * default parent, shows its name and registers on the default EventBus. A CurrencyB event replaces
 * the parent id and the label shown. Confirm sends the trimmed name with the current parent id,
 * and the screen closes once the reply's msg contains 成功.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.SubDepartmentB2;
import com.pelrario.oc.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：添加子部门
 */
public class AddSubDepartmentsA extends BaseActivity {


    @InjectView(R.id.et_department_name)
    EditText etDepartmentName;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.tv_change_department)
    TextView tvChangeDepartment;


    /**
     * The default parent from the intent; only its id and name are used, and its id seeds
     * changeDepartmentID.
     */
    SubDepartmentB2.DataBean.ParentDepartmentListBean parentBean;
    String TAG = "AddSubDepartmentsA";
    String changeDepartmentID;      //父部门id
    String changeDepartmentName;
    String parentId;
    String parentName;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub_departments);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // initData must run before initView, which reads the name of the parentBean that initData
        // loads.
        initData();
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CurrencyB currencyB) {
        // currency carries the new parent id and value the label; any later confirm sends this id
        // instead of parentBean's.
        changeDepartmentID = currencyB.getCurrency();
        tvChangeDepartment.setText(currencyB.getValue());
    }

    private void initData() {
        parentBean = (SubDepartmentB2.DataBean.ParentDepartmentListBean) getIntent().getSerializableExtra("parentBean");
        // Starting from the passed parent means a confirm without choosing another department adds
        // the new one under it.
        changeDepartmentID = parentBean.getId();
        Log.i(TAG, "需要添加子部门的部门-" + parentBean.getName());
    }

    private void initView() {
        tvTitle.setText("添加子部门");
        tvBack.setVisibility(View.VISIBLE);
        tvChangeDepartment.setText(parentBean.getName());
    }

    @OnClick({R.id.tv_back, R.id.tv_confirm, R.id.tv_change_department})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm:   //添加子部门
                addSubDepartment();
                break;
            case R.id.tv_change_department:
                Intent intent;
                intent = new Intent(this, ChangeDepartmentA.class);
                // This screen takes no result back from the chooser; its parent changes only in
                // onMoonEvent.
                intent.putExtra("isRoot", true);
                intent.putExtra("flag", 2);
                startActivityIntent(intent);
                break;
        }
    }

    //添加子部门
    private void addSubDepartment() {
        String departmentName = etDepartmentName.getText().toString().trim();   //部门名称
        // trim runs first, so a name made only of spaces counts as empty and no request is sent.
        if (departmentName.isEmpty()) {
            showToast("请输入部门名称!");
            return;
        }

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("name", departmentName);
            requestBody.put("parentId", changeDepartmentID);
            requestNet("https://api.example/ac/acDepartment/app/add", requestBody, "acDepartment/app/add", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dataSuccess(JSONObject re, String tag, String pageNo) {
        switch (tag) {
            case "acDepartment/app/add":
                // Success is judged only by msg containing 成功; any other reply leaves the screen
                // open so the user can retry.
                if (JsonUtils.getStr(re, "msg").contains("成功")) {
                    finish();
                } else {
                    return;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this screen after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
