/*
 * Shows one tab of office users from a list endpoint and lets each row send an authAdmin request.
 * The owning activity calls sendMessage, and the handler acts on the first message only: it raises
 * the activity's openTabNum, capped at totalTabNum, and calls inData. inData and authAdmin post
 * JSON through requestNet. dataSuccess picks the reply by URL: list replies refill lists, which
 * the adapter built in onViewCreated renders, and a successful authAdmin reply shows a toast and
 * reloads the list.
 */
package com.pelrario.oc.contract.fragment.home_fragment_chaidren;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.AuthorizableBean;
import com.pelrario.oc.contract.OneClickAuthorizationActivity;
import com.pelrario.oc.fragment.BaseFragment;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizableFragment extends BaseFragment {

    @InjectView(R.id.lv_join_team)
    ListView lvJoinTeam;
    private OneClickAuthorizationActivity authorizationActivity;
    /**
     * Set on the first handled message, so later sendMessage calls neither load again nor raise
     * openTabNum a second time.
     */
    private boolean is_load = false;
    /**
     * Reads authorizationActivity, so onCreateView must have run before sendMessage. openTabNum
     * stops at totalTabNum: with 2 of 2 tabs open it stays 2.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authorizable, null);
        ButterKnife.inject(this, view);
        // Kept for the handler, which reads and updates the tab counters on this activity. The
        // cast requires the host to be a OneClickAuthorizationActivity.
        authorizationActivity = (OneClickAuthorizationActivity) getActivity();
        return view;
    }

    /**
     * Posts an empty message, so the load runs later on the looper of the thread that created this
     * fragment, not inside this call.
     */
    public void sendMessage() {
        handler.obtainMessage().sendToTarget();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("dadsadas", "2222");
        // No list request is made here; the first load waits for sendMessage.
        inAdapter();
    }

    private void inAdapter() {
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<AuthorizableBean.DataBean.OfficeUserListBean>(getContext(), lists, R.layout.item_authorizable) {
                @Override
                public void convert(ViewHolder helper, final AuthorizableBean.DataBean.OfficeUserListBean officeUser) {
                    ImageView ivLog = helper.getView(R.id.iv_log);
                    TextView tvUserName = helper.getView(R.id.tv_user_name);
                    TextView tvPost = helper.getView(R.id.tv_post);
                    TextView tvDelegationAuthority = helper.getView(R.id.tv_Delegation_authority);
                    tvUserName.setText(officeUser.getUserName());
                    tvPost.setText(StringUtils.nullToString(officeUser.getJobName()).toString());
                    // The listener is set again on every bind, so a recycled row acts on the user
                    // it currently shows.
                    tvDelegationAuthority.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            authAdmin(officeUser.getUserId());
                        }
                    });
                }
            };
            lvJoinTeam.setAdapter(commonAdapter);
        }
    }

    /**
     * Sends type 2 with the logged-in user's current office and the row's user id. dataSuccess
     * handles the reply under the authAdmin URL.
     */
    private void authAdmin(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");
            jsonObject.put("officeId", MyApplication.getLoginUser().getCurOfficeId());
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String post = "https://service.example/ac/acOfficeRoleUser/app/authAdmin";
        requestNet(post, jsonObject, post, "0", true, false);
    }


    /**
     * Requests the type 2 list for the current office, always with an empty userName.
     */
    public void inData() {
        String post = "https://service.example/ac/acOfficeRoleUser/app/adminOfficeRoleUserList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "2");
            jsonObject.put("officeId", MyApplication.getLoginUser().getCurOfficeId());
            jsonObject.put("userName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet(post, jsonObject, post, "0", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jsonObject, url, pageNo, showDialog);
        // The URL given to requestNet tells the two replies apart; replies for any other URL are
        // ignored.
        switch (url) {
            case "https://service.example/ac/acOfficeRoleUser/app/adminOfficeRoleUserList":
                AuthorizableBean bean = new Gson().fromJson(jsonObject.toString(), AuthorizableBean.class);
                List<AuthorizableBean.DataBean.OfficeUserListBean> list = bean.getData().getOfficeUserList();
                // Clearing before adding replaces the rows instead of appending, so repeated loads
                // do not duplicate users. If the adapter does not exist yet, the rows stay in
                // lists until the adapter is built over it.
                lists.clear();
                lists.addAll(list);
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case "https://service.example/ac/acOfficeRoleUser/app/authAdmin":
                String msg3 = JsonUtils.getStr(jsonObject, "msg");
                // Only a msg containing 成功 leads to the toast and the reload; any other reply
                // leaves the list as it is.
                if (msg3.contains("成功")) {
                    ToastUtils.showToast(getContext(), "取消授权成功！");
                    inData();
                }
                break;
        }
    }
}
