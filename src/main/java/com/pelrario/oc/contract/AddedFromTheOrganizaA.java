/*
 * Lets the user choose organization staff who are not yet in a given department and add them to
 * it. onCreate binds views, reads the department from the intent and requests the staff list, then
 * sets the header and attaches the adapter. Replies reach dataSuccess keyed by a tag string. The
 * list reply appends staff to the shared lists field, and the add reply closes the screen once the
 * server reports success. Row taps toggle a selected flag on each bean, and the tv_text click
 * collects the flagged user ids.
 */
package com.pelrario.oc.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.OfficeAllUserB;
import com.pelrario.oc.bean.SubDepartmentB2;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从组织中添加员工
 */
public class AddedFromTheOrganizaA extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_text)
    TextView tvRight;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.lv_from_the_organization)
    ListView lvOrganization;
    /**
     * Target department, read from the "parentBean" extra. Its id is sent as exceptionDepartmentId
     * when listing staff and as departmentId when adding them.
     */
    SubDepartmentB2.DataBean.ParentDepartmentListBean parentBean;
    /**
     * Shared by reference with the adapter, so positions from row clicks index straight into it.
     */
    List<OfficeAllUserB.DataBean.OfficeUserListBean> lists = new ArrayList<>();
    CommonAdapter<OfficeAllUserB.DataBean.OfficeUserListBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_from_the_organiza);
        ButterKnife.inject(this);
        // The request goes out before initAdapter builds the adapter. dataSuccess only notifies an
        // adapter that exists, and since the adapter wraps this same lists object, rows added
        // first still show.
        initData();
        initView();
        initAdapter();
    }

    private void initData() {
        parentBean = (SubDepartmentB2.DataBean.ParentDepartmentListBean) getIntent().getSerializableExtra("parentBean");
        getListAllOfficeUser();
    }
    //获取不在该部门中的机构员工
    private void getListAllOfficeUser() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("officeId ", "");
            jsonObject.put("exceptionDepartmentId", parentBean.getId());
            jsonObject.put("searchContext", etSearch.getText().toString().trim());
            requestNet("https://server.example/ac/acOfficeUser/app/listAllOfficeUser", jsonObject, "acOfficeUser/app/listAllOfficeUser", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<OfficeAllUserB.DataBean.OfficeUserListBean>(this, lists, R.layout.item_added_from_the_organiza_lv) {
                @Override
                public void convert(ViewHolder helper, OfficeAllUserB.DataBean.OfficeUserListBean item) {
                    TextView tv = (TextView) helper.getView(R.id.tv_add_from_organiza_name);
                    ImageView iv = (ImageView) helper.getView(R.id.iv_is_selected);
                    ImageView iv_add_from_organiza_icon = (ImageView) helper.getView(R.id.iv_add_from_organiza_icon);
                    tv.setText(item.getUserName());
                    Glide.with(AddedFromTheOrganizaA.this)
                            .load("https://server.example/" + item.getPhotoSrc())
                            .error(R.drawable.new_blue)
                            .into(iv_add_from_organiza_icon);
                    // The icon background follows the bean's flag on every bind, so a recycled row
                    // view always shows its current item's state.
                    if (item.isSelected()) {
                        iv.setBackground(getResources().getDrawable(R.drawable.selector1));
                    } else {
                        iv.setBackground(getResources().getDrawable(R.drawable.selector2));

                    }
                }
            };
        }
        lvOrganization.setAdapter(commonAdapter);
        lvOrganization.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag lives on the bean in lists, so it survives scrolling but is gone once a
                // search clears the list; the full refresh redraws the tapped icon.
                lists.get(position).setSelected(!lists.get(position).isSelected());
                commonAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("从组织中添加员工");
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
    }


    @Override
    public void dataSuccess(JSONObject object, String tag, String pageNo) {
        switch (tag) {
            case "acOfficeUser/app/listAllOfficeUser":
                Gson gson = new Gson();
                OfficeAllUserB officeAllUserB = gson.fromJson(object.toString(), OfficeAllUserB.class);
                // Appends instead of replacing; the tv_search branch clears lists before asking
                // again, so a search shows only its own results.
                lists.addAll(officeAllUserB.getData().getOfficeUserList());
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case "acDepartment/app/addOfficeUserToDepartment":
                // Success is judged only by msg containing "成功"; any other reply leaves the screen
                // open with no message. After a success, a "delete" MessagesBean goes out on the
                // default EventBus before the screen closes.
                if (JsonUtils.getStr(object,"msg").contains("成功")){
                    showToast("添加成功");
                    EventBus.getDefault().post(new MessagesBean("delete"));
                    finish();
                }
                break;
        }
    }


    @OnClick({R.id.tv_back, R.id.tv_search, R.id.tv_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                lists.clear();
                getListAllOfficeUser();
                break;
            case R.id.tv_text:
                // For selected users with ids 11 and 42, the buffer becomes "11,42," and the
                // substring below drops the final comma, sending "11,42". An empty buffer means
                // nothing is selected, so a toast asks for a choice and no request is sent.
                StringBuffer stringBuffer = new StringBuffer();
                for (OfficeAllUserB.DataBean.OfficeUserListBean bean : lists) {
                    if (bean.isSelected()) {
                        stringBuffer.append(bean.getUserId() + ",");
                    }
                }
                if (stringBuffer.toString().isEmpty()) {
                    showToast("请选择员工");
                    return;
                }
                addOfficeUserToDepartment(stringBuffer.substring(0, stringBuffer.length() - 1));

                break;
        }
    }

    /**
     * @param userIds 选中员工userId
     */
    private void addOfficeUserToDepartment(String userIds) {
        // The reply comes back to dataSuccess under the tag passed as the third argument, the same
        // string as its second case.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("departmentId", parentBean.getId());
            jsonObject.put("userIds", userIds);
            requestNet("https://server.example/ac/acDepartment/app/addOfficeUserToDepartment", jsonObject, "acDepartment/app/addOfficeUserToDepartment", "0", true, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
