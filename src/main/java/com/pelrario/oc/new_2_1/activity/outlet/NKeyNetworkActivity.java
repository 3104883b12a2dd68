/*
 * Shows the account's one-key network status and routes the user onward from it. The status comes
 * from a JSON map in the launching intent's "result" extra or, when that extra is empty, from a
 * queryCertificationStatus request whose reply arrives in dataSuccess. Both paths store the code
 * in oneKeyNetStatus and switch the same four panels (noJoin, defeatedJoin, ok and the button) by
 * it. onViewClicked reads that stored code to decide whether a press closes the screen, opens
 * NKeyNetworkOneActivity directly, or first fetches history data whose reply opens it with the
 * record attached.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NNetworkBean;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.Map;

import org.json.JSONObject;

public class NKeyNetworkActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_join)
    LinearLayout noJoin;
    @InjectView(R.id.defeated_join)
    LinearLayout defeatedJoin;
    @InjectView(R.id.ok)
    LinearLayout ok;
    @InjectView(R.id.title2)
    TextView title2;
    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.button)
    Button button;
    /**
     * Reused for each launch of NKeyNetworkOneActivity; both onViewClicked and the historyData
     * reply handler write it.
     */
    Intent intent;
    @InjectView(R.id.masked)
    View masked;
    /**
     * This status code drives both the panels and the button action. It stays "" until a status is
     * loaded, and "" falls to the default branches; in onViewClicked that shows the account-error
     * toast.
     */
    private String oneKeyNetStatus = "";

    /**
     * Holds the raw JSON from the "result" extra. When StringUtils.isEmpty reports it empty,
     * initData queries the server instead of parsing it.
     */
    private String resultC = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_key_network_activity);
        ButterKnife.inject(this);
        // Clearing the shared list before adding leaves this activity as its only entry; onDestroy
        // removes it again.
        MyApplication.grActivitylist.clear();
        MyApplication.grActivitylist.add(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("一键入网");
        setTitleName(tvTitle.getText().toString());
        // This must be read before initData runs, because initData chooses between the extra and a
        // network query by this value.
        resultC = getIntent().getStringExtra("result");
    }


    private void initData() {
        if (StringUtils.isEmpty(resultC)) {
            queryCertificationStatus();
        } else {
            Gson gson = new Gson();
            // Parses the extra as a flat string-to-string object. For example,
            // {"oneKeyNetStatus":"3","failureCause":"x","reason":"y"} yields status "3" and
            // failure texts built from x and y.
            Map<String, String> bean = gson.fromJson(resultC, new TypeToken<Map<String, String>>() {}.getType());
            oneKeyNetStatus = bean.get("oneKeyNetStatus");
            // The code picks the panel. "1" shows only ok and hides the button, and "0" shows
            // noJoin with the button. "2" and "3" share the defeatedJoin panel but differ in
            // title, icon selection, texts and button label.
            switch (oneKeyNetStatus) {
                case "1":
                    noJoin.setVisibility(View.GONE);
                    defeatedJoin.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    ok.setVisibility(View.VISIBLE);
                    break;
                case "0"://无入网
                    noJoin.setVisibility(View.VISIBLE);
                    defeatedJoin.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    ok.setVisibility(View.GONE);
                    break;
                case "2"://入网成功
                    noJoin.setVisibility(View.GONE);
                    defeatedJoin.setVisibility(View.VISIBLE);
                    button.setVisibility(View.VISIBLE);
                    ok.setVisibility(View.GONE);
                    title2.setText("入网成功");
                    icon.setSelected(true);
                    text1.setText("您已成功入网代售点");
                    text2.setText("切换到代售点身份即可操作");
                    button.setText("返回");
                    break;
                case "3"://失败
                    noJoin.setVisibility(View.GONE);
                    defeatedJoin.setVisibility(View.VISIBLE);
                    button.setVisibility(View.VISIBLE);
                    ok.setVisibility(View.GONE);
                    title2.setText("入网失败");
                    icon.setSelected(false);
                    text1.setText("失败原因：" + bean.get("failureCause"));
                    text2.setText("理由：" + bean.get("reason"));
                    button.setText("重新申请");
                    break;
                // Any other code shows noJoin but leaves the button's visibility as it was.
                default:
                    noJoin.setVisibility(View.VISIBLE);
                    defeatedJoin.setVisibility(View.GONE);
                    ok.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sends an empty JSON body; the reply is handled by the matching case in dataSuccess.
     */
    private void queryCertificationStatus() {
        try {
            JSONObject jsonObject = new JSONObject();

            // The URL is passed twice. dataSuccess acts only on a url equal to one of its case
            // literals, so these strings must stay identical to those cases.
            requestNet("https://oc.example/app/office/oneKeyNet/queryCertificationStatus", jsonObject,
                    "https://oc.example/app/office/oneKeyNet/queryCertificationStatus", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requested only when the stored status is "3", from either clickable control; its reply opens
     * NKeyNetworkOneActivity with the history record.
     */
    private void historyData() {
        try {
            JSONObject jsonObject = new JSONObject();
            requestNet("https://oc.example/app/office/oneKeyNet/historyData", jsonObject,
                    "https://oc.example/app/office/oneKeyNet/historyData", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the request URL after the base class has handled the reply; a url that matches
     * neither case is ignored.
     */
    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url) {
            case "https://oc.example/app/office/oneKeyNet/queryCertificationStatus":
                // The mask is hidden as soon as a status reply arrives, even when the reply is
                // null or fails to parse.
                masked.setVisibility(View.GONE);
                if (result != null) {
                    try {
                        Gson gson = new Gson();
                        Map<String, String> bean = gson.fromJson(result.toString(), new TypeToken<Map<String, String>>() {}.getType());
                        // Only code "0" updates the status; any other code leaves the panels and
                        // oneKeyNetStatus unchanged. A missing code throws inside the try and ends
                        // in the failure toast below.
                        if (bean.get("code").equals("0")) {
                            oneKeyNetStatus = bean.get("oneKeyNetStatus");
                            // A missing key is mapped to "" so the switch cannot receive null; the
                            // default branch runs instead.
                            if (oneKeyNetStatus == null) {
                                oneKeyNetStatus = "";
                            }
                            switch (oneKeyNetStatus) {
                                case "1":
                                    noJoin.setVisibility(View.GONE);
                                    defeatedJoin.setVisibility(View.GONE);
                                    button.setVisibility(View.GONE);
                                    ok.setVisibility(View.VISIBLE);
                                    break;
                                case "0"://无入网
                                    noJoin.setVisibility(View.VISIBLE);
                                    defeatedJoin.setVisibility(View.GONE);
                                    button.setVisibility(View.VISIBLE);
                                    ok.setVisibility(View.GONE);
                                    break;
                                case "2"://入网成功
                                    noJoin.setVisibility(View.GONE);
                                    defeatedJoin.setVisibility(View.VISIBLE);
                                    button.setVisibility(View.VISIBLE);
                                    ok.setVisibility(View.GONE);
                                    title2.setText("入网成功");
                                    icon.setSelected(true);
                                    text1.setText("您已成功入网代售点");
                                    text2.setText("切换到代售点身份即可操作");
                                    button.setText("返回");
                                    break;
                                case "3"://失败
                                    noJoin.setVisibility(View.GONE);
                                    defeatedJoin.setVisibility(View.VISIBLE);
                                    button.setVisibility(View.VISIBLE);
                                    ok.setVisibility(View.GONE);
                                    title2.setText("入网失败");
                                    icon.setSelected(false);
                                    text1.setText("失败原因：" + bean.get("failureCause"));
                                    text2.setText("理由：" + bean.get("reason"));
                                    button.setText("重新申请");
                                    break;
                                default:
                                    noJoin.setVisibility(View.VISIBLE);
                                    defeatedJoin.setVisibility(View.GONE);
                                    ok.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from the panel updates ends here: it shows
                        // a toast and is logged.
                        showToast("状态查询失败");
                        KLog.e(e);
                    }

                } else {
                    showToast("状态查询失败");
                }
                break;
            case "https://oc.example/app/office/oneKeyNet/historyData":
                if (result != null) {
                    try {
                        Gson gson = new Gson();
                        // Parses the reply as a BaseResult wrapping an NNetworkBean, and forwards
                        // getData() as the "nNetworkBean" extra.
                        BaseResult<NNetworkBean> baseResult = gson.fromJson(result.toString(), new TypeToken<BaseResult<NNetworkBean>>() {}.getType());
                        NNetworkBean bean = baseResult.getData();
                        intent = new Intent(NKeyNetworkActivity.this, NKeyNetworkOneActivity.class);
                        // putExtra accepts this bean only because NNetworkBean is Serializable or
                        // Parcelable, so that type must stay so.
                        intent.putExtra("nNetworkBean", bean);
                        startActivityIntent(intent);
                    } catch (Exception e) {
                        showToast("查询一键入网历史记录失败，请重新填写");
                        KLog.e(e);
                    }
                }
                break;
        }
    }

    /**
     * These three ids match the listeners the view injector attaches, and all three clicks come
     * through this one method.
     */
    @OnClick({R.id.tv_back, R.id.button, R.id.sub_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.button:
                // When repeatClick() returns false the press is dropped before any status action
                // runs.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Actions by status: "3" fetches history first, and "0" opens
                // NKeyNetworkOneActivity with no extras. "1" and "2" close the screen, while "-1"
                // and any other code only show a toast.
                switch (oneKeyNetStatus) {
                    case "3"://失败->重新申请
                        historyData();
                        break;
                    case "0":
                        intent = new Intent(NKeyNetworkActivity.this, NKeyNetworkOneActivity.class);
                        startActivityIntent(intent);
                        break;
                    case "1":
                        finish();
                        break;
                    case "2"://入网成功点击返回
                        finish();
                        break;
                    // The panel switches have no case for "-1", so that status shows noJoin
                    // through their default branch while this press shows its own message.
                    case "-1":
                        showToast("一键入网需在未完成认证时申请");
                        break;
                    default:
                        showToast("此账号信息有误无法申请");
                        break;
                }
                break;
            // sub_back repeats the button's status logic case for case, so a change to one branch
            // must be made in both.
            case R.id.sub_back:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                switch (oneKeyNetStatus) {
                    case "3"://失败->重新申请
                        historyData();
                        break;
                    case "0":
                        intent = new Intent(NKeyNetworkActivity.this, NKeyNetworkOneActivity.class);
                        startActivityIntent(intent);
                        break;
                    case "1":
                        finish();
                        break;
                    case "2"://入网成功点击返回
                        finish();
                        break;
                    case "-1":
                        showToast("一键入网需在未完成认证时申请");
                        break;
                    default:
                        showToast("此账号信息有误无法申请");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared list that onCreate cleared and then added it to.
        MyApplication.grActivitylist.remove(this);
    }
}
