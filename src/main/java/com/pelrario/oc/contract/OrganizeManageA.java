/*
 * Shows the department tree for one office. onCreate reads parentId from the intent and asks for
 * that office's departments through requestNet. When dataSuccess gets the reply with the matching
 * tag, Gson parses it into SubDepartmentB2 and a Dept2F fragment holding that data is put into the
 * content container. The back key and the back view both call the fragment's goBack once the
 * fragment exists.
 */
package com.pelrario.oc.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.SubDepartmentB2;
import com.pelrario.oc.contract.fragment.home_fragment_chaidren.Dept2F;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizeManageA extends BaseActivity {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvBack)
    TextView tvBack;
    public final String TAG = "OrganizeManageA";
    /**
     * Sent as officeId in the request and passed on to the fragment as parentId.
     */
    private String parentId;
    /**
     * Compared with the intent's type extra; the type is passed on only when it equals this value.
     */
    public static final int ARRANGE = 1;
    public boolean isArrangeFirst = true;
    Fragment mDeptFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organize_manage);
        ButterKnife.inject(this);
        parentId = getIntent().getStringExtra("parentId");
        initData2();
        initView();
    }

    private void initData2() {
        try {
            JSONObject object = new JSONObject();
            object.put("parentId", "");
            object.put("officeId", parentId);
            // The tag argument must match the case label in dataSuccess, because that string
            // routes the reply back.
            requestNet("https://api.example/ac/acDepartment/app/getDepartmentByOffice", object, "acDepartment/app/getDepartmentByOffice",
                    "0", true, false);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and no fragment is ever created.
            e.printStackTrace();
        }
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("组织管理");
    }


    private void initDeptFragment2(SubDepartmentB2 subDepartmentB2) {
        mDeptFragment = new Dept2F();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRoot", true);
        bundle.putString("parentId", parentId);
        // With no type extra the default -1 is not 1, so the bundle has no type key; with type 1,
        // the value 1 is passed on.
        if (getIntent().getIntExtra("type", -1) == ARRANGE) {
            bundle.putInt("type", getIntent().getIntExtra("type", -1));
        }
        bundle.putSerializable("subDepartmentB2", subDepartmentB2);
        mDeptFragment.setArguments(bundle);
        // replace swaps out any earlier fragment in the container, and mDeptFragment always points
        // to the newest one.
        fm.beginTransaction().replace(R.id.dept_content, mDeptFragment).commit();
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String pageNo) {
        switch (tag){
            case "acDepartment/app/getDepartmentByOffice":
                Gson gson = new Gson();
                try {
                    SubDepartmentB2 subDepartmentB2 = gson.fromJson(jsonObject.toString(), SubDepartmentB2.class);
                    initDeptFragment2(subDepartmentB2);
                } catch (JsonSyntaxException e) {
                    // If parsing fails, mDeptFragment stays null, so the back handlers do nothing
                    // extra.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the fragment only exists once the department data has loaded
        if (keyCode == KeyEvent.KEYCODE_BACK && mDeptFragment != null) {
            ((Dept2F) mDeptFragment).goBack();
        }
        // After goBack, the key still goes to super, so the default handling is not suppressed.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tvBack,R.id.tv_search})
    public void onClick(View v) {
        // The search view has no case here, so its clicks have no effect in this method.
        switch (v.getId()) {
            case R.id.tvBack:
                // The back view calls the fragment's goBack instead of finishing, and it does
                // nothing until the data has loaded.
                if (mDeptFragment != null) {
                    ((Dept2F) mDeptFragment).goBack();
                }
                break;
        }
    }
}
