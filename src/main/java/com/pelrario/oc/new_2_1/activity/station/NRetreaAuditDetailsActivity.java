/*
 * Shows one retreat-audit record passed in the launching Intent and lets the user approve or
 * reject it. onCreate inflates the layout and injects the views. initView then reads the
 * ExamineStationBean extra, and initData copies its fields into the text views, mapping status
 * codes to fixed labels. The approve and reject buttons open dialogs whose confirmation posts the
 * record id, plus a reason when rejecting, through requestNet. dataSuccess then matches the
 * response by its url, shows the server message and closes the screen.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.bean.ExamineStationBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NRetreaAuditDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time_back_str)
    TextView timeBackStr;
    @InjectView(R.id.win_number_str)
    TextView winNumberStr;
    @InjectView(R.id.name_str)
    TextView nameStr;
    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.administer_str)
    TextView administerStr;
    @InjectView(R.id.deposit_str)
    TextView depositStr;
    @InjectView(R.id.pos_str)
    TextView posStr;
    @InjectView(R.id.pos_time_str)
    TextView posTimeStr;
    @InjectView(R.id.surplus_str)
    TextView surplusStr;
    @InjectView(R.id.surplus_money_str)
    TextView surplusMoneyStr;
    @InjectView(R.id.state_str)
    TextView stateStr;
    @InjectView(R.id.stay_back_str)
    TextView stayBackStr;
    @InjectView(R.id.stop_time_str)
    TextView stopTimeStr;
    @InjectView(R.id.finally_time_str)
    TextView finallyTimeStr;
    @InjectView(R.id.area_str)
    TextView areaStr;
    @InjectView(R.id.condition_str)
    TextView conditionStr;
    @InjectView(R.id.late_delivery_str)
    TextView lateDeliveryStr;
    @InjectView(R.id.butt)
    LinearLayout butt;
    /**
     * Set once in initView from the extra named examineStationBean. When the extra is absent,
     * initData fills no view.
     */
    private ExamineStationBean examineStationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_retrea_audit_details_activity);
        // Injection must come before initView and initData, because both touch the injected views.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("退点信息");
        setTitleName(tvTitle.getText().toString());
        examineStationBean = (ExamineStationBean) getIntent().getSerializableExtra("examineStationBean");
    }

    private void initData() {
        if (examineStationBean != null) {
            timeBackStr.setText(StringUtils.nullToString(examineStationBean.getCreateDate()).toString());
            winNumberStr.setText(StringUtils.nullToString(examineStationBean.getWinNumber()).toString());
            nameStr.setText(StringUtils.nullToString(examineStationBean.getAgentOfficeName()).toString());
            stationStr.setText(StringUtils.nullToString(examineStationBean.getAgentOfficeParentName()).toString());
            areaStr.setText(StringUtils.nullToString(examineStationBean.getAgentOfficeArea()).toString());
            administerStr.setText(StringUtils.nullToString(examineStationBean.getAgentOfficeJurisArea()).toString());
            depositStr.setText(MoneyUtils.moneyTOdouhao2(examineStationBean.getAgentOfficeDepositString()));
            // Two-way status fields compare the nullToString result with "1". Only "1" gives the
            // first label; any other value gives the second.
            posStr.setText(StringUtils.nullToString(examineStationBean.getPosBackStatus()).toString().equals("1") ? "已归还" : "未归还");
            posTimeStr.setText(StringUtils.nullToString(examineStationBean.getPosBackTime()).toString());
            // Three-way mapping: "1" and "2" each pick their own label, and anything else falls to
            // the third. For example, a status of "0" or "3" shows the third label. The borrow
            // repayment status below follows the same pattern.
            surplusStr.setText(StringUtils.nullToString(examineStationBean.getFareBalanceStatus()).toString().equals("1") ? "存在欠款" : StringUtils.nullToString(examineStationBean.getFareBalanceStatus()).toString().equals("2") ? "存在余额" : "已结清");
            surplusMoneyStr.setText(MoneyUtils.moneyTOdouhao2(examineStationBean.getFareBalanceAmount()));
            stateStr.setText(StringUtils.nullToString(examineStationBean.getBorrowRepayStatus()).toString().equals("1") ? "已还清" : StringUtils.nullToString(examineStationBean.getBorrowRepayStatus()).toString().equals("2") ? "未还清" : "无借款");
            stayBackStr.setText(StringUtils.nullToString(examineStationBean.getWaitRepayAmount()).toString());
            stopTimeStr.setText(StringUtils.nullToString(examineStationBean.getStopSellTicketTime()).toString());
            finallyTimeStr.setText(StringUtils.nullToString(examineStationBean.getLastImportFareTime()).toString());
            conditionStr.setText(StringUtils.nullToString(examineStationBean.getLastFarePayStatus()).toString().equals("1") ? "已交齐" : "未交齐");
            lateDeliveryStr.setText(StringUtils.nullToString(examineStationBean.getLateFeePayStatus()).toString().equals("1") ? "已交齐" : "未交齐");
            // The action row is made visible only when the platform status is exactly "1" and the
            // train status is empty. isEmpty is checked first so equals is not called on null. In
            // every other case, butt keeps whatever visibility the layout gives it.
            if (!StringUtils.isEmpty(examineStationBean.getPlatformExamineStatus()) && examineStationBean.getPlatformExamineStatus().equals("1") && StringUtils.isEmpty(examineStationBean.getTrainExamineStatus())) {
                butt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends only the record id. The url is passed both as the address and as the tag that
     * dataSuccess switches on, so the literals here and in dataSuccess must stay identical.
     */
    private void stationAgree() {
        try {
            JSONObject param = new JSONObject();
            param.put("id", examineStationBean.getId());
            String url = "https://oc.example/app/fb/agencyRetreat/stationAgree";

            requestNet(url, param, url, "0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like stationAgree, but it also sends the reason typed in the reject dialog under
     * trainExamineReason. An exception while building the request is printed and the method
     * returns without sending.
     */
    private void stationRefuse(String reason) {
        try {
            JSONObject param = new JSONObject();
            param.put("id", examineStationBean.getId());
            param.put("trainExamineReason", reason);
            String url = "https://oc.example/app/fb/agencyRetreat/stationRefuse";

            requestNet(url, param, url, "0", true, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jo, String url, final String pageNo) {
        super.dataSuccess(jo, url, pageNo);
        switch (url) {
            case "https://oc.example/app/fb/agencyRetreat/stationAgree":
                try {
                    ToastUtils.showToast(this, jo.getString("msg"));
                    finish();
                } catch (JSONException e) {
                    ToastUtils.showToast(this, "提交失败");
                    e.printStackTrace();
                }
                break;
            case "https://oc.example/app/fb/agencyRetreat/stationRefuse":
                try {
                    ToastUtils.showToast(this, jo.getString("msg"));
                    finish();
                } catch (JSONException e) {
                    ToastUtils.showToast(this, "提交失败");
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.tong_guo, R.id.ju_jue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ju_jue:
                // setTitleName gets the title with an action suffix before the dialog opens. The
                // text view itself is not changed, so each click builds the name from the original
                // title.
                setTitleName(tvTitle.getText().toString() + "_拒绝退点");
                new CommomRejectDialog(this, 0, new CommomRejectDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String reason) {
                        // Confirming with an empty reason shows a toast and returns before
                        // dismiss, so the dialog stays open for another try. Cancelling dismisses
                        // it without a request.
                        if (confirm) {
                            if (StringUtils.isEmpty(reason)) {
                                ToastUtils.showToast(NRetreaAuditDetailsActivity.this, "请填写拒绝理由!");
                                return;
                            }
                            stationRefuse(reason);
                        }
                        dialog.dismiss();
                    }
                }).setMessage(null)
                        .setPositiveButton(null).show();
                break;
            case R.id.tong_guo:
                setTitleName(tvTitle.getText().toString() + "_同意退点");
                showHint(null, null, 0, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean confirmed) {
                        // Here the dialog is dismissed first, on both confirm and cancel, before
                        // any request starts.
                        dialog.dismiss();
                        if (confirmed) {
                            stationAgree();
                        }
                    }
                });
                break;
        }
    }

    /**
     * listener is called on every close, so it must not be null.
     */
    public void showHint(String content, Integer resId, final int layoutId, String positiveText, String negativeText, final DialogListener listener) {

        // The close listener only forwards the dialog and the confirm flag. layoutId reaches
        // CommomDialog as given, which is 0 from the approve button.
        CommomDialog dialog = new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                listener.complete(dialog, confirm);
            }
        }).setIcon(resId)
                .setMessage(content);

        // Both button texts are set before show, which is chained on the result of
        // setPositiveButton.
        dialog.setNegativeButton(negativeText);
        dialog.setPositiveButton(positiveText).show();
    }
}
