/*
 * Shows the authorized users of the current office with a search box, and lets each row send an
 * authAdmin request or open a staff detail screen. onViewCreated loads the list at once, sets a
 * one-second debounce on the search text and builds the adapter over lists. Loads also come from
 * the search button, from the first sendMessage through the handler, and after a successful
 * authAdmin reply. dataSuccess switches on the request URL: list replies refill lists, and
 * authAdmin replies show a toast and reload.
 */
package com.pelrario.oc.contract.fragment.home_fragment_chaidren;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.AuthorizableBean;
import com.pelrario.oc.contract.ManuallyInfoStaffA;
import com.pelrario.oc.contract.OneClickAuthorizationActivity;
import com.pelrario.oc.fragment.BaseFragment;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizedFragment extends BaseFragment {

    @InjectView(R.id.lv_join_team)
    ListView lvJoinTeam;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_search)
    TextView tv_search;
    private OneClickAuthorizationActivity authorizationActivity;
    /**
     * Guards only the handler path. onViewCreated already calls inData, so the first sendMessage
     * still causes a second load and raises the activity's openTabNum once, capped at totalTabNum.
     */
    private boolean is_load = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!is_load) {
                is_load = true;
                if (authorizationActivity.openTabNum < authorizationActivity.totalTabNum) {
                    authorizationActivity.openTabNum++;
                }
                inData();
            }
        }
    };
    private CommonAdapter<AuthorizableBean.DataBean.OfficeUserListBean> commonAdapter;
    private List<AuthorizableBean.DataBean.OfficeUserListBean> lists = new ArrayList<>();
    /**
     * Timer for the search debounce. delayRun is the only task posted to it, so removing delayRun
     * cancels any pending search load.
     */
    private Handler handlers = new Handler();
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            inData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authorized, null);
        ButterKnife.inject(this, view);
        authorizationActivity = (OneClickAuthorizationActivity) getActivity();
        return view;
    }

    public void sendMessage() {
        handler.obtainMessage().sendToTarget();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending debounced load, so inData does not run after the view is torn down.
        handlers.removeCallbacks(delayRun);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inData runs before the adapter exists. If its reply is handled first, dataSuccess skips
        // the redraw, and the rows in lists appear once inAdapter builds the adapter over them.
        inData();
        initView();
        inAdapter();
        Log.i("dadsadas", "1111");
    }

    @OnClick(R.id.tv_search)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                inData();
                break;
        }
    }

    private void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit cancels the pending load and schedules a new one. Typing at 0, 400 and 900
            // ms gives a single inData at 1900 ms with the final text.
            @Override
            public void afterTextChanged(Editable s) {
                //当输入框中的值改变的时候，先把上一次的毫秒值移除
                handlers.removeCallbacks(delayRun);
                //发起一个延迟任务，延迟1000毫秒后执行
                handlers.postDelayed(delayRun, 1000);
            }
        });
    }

    private void inAdapter() {
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<AuthorizableBean.DataBean.OfficeUserListBean>(getContext(), lists, R.layout.item_authorizable) {
                @Override
                public void convert(ViewHolder helper, final AuthorizableBean.DataBean.OfficeUserListBean officeListBean) {
                    ImageView ivLog = helper.getView(R.id.iv_log);
                    TextView tvUserName = helper.getView(R.id.tv_user_name);
                    TextView tvPost = helper.getView(R.id.tv_post);
                    TextView tvDelegationAuthority = helper.getView(R.id.tv_Delegation_authority);
                    // The row layout is the same one the other tab uses, so this tab sets the
                    // button caption here.
                    tvDelegationAuthority.setText("授权");
                    tvUserName.setText(officeListBean.getUserName());
                    // A null job name is shown as empty text.
                    tvPost.setText(officeListBean.getJobName() == null ? "" : officeListBean.getJobName());
                    tvDelegationAuthority.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            authAdmin(officeListBean.getUserId());
                        }
                    });
                }
            };
            lvJoinTeam.setAdapter(commonAdapter);
            lvJoinTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click is dropped whenever RepeatClickUtils.repeatClick() returns false.
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    // position indexes lists directly, because the adapter is built over lists and
                    // no header rows are added to this list view.
                    AuthorizableBean.DataBean.OfficeUserListBean userListBean = lists.get(position);
                    Intent intent = new Intent(getActivity(), ManuallyInfoStaffA.class);
                    intent.putExtra("userName", userListBean.getUserName());
                    intent.putExtra("userId", userListBean.getUserId());
                    intent.putExtra("officeId", userListBean.getOfficeId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same request as the other tab's authAdmin but with type 1. dataSuccess handles the reply
     * under the authAdmin URL.
     */
    private void authAdmin(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            jsonObject.put("officeId", MyApplication.getLoginUser().getCurOfficeId());
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String post = "https://service.example/ac/acOfficeRoleUser/app/authAdmin";
        requestNet(post, jsonObject, post, "0", true, false);
    }


    /**
     * Sends type 1 with the trimmed search text as userName. Every caller (typing, button,
     * handler, authAdmin success) fetches with whatever is in the box at that moment.
     */
    public void inData() {
        String post = "https://service.example/ac/acOfficeRoleUser/app/adminOfficeRoleUserList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            jsonObject.put("officeId", MyApplication.getLoginUser().getCurOfficeId());
            jsonObject.put("userName", etSearch.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(post, jsonObject, post, "0", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jsonObject, url, pageNo, showDialog);
        switch (url) {
            case "https://service.example/ac/acOfficeRoleUser/app/adminOfficeRoleUserList":
                AuthorizableBean bean = new Gson().fromJson(jsonObject.toString(), AuthorizableBean.class);
                List<AuthorizableBean.DataBean.OfficeUserListBean> list = bean.getData().getOfficeUserList();
                // Replaces the rows rather than appending, so results from repeated searches never
                // stack.
                lists.clear();
                lists.addAll(list);
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case "https://service.example/ac/acOfficeRoleUser/app/authAdmin":
                String msg3 = JsonUtils.getStr(jsonObject, "msg");
                // Success is detected only by 成功 in msg. On success the list is reloaded with the
                // current search text.
                if (msg3.contains("成功")) {
                    ToastUtils.showToast(getContext(), "授权成功！");
                    inData();
                }
                break;
        }
    }
}
