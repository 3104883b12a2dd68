/*
 * Shows one office employee's details in read-only fields. onCreate inflates the layout and binds
 * the views. initData then reads the userId, userName and officeId extras, and when a userId is
 * present it sends a request. The reply comes back through the base class's dataSuccess, matched
 * on the request's tag string, and fills the text fields and a list of departments. The title
 * shows the user name, or a fixed fallback when none is given, and the back button finishes the
 * activity.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.EmployeeDetailsBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ManuallyInfoStaffA extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_staff_name)
    TextView etStaffName;
    @InjectView(R.id.et_staff_phone)
    TextView etStaffPhone;
    @InjectView(R.id.et_staff_post)
    TextView etStaffPost;
    @InjectView(R.id.tv_staff_section)
    RecyclerView tvStaffSection;
    @InjectView(R.id.et_staff_job_num)
    TextView etStaffJobNum;
    @InjectView(R.id.tv_staff_entry_time)
    TextView tvStaffEntryTime;
    @InjectView(R.id.et_staff_qq)
    TextView etStaffQq;
    @InjectView(R.id.et_staff_e_mail)
    TextView etStaffEMail;
    @InjectView(R.id.et_staff_remake)
    TextView etStaffRemake;
    private DateLinsener dateLinsener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_info_staff);
        // Binding has to happen after setContentView and before initData, because initData writes
        // tvTitle and the reply handler writes the other fields.
        ButterKnife.inject(this);
        initData();
        initView();
    }


    private void initData() {
        Intent intent = getIntent();
        String user_id = intent.getStringExtra("userId");
        String user_name = intent.getStringExtra("userName");
        String office_id = intent.getStringExtra("officeId");
        // Without a non-empty userId no request is sent, so the fields keep the layout's contents;
        // a null officeId is sent as an empty string.
        if (user_id != null && !user_id.isEmpty()) {
            getOfficeUserInfo(user_id, office_id == null ? "" : office_id);
        }
        if (user_name != null && !user_name.isEmpty()) {
            tvTitle.setText(user_name);
        } else {
            tvTitle.setText("员工详情");
        }
    }
    private void initView() {

        tvBack.setVisibility(View.VISIBLE);

    }

    @OnClick({ R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.tv_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * The url argument is the tag given to requestNet, which here repeats the request address, so
     * the case label has to match that string exactly.
     */
    @Override
    protected void dataSuccess(JSONObject object, String url, String pageNo) {
        super.dataSuccess(object, url, pageNo);
        Gson gson = new Gson();
        switch (url) {
            case "https://api.example/ac/acOfficeUser/app/getOfficeUserInfo":
                if (object == null) return;
                try {
                    // A TypeToken is used so that Gson keeps the generic
                    // BaseResult<EmployeeDetailsBean> type, and then the data is taken from it; a
                    // null data or office user throws and lands in the catch below.
                    EmployeeDetailsBean employeeDetails = ((BaseResult<EmployeeDetailsBean>) gson.fromJson(object.toString(), new TypeToken<BaseResult<EmployeeDetailsBean>>() {
                    }.getType())).getData();
                    // Each null string from the bean is replaced with "" before setText, and the
                    // same pattern is used for every field.
                    etStaffName.setText(employeeDetails.getOfficeUser().getUserName() == null ? "" : employeeDetails.getOfficeUser().getUserName());
                    etStaffPhone.setText(employeeDetails.getOfficeUser().getMobile() == null ? "" : employeeDetails.getOfficeUser().getMobile());
                    etStaffPost.setText(employeeDetails.getOfficeUser().getJobName() == null ? "" : employeeDetails.getOfficeUser().getJobName());
                    List<EmployeeDetailsBean.OfficeUser.DepartmentUser> departmentUserList = employeeDetails.getOfficeUser().getDepartmentUserVoList();
                    // Without any department, show one empty entry
                    if (departmentUserList == null || departmentUserList.size() < 1) {
                       // A null list is replaced by a new one before the placeholder is added; an
                       // empty list gets the placeholder added in place.
                       if (departmentUserList == null) {
                           departmentUserList = new ArrayList<>();
                       }
                       departmentUserList.add(new EmployeeDetailsBean.OfficeUser.DepartmentUser());
                    }
                    // After the block above, the list always holds at least one entry, so this
                    // branch always runs.
                    if (departmentUserList != null && departmentUserList.size() > 0) {
                        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        tvStaffSection.setLayoutManager(manager);
                        // Each row is labelled with a prefix plus its 1-based position, so
                        // position 0 shows as number 1, followed by the department name, or ""
                        // when the name is null.
                        BaseRecycleAdapter yearAdapter = new BaseRecycleAdapter<EmployeeDetailsBean.OfficeUser.DepartmentUser>(
                                ManuallyInfoStaffA.this, R.layout.item_manually_info_staff,
                                departmentUserList) {
                            @Override
                            public void convert(BaseRecycleHolder holder, final EmployeeDetailsBean.OfficeUser.DepartmentUser department, int position) {
                                ((TextView)holder.getView(R.id.tv_name)).setText("部门"+(position+1));
                                ((TextView)holder.getView(R.id.tv_text)).setText(department.getDepartmentName()==null?"":department.getDepartmentName());
                            }
                        };
                        tvStaffSection.setAdapter(yearAdapter);
                    }
                    etStaffJobNum.setText(employeeDetails.getOfficeUser().getJobNumber() == null ? "" : employeeDetails.getOfficeUser().getJobNumber());
                    tvStaffEntryTime.setText(employeeDetails.getOfficeUser().getEntryDate() == null ? "" : employeeDetails.getOfficeUser().getEntryDate());
                    etStaffQq.setText(employeeDetails.getOfficeUser().getQq() == null ? "" : employeeDetails.getOfficeUser().getQq());
                    etStaffEMail.setText(employeeDetails.getOfficeUser().getEmail() == null ? "" : employeeDetails.getOfficeUser().getEmail());
                    etStaffRemake.setText(employeeDetails.getOfficeUser().getRemark() == null ? "" : employeeDetails.getOfficeUser().getRemark());
                } catch (Exception e) {
                    // Any parse or binding error is only logged under the tag "err", and fields
                    // set before the failure keep their new values.
                    Log.e("err", String.valueOf(e.getMessage()));
                }
                break;

            default:
                break;
        }

    }

    //获取部门人员信息
    private void getOfficeUserInfo(String user_id, String office_id) {
        // The body carries both ids; officeId is already coerced to a non-null string by the
        // caller.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", user_id);
            obj.put("officeId", office_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The third argument is the tag that dataSuccess switches on, and it repeats the address
        // so that the case label there must use the same string.
        requestNet("https://api.example/ac/acOfficeUser/app/getOfficeUserInfo", obj, "https://api.example/ac/acOfficeUser/app/getOfficeUserInfo", "0",true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    interface DateLinsener {
        //声明一个回调函数.
        void dateChange();
    }
}
