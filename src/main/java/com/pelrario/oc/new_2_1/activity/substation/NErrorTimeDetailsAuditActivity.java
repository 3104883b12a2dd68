/*
 * Shows one deduction-timing request passed as the serializable "nDeductionsBean" extra and lets
 * the user approve or reject it. initData fills the text rows from the bean, deriving the
 * confirmation mode and time text from its deductions type and the visible rows from its state.
 * The move button approves with state 1 at once, while the add button opens CommomRejectDialog and
 * sends state 2 with the typed reason. setDeductionsAudit posts through BaseActivity.requestNet
 * with its URL as tag, and dataSuccess parses the reply for that tag, closing the screen when the
 * code is "0" and otherwise toasting the message.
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
import com.pelrario.oc.new_2_1.bean.NDeductionsBean;
import com.pelrario.oc.new_2_1.bean.NErrorApplyBean;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class NErrorTimeDetailsAuditActivity extends BaseActivity {
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.tvTitle)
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
    @InjectView(R.id.auditor_hint)
    TextView auditorHint;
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
    @InjectView(R.id.ok_time)
    LinearLayout okTime;
    @InjectView(R.id.auditor)
    LinearLayout auditor;
    @InjectView(R.id.audit_time)
    LinearLayout auditTime;

    /**
     * Null when the extra is missing; onCreate then skips initData, and an audit click fails
     * inside setDeductionsAudit's try block, so nothing is sent.
     */
    private NDeductionsBean nDeductionsBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_error_time_details_activity);
        ButterKnife.inject(this);
        initView();
        if (nDeductionsBean != null)
            initData();
    }

    private void initView() {
        nDeductionsBean = (NDeductionsBean) getIntent().getSerializableExtra("nDeductionsBean");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("查看详情");
    }

    private void initData() {
        timeStr.setText(StringUtils.nullToString(nDeductionsBean.getApplyDate()).toString());
        proposerStr.setText(StringUtils.nullToString(nDeductionsBean.getTrainName()).toString());
        String time = "";
        if (nDeductionsBean.getDeductionsType() == 1) {
            time = "定时确认";
            // Type 1 shows the configured time cut to hours and minutes: "08:30:00" splits into
            // three parts and shows "08:30"; an empty value or one without a colon shows "--".
            String strings[] = new String[]{};
            if (!StringUtils.isEmpty(nDeductionsBean.getDeductionsTiming()))
                strings = nDeductionsBean.getDeductionsTiming().split(":");
            okTimeStr.setText(StringUtils.isEmpty(nDeductionsBean.getDeductionsTiming()) || strings.length < 2
                    ? "--" : strings[0] + ":" + strings[1]);
        } else if (nDeductionsBean.getDeductionsType() == 2) {
            time = "延时确认";
            // Type 2 splits the delay minutes: 135 gives 2小时 plus 15分钟, 60 gives only 1小时, and 0
            // gives an empty text.
            String kao = (nDeductionsBean.getDeductionsDelayMinute() / 60 == 0 ?
                    "" : (nDeductionsBean.getDeductionsDelayMinute() / 60 + "小时"))
                    +
                    (nDeductionsBean.getDeductionsDelayMinute() % 60 == 0 ?
                            "" : (nDeductionsBean.getDeductionsDelayMinute() % 60 + "分钟"));
            okTimeStr.setText(kao);
        } else if (nDeductionsBean.getDeductionsType() == 0) {
            // Type 0 sets only this label and leaves okTimeStr as in the layout; any other type
            // leaves stateStr empty.
            time = "即时确认";
        }
        stateStr.setText(time);
        // Hidden first so that only state 0 shows it; that state also hides the confirmed-time,
        // auditor, audit-time and ause rows.
        botBg.setVisibility(View.GONE);
        if (nDeductionsBean.getState() == 0) {
            customStr.setText("待审核");
            botBg.setVisibility(View.VISIBLE);
            okTime.setVisibility(View.GONE);
            auditor.setVisibility(View.GONE);
            auditTime.setVisibility(View.GONE);
            ause.setVisibility(View.GONE);
        } else if (nDeductionsBean.getState() == 1) {
            customStr.setText("设置成功");
            auditorStr.setText(StringUtils.nullToString(nDeductionsBean.getAuditUserName()).toString());
        } else if (nDeductionsBean.getState() == 2) {
            customStr.setText("审核驳回");
            // State 2 relabels the auditor row and shows the rejection reason there instead of a
            // name.
            auditorHint.setText("驳回理由");
            auditorStr.setText(StringUtils.nullToString(nDeductionsBean.getReason()).toString());
        }
        // Runs for every state, including 0 whose audit-time row is hidden; states other than 0, 1
        // and 2 leave customStr as in the layout.
        auditTimeStr.setText(StringUtils.nullToString(nDeductionsBean.getAuditDate()).toString());
        causeStr.setText(StringUtils.nullToString(nDeductionsBean.getAuditDate()).toString());
    }

    /**
     * State 1 approves and state 2 rejects with a reason. The URL is also the tag that
     * dataSuccess matches on.
     */
    private void setDeductionsAudit(int state, String reason) {
        try {
            // Any exception while building the body or requesting is only printed, and no error is
            // shown to the user.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", nDeductionsBean.getId());
            jsonObject.put("state", state);
            jsonObject.put("reason", reason);
            requestNet("https://oc.example/app/fb/trainImportDeductions/setDeductionsAudit",
                    jsonObject, "https://oc.example/app/fb/trainImportDeductions/setDeductionsAudit", "0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String tag, String pageNo) {
        super.dataSuccess(jsonObject, tag, pageNo);
        switch (tag) {
            // Must equal the tag passed in setDeductionsAudit.
            case "https://oc.example/app/fb/trainImportDeductions/setDeductionsAudit":
                // A null body shows a failure toast and keeps the screen open.
                if (jsonObject == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type so Gson can parse
                    // the wrapper.
                    Type listType = new TypeToken<BaseResult<NErrorApplyBean>>() {
                    }.getType();
                    BaseResult Result = gson.fromJson(json, listType);
                    // A null result or a null code throws in the else branch or the equals call,
                    // which the catch turns into the failure toast.
                    if (Result != null && Result.getCode().equals("0")) {
                        showToast("提交成功");
                        finish();
                    } else {
                        showToast(Result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
                break;
        }
    }

    @OnClick({R.id.tvBack, R.id.add, R.id.move})
    public void onViewClicked(View view) {
        // A false result from repeatClick2 for this id drops the press, back clicks included.
        if(!RepeatClickUtils.repeatClick2(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.add:
                // Confirm with an empty reason shows a toast and returns before dismiss, so the
                // dialog stays open; confirm with text sends state 2 and closes it; cancel only
                // closes it.
                CommomRejectDialog commomRejectDialog = new CommomRejectDialog(this, 0,
                        new CommomRejectDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String str) {
                                if (confirm) {
                                    if (StringUtils.isEmpty(str)) {
                                        showToast("请填写拒绝理由!");
                                        return;
                                    }
                                    setDeductionsAudit(2, str);

                                }
                                dialog.dismiss();
                            }
                        })
                        .setMessage(null)
                        .setPositiveButton(null);
                commomRejectDialog.show();
                break;
            case R.id.move:
                // Approval sends an empty reason and needs no dialog.
                setDeductionsAudit(1, "");
                break;
        }
    }
}
