/*
 * Shows one LateToFareBean, taken from the intent, as a detail screen and lets the user send an
 * audit decision on it. onCreate sets the layout and injects the views. initView then reads the
 * bean and, when it is present, calls initData to fill the rows. Clicking tong_guo or ju_jue opens
 * a dialog; on confirmation, the dialog listener stores convertStatus and convertMessage and calls
 * trainAudit with the bean id. dataSuccess parses the reply and closes the activity when the code
 * is "0".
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.LateToFareBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

public class NLateToFareDetailsActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.name_str)
    TextView nameStr;
    @InjectView(R.id.name)
    LinearLayout name;
    @InjectView(R.id.win_number_str)
    TextView winNumberStr;
    @InjectView(R.id.win_number)
    LinearLayout winNumber;
    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.station)
    LinearLayout station;
    @InjectView(R.id.ap_time_str)
    TextView apTimeStr;
    @InjectView(R.id.ap_time)
    LinearLayout apTime;
    @InjectView(R.id.late_money_str)
    TextView lateMoneyStr;
    @InjectView(R.id.late_money)
    LinearLayout lateMoney;
    @InjectView(R.id.state_str)
    TextView stateStr;
    @InjectView(R.id.state)
    LinearLayout state;
    @InjectView(R.id.person_str)
    TextView personStr;
    @InjectView(R.id.person)
    LinearLayout person;
    @InjectView(R.id.operate_time_str)
    TextView operateTimeStr;
    @InjectView(R.id.operate_time)
    LinearLayout operateTime;
    @InjectView(R.id.reason_str)
    TextView reasonStr;
    @InjectView(R.id.reason)
    LinearLayout reason;
    @InjectView(R.id.operate)
    LinearLayout operate;

    /**
     * Comes from the intent extra "lateToFareBean". When the extra is null, initData is skipped
     * and the rows keep their layout defaults.
     */
    private LateToFareBean lateToFareBean;
    /**
     * convertStatus and convertMessage are written by a dialog listener just before trainAudit
     * reads them. tong_guo sets "2" with an empty message; ju_jue sets "9" with the typed reason.
     */
    private String convertStatus;
    private String convertMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_late_to_fare_details_activity);
        // Must follow setContentView, because injection looks the views up in the content that was
        // just set. initView then depends on the injected fields being non-null.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("多缴款转票款详情");
        // Stores the base title. Both audit click handlers later append a suffix to this same
        // text.
        setTitleName(tvTitle.getText().toString());
        lateToFareBean = (LateToFareBean) getIntent().getSerializableExtra("lateToFareBean");
        if(lateToFareBean != null){
            initData();
        }
    }

    private void initData() {
        // Only status "1" hides the approver, time and reason rows and shows the operate bar. Any
        // other status keeps the visibility set in the layout.
        if(lateToFareBean.getConvertStatus().equals("1")){
            person.setVisibility(View.GONE);
            operateTime.setVisibility(View.GONE);
            reason.setVisibility(View.GONE);
            operate.setVisibility(View.VISIBLE);
        }
        // All nine rows are filled whatever the status, including the rows hidden above.
        nameStr.setText(StringUtils.nullToString(lateToFareBean.getOfficeName()).toString());
        winNumberStr.setText(StringUtils.nullToString(lateToFareBean.getWinNumber()).toString());
        stationStr.setText(StringUtils.nullToString(lateToFareBean.getStationName()).toString());
        apTimeStr.setText(StringUtils.nullToString(lateToFareBean.getCreateDate()).toString());
        lateMoneyStr.setText(StringUtils.nullToString(lateToFareBean.getConvertAmount()).toString());
        stateStr.setText(StringUtils.nullToString(lateToFareBean.getConvertStatusStr()).toString());
        personStr.setText(StringUtils.nullToString(lateToFareBean.getApprovalUserName()).toString());
        operateTimeStr.setText(StringUtils.nullToString(lateToFareBean.getApprovalTime()).toString());
        reasonStr.setText(StringUtils.nullToString(lateToFareBean.getApprovalCnt()).toString());
    }

    /**
     * Sends ids (here a single bean id) together with the two fields set by the click dialogs. The
     * URL is passed twice; the second copy is the tag that dataSuccess switches on. If building
     * the JSON throws, the trace is printed and no request is made.
     */
    private void trainAudit(String ids){
        try {
            JSONObject object = new JSONObject();
            object.put("ids",ids);
            object.put("convertStatus",convertStatus);
            object.put("convertMessage",convertMessage);
            requestNet("https://oc.example/app/fb/balanceConvertApproval/trainAudit", object,
                    "https://oc.example/app/fb/balanceConvertApproval/trainAudit", "0", true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url){
            case "https://oc.example/app/fb/balanceConvertApproval/trainAudit":
                if(result != null){
                    try{
                        Gson gson = new Gson();
                        // Parses the reply as a nested BaseResult. A parse failure, or a null code
                        // making equals throw, falls into the catch and shows the failure toast.
                        BaseResult<BaseResult<Object>> baseResult = gson.fromJson(result.toString(),
                                new TypeToken<BaseResult<BaseResult<Object>>>() {}.getType());
                        // Any code other than "0" leaves the screen open and shows nothing.
                        if(baseResult.getCode().equals("0")){
                            finish();
                        }
                    }catch (Exception e){
                        showToast("操作失败");
                    }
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
            case R.id.tong_guo:
                // The title name gets "_" plus an action label before the dialog opens, so it is
                // changed even if the user then cancels.
                setTitleName(tvTitle.getText().toString() + "_" + "同意");
                showHint("确认同意多缴款转票款？", null, 0, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean isComplete) {
                        // The dialog is dismissed for either choice; only a confirm sends the
                        // audit request.
                        dialog.dismiss();
                        if(isComplete){
                            convertStatus = "2";
                            convertMessage = "";
                            trainAudit(lateToFareBean.getId());
                        }
                    }
                });
                break;
            case R.id.ju_jue:
                setTitleName(tvTitle.getText().toString() + "_" + "拒绝");
                CommomRejectDialog rejectDialog = new CommomRejectDialog(this, 0, new CommomRejectDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String reject) {
                        if (confirm) {
                            // An empty reason shows a toast and returns before dismiss, so the
                            // reject dialog stays open for the user to type. A cancel skips this
                            // branch and just dismisses the dialog.
                            if(StringUtils.isEmpty(reject)){
                                showToast("请填写拒绝理由!");
                                return;
                            }else{
                                convertStatus = "9";
                                convertMessage = reject;
                                trainAudit(lateToFareBean.getId());
                            }
                        }
                        dialog.dismiss();
                    }
                }).setMessage(null).setPositiveButton(null);
                rejectDialog.show();
                break;
        }
    }

    /**
     * Wraps a CommomDialog and forwards its close callback, with the confirm flag, to
     * dialogListener. The icon, message and button texts are passed through as given; the call in
     * this file passes only the message.
     */
    public void showHint(String message, Integer icon, int layoutId, String confirm, String cancel, final DialogListener dialogListener) {
        CommomDialog dialog = new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        }).setIcon(icon).setMessage(message).setNegativeButton(cancel).setPositiveButton(confirm);
        dialog.show();
    }
}
