/*
 * Shows one level of a department tree and lets the user pick a department or open its children.
 * onCreate reads isRoot, the title, parentId and flag from the intent and requests the departments
 * under parentId. dataSuccess fills subDepartmentB2List from the reply, refreshes the list and
 * switches between the list and the empty-state text. Tapping a row's name posts that department's
 * id and name as a CurrencyB on the default EventBus, starts the screen chosen by flag and
 * finishes. Tapping the row's unfold area opens another instance of this screen for that child,
 * passing the same flag along.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.SubDepartmentB2;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDepartmentA extends BaseActivity {
    /**
     * Values of flag that decide which screen a picked department opens. Any other value,
     * including the -1 default, opens nothing and only posts the event.
     */
    public static final int MANUALLY_ADD_STAFF = 1;
    public static final int ADD_SUB_DEPARTMENTS = 2;
    public static final int DEPARTMENT_SET = 3;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.lv_department)
    ListView lvDepartment;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    CommonAdapter<SubDepartmentB2.DataBean.SubDepartmentListBean> adapter;
    /**
     * Backs the adapter; dataSuccess appends rows to it and then notifies the adapter.
     */
    List<SubDepartmentB2.DataBean.SubDepartmentListBean> subDepartmentB2List = new ArrayList<>();

    /**
     * Read from the intent, defaulting to true. A root screen lists the reply's own acDepartment
     * as one row; a child screen lists the reply's sub-departments.
     */
    boolean isRoot = true;
    /**
     * Passed unchanged to each child screen, so a pick at any depth opens the same kind of screen.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_department);
        ButterKnife.inject(this);
        initData();
        initView();
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is built only once, so a repeated call keeps the adapter already set on
        // lvDepartment.
        if (adapter == null) {
            adapter = new CommonAdapter<SubDepartmentB2.DataBean.SubDepartmentListBean>(this, subDepartmentB2List, R.layout.item_department_lv) {
                @Override
                public void convert(ViewHolder holder, final SubDepartmentB2.DataBean.SubDepartmentListBean item) {
                    TextView tvDepartmentName = (TextView) holder.getView(R.id.tv_department_name);
                    LinearLayout llUnfold = (LinearLayout) holder.getView(R.id.ll_unfold);
                    tvDepartmentName.setText(item.getName());
                    tvDepartmentName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (flag){
                                case MANUALLY_ADD_STAFF:
                                    startActivityIntent(new Intent(ChangeDepartmentA.this,ManuallyAddStaffA.class));
                                    break;
                                case ADD_SUB_DEPARTMENTS:
                                    startActivityIntent(new Intent(ChangeDepartmentA.this,AddSubDepartmentsA.class));
                                    break;
                                case DEPARTMENT_SET:
                                    startActivityIntent(new Intent(ChangeDepartmentA.this,DepartmentSetA.class));
                                    break;
                            }
                            // The event carries the tapped department's id and name to EventBus
                            // subscribers; this screen then finishes whatever flag was.
                            EventBus.getDefault().post(new CurrencyB(item.getId(),item.getName()));
                            finish();
                        }
                    });
                    llUnfold.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening a child reuses this activity with isRoot false, so the child
                            // screen takes its title from parentName and loads the departments
                            // under item's id.
                            Intent intent = new Intent(ChangeDepartmentA.this,ChangeDepartmentA.class);
                            intent.putExtra("parentId",item.getId());
                            intent.putExtra("parentName",item.getName());
                            intent.putExtra("isRoot",false);
                            intent.putExtra("flag",flag);
                            startActivityIntent(intent);
                        }
                    });
                }
            };
            lvDepartment.setAdapter(adapter);
        }
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The title comes from acDepartmentName on a root screen and from parentName on a child
        // screen.
        isRoot =  getIntent().getBooleanExtra("isRoot", true);
        if (isRoot) {
            tvTitle.setText(getIntent().getStringExtra("acDepartmentName"));
        } else {
            tvTitle.setText(getIntent().getStringExtra("parentName"));
        }

        getDepartmentData(getIntent().getStringExtra("parentId"));
        // flag is read after the request is sent; it is used only inside row click handlers.
        flag = getIntent().getIntExtra("flag",-1);
    }

    /**
     * Posts parentId with an empty officeId; the reply reaches dataSuccess under the same tag
     * string.
     */
    private void getDepartmentData(String parentId) {
        try {
            JSONObject object = new JSONObject();
            object.put("parentId", parentId);
            object.put("officeId", "");
            requestNet("https://api.example/ac/acDepartment/app/getDepartmentByOffice", object, "acDepartment/app/getDepartmentByOffice", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject response, String tag, String pageNo) {
        switch (tag) {
            case "acDepartment/app/getDepartmentByOffice":
                Gson gson = new Gson();
                SubDepartmentB2 subDepartmentB2 = gson.fromJson(response.toString(), SubDepartmentB2.class);

                // On the root screen, the reply's acDepartment is copied field by field into a
                // SubDepartmentListBean so it uses the same row type as child departments.
                if (isRoot) {
                    SubDepartmentB2.DataBean.AcDepartmentBean itemEmpty = subDepartmentB2.getData().getAcDepartment();
                    SubDepartmentB2.DataBean.SubDepartmentListBean item = new SubDepartmentB2.DataBean.SubDepartmentListBean(
                            itemEmpty.isSearchFromPage(),itemEmpty.getIds(),itemEmpty.getId(),
                            itemEmpty.getParentId(),itemEmpty.getParentIds(),itemEmpty.getName(),itemEmpty.getDepartmentType(),
                            itemEmpty.getOfficeId(),itemEmpty.getHadMaster(),itemEmpty.getCreateDate(),itemEmpty.getUpdateDate(),
                            itemEmpty.getDelFlag(),itemEmpty.getCountUser(),itemEmpty.getSubDepartmentList(),itemEmpty.getDepartmentUserList()
                    );

                    subDepartmentB2List.add(item);
                } else {
                    // Only children whose departmentType is 0 are added; all others are skipped.
                    for (int i = 0; i < subDepartmentB2.getData().getSubDepartmentList().size(); i++) {
                        if (subDepartmentB2.getData().getSubDepartmentList().get(i).getDepartmentType() == 0) {
                            subDepartmentB2List.add(subDepartmentB2.getData().getSubDepartmentList().get(i));
                        }
                    }
                }

                if (adapter != null)
                    adapter.notifyDataSetChanged();
                // An empty result shows tvNoData and hides the list; otherwise the list is shown
                // and tvNoData is hidden.
                if(subDepartmentB2List.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    lvDepartment.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    lvDepartment.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
