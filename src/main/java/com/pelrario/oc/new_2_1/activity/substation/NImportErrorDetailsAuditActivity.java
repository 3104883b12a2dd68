/*
 * Shows one import-deduction application record passed in by intent and lets the reviewer act on
 * it. onCreate reads the record, then initData fills the text rows and uses the record's state and
 * import state to decide which of the bottom bar, its buttons and the reason panel are visible.
 * Clicks go through onViewClicked, which opens a reject dialog, submits an audit decision or sends
 * an import prompt. Both requests carry the record id, and their replies arrive in dataSuccess,
 * keyed by the endpoint string. The record field is the shared state that every later step reads.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NErrorApplyBean;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

public class NImportErrorDetailsAuditActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time_str)
    TextView timeStr;
    @InjectView(R.id.proposer_str)
    TextView proposerStr;
    @InjectView(R.id.ok_time_str)
    TextView okTimeStr;
    @InjectView(R.id.custom_str)
    TextView customStr;
    @InjectView(R.id.state_str)
    TextView stateStr;
    @InjectView(R.id.cause_str)
    TextView causeStr;
    @InjectView(R.id.bot_bg)
    ConstraintLayout botBg;


    @InjectView(R.id.auditor_str)
    TextView auditorStr;
    @InjectView(R.id.audit_time_str)
    TextView auditTimeStr;
    @InjectView(R.id.ause)
    LinearLayout ause;
    @InjectView(R.id.add)
    Button add;
    @InjectView(R.id.move)
    Button move;

    /**
     * Set once in initView from the intent extra. It stays null if the extra is missing, and then
     * initData is skipped.
     */
    private NErrorApplyBean.Record record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_error_details_activity);
        // Injection has to follow setContentView because the bindings look up views inside the
        // layout that was just set.
        ButterKnife.inject(this);

        initView();
        // initData dereferences record on its first line, so a missing extra leaves the screen
        // with only its title and back button.
        if (record != null) {
            initData();
        }
    }

    private void initView() {
        // Cast from a Serializable extra under the key "record". A different serialized type here
        // throws ClassCastException.
        record = (NErrorApplyBean.Record) getIntent().getSerializableExtra("record");

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("查看详情");
    }

    private void initData() {
        timeStr.setText(StringUtils.nullToString(record.getApplyDate()).toString());
        proposerStr.setText(StringUtils.nullToString(record.getTrainName()).toString());
        String s = "";
        // Both panels start hidden and each state case reveals only what it needs. For example,
        // state 2 shows the reason panel while the bottom bar stays gone.
        ause.setVisibility(View.GONE);
        botBg.setVisibility(View.GONE);
        // State 0 (pending review) shows both buttons: add opens the reject dialog and move
        // approves. A state outside 0 to 3 leaves the status text empty.
        switch (record.getState()) {
            case 0:
                s = "待审核";
                botBg.setVisibility(View.VISIBLE);
                break;
            case 1:
                s = "已同意";

                // An approved record that is already imported gets no buttons. Otherwise the bar
                // shows only move, relabelled as an import prompt, and onViewClicked routes it to
                // promptToImport because the state is 1.
                if (record.getImportState() == 1){// 0未导入 1已导入
                }else {
                    botBg.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                    move.setText("提示导入");
                }
                break;
            case 2:
                s = "已拒绝";
                ause.setVisibility(View.VISIBLE);
                break;
            case 3:
                s = "已过期";
                break;
        }
        stateStr.setText(s);

        // okTimeStr shows the import status text, not a time; customStr below receives the import
        // date.
        okTimeStr.setText(record.getImportState() == 1 ? "已导入" : "未导入");// 0未导入 1已导入
        customStr.setText(StringUtils.nullToString(record.getImportDate()).toString());
        auditorStr.setText(StringUtils.nullToString(record.getAuditUserName()).toString());
        auditTimeStr.setText(StringUtils.nullToString(record.getAuditDate()).toString());
        causeStr.setText(StringUtils.nullToString(record.getReason()).toString());
    }

    @OnClick({R.id.tv_back, R.id.add, R.id.move})
    public void onViewClicked(View view) {
        // Debounced per view id. A false result drops the click, including a click on the back
        // text.
        if (!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.add:
                new CommomRejectDialog(this, 0, new CommomRejectDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String reason) {
                        // An empty reason shows a toast and returns before dismiss, so the dialog
                        // stays open for the reviewer to type one. Cancelling skips straight to
                        // dismiss.
                        if (confirm) {
                                if (StringUtils.isEmpty(reason)) {
                                    showToast("请填写拒绝理由!");
                                    return;
                                } else {
                                    // State 2 is the rejected value, matching how initData labels
                                    // state 2.
                                    trainImportAudit(2, reason);
                                }
                        }
                        dialog.dismiss();
                    }
                }).setMessage(null)
                        .setPositiveButton(null)
                        .show();
                break;
            case R.id.move:
                // The same button does two things. On an approved record it sends the import
                // prompt; otherwise it approves with state 1 and an empty reason.
                if (record.getState() == 1) {//提示导入
                    promptToImport();
                } else {
                    trainImportAudit(1, "");
                }
                break;
        }
    }

    // 提交审核结果
    private void trainImportAudit(int state, String reason) {
        try {
            // The body carries id, state and reason, and reason is the empty string for approvals.
            // Any exception in this block is only printed, and no message is shown.
            JSONObject data = new JSONObject();
            data.put("id", record.getId());
            data.put("state", state);
            data.put("reason", reason);
            // The third argument is the same string that dataSuccess switches on for this reply.
            requestNet("https://service.example/app/fb/trainImportDeductions/trainImportAudit", data, "https://service.example/app/fb/trainImportDeductions/trainImportAudit", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提示导入
    private void promptToImport() {
        try {
            JSONObject data = new JSONObject();
            data.put("id", record.getId());
            requestNet("https://service.example/app/fb/trainImportDeductions/promptToImport", data, "https://service.example/app/fb/trainImportDeductions/promptToImport", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo) {
        super.dataSuccess(data, url, pageNo);
        // Replies are matched on the endpoint string passed as the third argument of requestNet.
        switch (url) {
            case "https://service.example/app/fb/trainImportDeductions/trainImportAudit":
                if (data == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String str = data.toString();
                    BaseResult<NErrorApplyBean> result = new Gson().fromJson(str, new TypeToken<BaseResult<NErrorApplyBean>>() {
                    }.getType());
                    // Code "0" means success, and the screen then finishes and returns to the
                    // previous screen.
                    if (result != null && result.getCode().equals("0")) {
                        showToast("提交成功");
                        finish();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception ex) {
                    showToast("请求失败");
                }
                break;
            case "https://service.example/app/fb/trainImportDeductions/promptToImport":
                if (data == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String str = data.toString();
                    // The data of the prompt reply is not used, so it is parsed as
                    // BaseResult<Object>. On success the screen stays open.
                    BaseResult<Object> result = new Gson().fromJson(str, new TypeToken<BaseResult<Object>>() {
                       }.getType());
                    if (result != null && result.getCode().equals("0")) {
                        showToast("提示导入成功");
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception ex) {
                    showToast("请求失败");
                }
                break;
        }
    }
}
