/*
 * Shows the pending employee invitations and lets the user delete one. onCreate binds the views,
 * sets the title, requests the list, and then attaches an adapter over employeeList. Replies
 * arrive in dataSuccess, keyed by the tag given to requestNet: the list reply appends rows and the
 * delete reply removes one, each followed by an adapter refresh. A deletion runs from a row's
 * delete area, through a confirm dialog, into delete(), and the row leaves the list only when the
 * delete reply comes back.
 */
package com.pelrario.oc.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.AddEmployeeB;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DialogUtil;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：添加中员工
 */
public class AddEmployeeA extends BaseActivity {

    @InjectView(R.id.tv_no_data)
    TextView tvNoData;     //暂无数据
    @InjectView(R.id.lv_add_employee)
    ListView lvAddEmployee;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Appended to by list replies and trimmed by delete replies; the adapter is built over it, and
     * each change here is followed by notifyDataSetChanged.
     */
    List<AddEmployeeB.DataBean> employeeList = new ArrayList<>();
    CommonAdapter<AddEmployeeB.DataBean> commonAdapter;//列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        ButterKnife.inject(this);
        initView();
        initData();
        initAdapter();
    }

    /**
     * Builds the adapter once; the null check stops a repeat call from replacing it.
     */
    private void initAdapter() {
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<AddEmployeeB.DataBean>(this, employeeList, R.layout.item_add_employee_lv) {
                @Override
                public void convert(ViewHolder holder, final AddEmployeeB.DataBean dataBean, final int position) {
                    TextView tv_employee_name = holder.getView(R.id.tv_employee_name);
                    TextView tv_employee_phone = holder.getView(R.id.tv_employee_phone);
                    TextView tv_time = holder.getView(R.id.tv_time);

                    tv_employee_name.setText(dataBean.getInvitationName());
                    tv_employee_phone.setText(dataBean.getInvitationMobile());
                    // Keeps all but the last 8 characters of the creation date, so a 12-character
                    // value shows only its first 4.
                    tv_time.setText(dataBean.getCreateDate().substring(0, dataBean.getCreateDate().length() - 8));

                    LinearLayout ll_delete = holder.getView(R.id.ll_delete);
                    ll_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each bind sets a new listener that captures this row's dataBean, so
                            // the dialog gets the id of the row that was tapped.
                            showMyDialog(dataBean.getId());
                        }
                    });
                }

                @Override
                public void convert(ViewHolder holder, AddEmployeeB.DataBean dataBean1) {

                }
            };
            lvAddEmployee.setAdapter(commonAdapter);
        }
    }

    /**
     * On confirm, this sends the delete request and closes the dialog, and cancel only closes it.
     * The list itself is changed later, when the delete reply arrives.
     */
    private void showMyDialog(final String id) {
        View inflate_delete = DialogUtil.Companion.dialog1(this, R.layout.dialog_delete_affirm);
        TextView tv_ok = inflate_delete.findViewById(R.id.tv_ok);
        TextView tv_cancel = inflate_delete.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(id);
                DialogUtil.Companion.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.Companion.dismiss();
            }
        });
    }

    private void initData() {
        // Sends an empty body. The tag routes the reply to the list case in dataSuccess, which
        // ignores the fourth argument.
        requestNet("https://api.example/ac/acOfficeInvitation/app/invitingList", new JSONObject(), "acOfficeInvitation/app/invitingList", "0", true, false);
    }

    //删除邀请记录
    private void delete(String id) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("id", id);
            requestNet("https://api.example/ac/acOfficeInvitation/app/delete", requestBody, "acOfficeInvitation/app/delete", id, true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加中员工");
    }

    @Override
    public void dataSuccess(JSONObject re, String tag, String pageNo) {
        switch (tag) {
            case "acOfficeInvitation/app/invitingList":
                AddEmployeeB addEmployeeB = new Gson().fromJson(re.toString(), AddEmployeeB.class);
                // A null or empty data array adds nothing. Rows from this reply are appended after
                // any already in the list.
                if (addEmployeeB.getData() != null && !addEmployeeB.getData().isEmpty()) {
                    employeeList.addAll(addEmployeeB.getData());
                }
                // Visibility follows the size of the whole list, not just this reply, so one
                // existing row keeps the no-data text hidden.
                if (employeeList.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                // initData runs before initAdapter in onCreate, so this check covers a reply
                // handled before the adapter exists; the rows stay in the list for when it is
                // built.
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                break;

            case "acOfficeInvitation/app/delete":
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                // pageNo is what delete() passed there: the id of the deleted invitation.
                for (int i = 0; i < employeeList.size(); i++) {
                    // pageNo is on the left, so a row with a null id does not throw. Only the
                    // first matching row is removed, and an id with no match leaves the list as it
                    // was.
                    if (pageNo.equals(employeeList.get(i).getId())) {
                        employeeList.remove(i);
                        break;
                    }
                }
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        // Only the back view is bound to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
