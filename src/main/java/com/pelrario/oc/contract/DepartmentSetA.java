/*
 * Edits one department's name and parent and can delete it, posting each change to the server and
 * closing when the reply message reports success. onCreate injects views and registers with
 * EventBus, then reads the department from the launching intent before setting up the title bar;
 * onDestroy unregisters. Choosing a new parent opens ChangeDepartmentA, and the choice comes back
 * as a CurrencyB event that fills parentDepartmentId and the parent label. Replies reach
 * dataSuccess keyed by request tag, so each tag passed to requestNet must match a case there.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelrario.oc.util.DialogUtil;
import com.pelrario.oc.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentSetA extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_text)
    TextView tvRight;
    @InjectView(R.id.tv_parent_department)
    TextView tvParentDepartment;
    @InjectView(R.id.et_department_name)
    EditText etDepartmentName;
    /**
     * Department being edited, taken from the "parentBean" extra; its id becomes departmentId for
     * both the update and delete requests.
     */
    SubDepartmentB2.DataBean.ParentDepartmentListBean parentBean;
    String parentId;
    /**
     * Stays null until onMoonEvent delivers a parent choice.
     */
    String parentDepartmentId;
    String departmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_set);
        // butterknife
        ButterKnife.inject(this);
        // Registering here lets onMoonEvent fire on the main thread while this screen lives; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // initData must follow inject because it writes into the injected EditText and TextView,
        // and it needs the "parentBean" extra to be present.
        initData();
        initView();
    }

    private void initData() {
        parentBean = (SubDepartmentB2.DataBean.ParentDepartmentListBean) getIntent().getSerializableExtra("parentBean");
        parentId = getIntent().getStringExtra("parentId");
        etDepartmentName.setText(parentBean.getName());
        tvParentDepartment.setText(parentBean.getParentName());
        departmentId = parentBean.getId();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("部门设置");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
    }

    @Override
    public void dataSuccess(JSONObject json, String tag, String pageNo) {
        // The tag is the third argument given to requestNet; a reply counts as success only when
        // its msg contains 成功, otherwise the screen stays open with no message.
        switch (tag) {
            case "acDepartment/app/departmentSetting":
                if (JsonUtils.getStr(json, "msg").contains("成功")) {
                    showToast("修改成功");
                    finish();
                }
                break;
            case "acDepartment/app/delete":
                if (JsonUtils.getStr(json, "msg").contains("成功")) {
                    showToast("部门删除成功");
                    Intent intent = new Intent();
                    intent.putExtra("parentId", parentId);
                    setResult(1,getIntent());
                    finish();
                }
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_delete, R.id.tv_parent_department, R.id.tv_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_text:
                updateDepartment();
                break;
            case R.id.tv_parent_department:
                // flag 3 and isRoot true configure ChangeDepartmentA; parentId is sent empty and
                // the current department name goes as parentName.
                Intent intent = new Intent(this, ChangeDepartmentA.class);
                intent.putExtra("flag", 3);// 部门设置
                intent.putExtra("isRoot", true);
                intent.putExtra("parentName", parentBean.getName());
                intent.putExtra("parentId", "");
                intent.putExtra("acDepartmentName", getIntent().getStringExtra("acDepartmentName"));
                startActivityIntent(intent);
                break;
            case R.id.tv_delete:
//              状态框,显示删除
                showMyDialog();
                break;
        }
    }

    private void showMyDialog() {
        View dialogAffirm = DialogUtil.Companion.dialog1(this, R.layout.dialog_delete_affirm);
        TextView tvOk = (TextView) dialogAffirm.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) dialogAffirm.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDepartment();
                DialogUtil.Companion.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.Companion.dismiss();
            }
        });

    }

    /**
     * Sends only the department id, and runs only after the user has confirmed in the dialog.
     */
    private void deleteDepartment() {
        try {
            JSONObject params = new JSONObject();
            params.put("id", departmentId);
            requestNet("https://oc.example/ac/acDepartment/app/delete", params, "acDepartment/app/delete", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CurrencyB currencyB) {
        // getCurrency carries the chosen parent id and getValue its display name.
        parentDepartmentId = currencyB.getCurrency();
        tvParentDepartment.setText(currencyB.getValue());
    }

    private void updateDepartment() {
        try {
            JSONObject params = new JSONObject();
            params.put("departmentId", departmentId);
            params.put("name", etDepartmentName.getText().toString().trim());
            // If no parent was chosen, parentDepartmentId is null and org.json's put removes the
            // key, so the request omits it.
            params.put("parentDepartmentId", parentDepartmentId);
            requestNet("https://oc.example/ac/acDepartment/app/departmentSetting", params, "acDepartment/app/departmentSetting", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
