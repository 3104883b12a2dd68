/*
 * Searches teams by keyword, lets the user pick one result, and submits an application whose type
 * comes from the PageType extra. onCreate injects views, sets the title from PageType and wires
 * the keyboard search action, then builds the adapter over the shared lists field. A search
 * request fills lists through dataSuccess under the tag searchOffice. Tapping a row stores
 * officeId and marks only that row selected; confirm sends userApplication and closes when the
 * code is 0.
 */
package com.pelrario.oc.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.SearchTeamB;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinTeamA extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.lv_join_team)
    ListView lvJoinTeam;
    /**
     * Backing list shared with commonAdapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list.
     */
    List<SearchTeamB.DataBean.OfficeListBean> lists = new ArrayList<>();
    CommonAdapter<SearchTeamB.DataBean.OfficeListBean> commonAdapter;
    //    记录选择的团队id
    String officeId;
    /**
     * Expected to be "2", "3" or "4"; the same value picks the title and is sent as
     * applicationType.
     */
    private String PageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_team);
        //butterknife
        ButterKnife.inject(this);
        initView();
        inAdapter();
    }


    private void inAdapter() {
        // The null check keeps the adapter and item listener from being set up twice.
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<SearchTeamB.DataBean.OfficeListBean>(this, lists, R.layout.item_added_from_the_organiza_lv) {
                @Override
                public void convert(ViewHolder viewHolder, SearchTeamB.DataBean.OfficeListBean team) {
                    ImageView icon = (ImageView) viewHolder.getView(R.id.iv_add_from_organiza_icon);
                    ImageView isSelected = (ImageView) viewHolder.getView(R.id.iv_is_selected);
                    TextView name = (TextView) viewHolder.getView(R.id.tv_add_from_organiza_name);
                    name.setText(team.getName());
                    // The row image switches between selector1 and selector2 based on the selected
                    // flag set by the item listener.
                    if (team.isSelected()) {
                        isSelected.setBackground(JoinTeamA.this.getResources().getDrawable(R.drawable.selector1));
                    } else {
                        isSelected.setBackground(JoinTeamA.this.getResources().getDrawable(R.drawable.selector2));
                    }
                }
            };
            lvJoinTeam.setAdapter(commonAdapter);
            lvJoinTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Selection is single: tapping row 2 of 4 sets officeId to that row's id,
                    // marks index 2 selected and 0, 1, 3 unselected, then redraws.
                    officeId = lists.get(i).getId();
                    for (int index = 0; index < lists.size(); index++) {
                        lists.get(index).setSelected(i == index);
                    }
                    commonAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void initView() {
        PageType = getIntent().getStringExtra("PageType");
        // A PageType other than 2, 3 or 4 leaves the title unchanged.
        switch (PageType) {
            case "2":// 加入团队
                tvTitle.setText("加入团队");
                break;
            case "3":// 加入上级团队
                tvTitle.setText("加入上级团队");
                break;
            case "4":// 添加子团队
                tvTitle.setText("添加子团队");
                break;
        }
        tvBack.setVisibility(View.VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
//                处理事件
                if (actionId == EditorInfo.IME_NULL) {
                    if (etSearch.getText().toString().trim().isEmpty()) {
                        showToast("请输入搜索内容");
                        // An empty query clears the old results instead of sending a request.
                        lists.clear();
                        commonAdapter.notifyDataSetChanged();
                    } else {
                        searchTeam();
                    }
//                    隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                return false;
            }
        });
    }


    private void searchTeam() {
        JSONObject params = new JSONObject();
        try {
            params.put("searchKey", etSearch.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/ac/acOffice/app/searchOffice", params, "searchOffice", "0", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject json, String tag, String pageNo) {
        super.dataSuccess(json, tag, pageNo);
        switch (tag) {
            case "searchOffice":
                // Results replace the previous list in full, so selection flags from an earlier
                // search are dropped.
                SearchTeamB searchTeamB = new Gson().fromJson(json.toString(), SearchTeamB.class);
                lists.clear();
                lists.addAll(searchTeamB.getData().getOfficeList());
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case "userApplication":
                // Success here is judged by code equal to "0"; any other code shows the server's
                // msg and keeps the screen open.
                if (JsonUtils.getStr(json, "code").equals("0")) {
                    showToast("申请成功！");
                    finish();
                } else {
                    showToast(JsonUtils.getStr(json, "msg"));
                }
                break;
        }
    }


    @OnClick({R.id.tv_back, R.id.tv_confirm, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm:
//                确定
                if (officeId == null) {
                    showToast("请选择团队");
                    break;
                }
                // Each PageType is passed on unchanged as applicationType; other values send
                // nothing.
                switch (PageType) {
                    case "2":// 加入团队
                        joinTeam("2");
                        break;
                    case "3":// 加入上级团队
                        joinTeam("3");
                        break;
                    case "4":// 添加子团队
                        joinTeam("4");
                        break;
                }
                break;
            case R.id.tv_search:
                if (etSearch.getText().toString().trim().isEmpty()) {
                    showToast("请输入搜索内容");
                    lists.clear();
                    commonAdapter.notifyDataSetChanged();
                    return;
                }
                searchTeam();
        }
    }

    private void joinTeam(String applicationType) {
        JSONObject params = new JSONObject();
        try {
            params.put("officeId", officeId);
            params.put("applicationType", applicationType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/ac/acOfficeApplication/app/userApplication", params, "userApplication", "0", true, false);
    }
}
