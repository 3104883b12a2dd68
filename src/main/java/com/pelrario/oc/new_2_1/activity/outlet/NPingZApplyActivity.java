/*
 * Shows one outlet's balance-refund details, passed in through the intent, and lets the user
 * submit a refund request. onCreate sets the layout and binds the views. initView then reads the
 * agencyBean extra and sets the title, and initData copies its fields into the text views. Submit
 * posts a request whose response comes back through dataSuccess, matched by the URL used as its
 * key. A success code closes the screen.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.AgencyBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

public class NPingZApplyActivity extends BaseActivity {



    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.win_str)
    TextView winStr;
    @InjectView(R.id.outlet_str)
    TextView outletStr;
    @InjectView(R.id.apply_str)
    TextView applyStr;
    @InjectView(R.id.point_str)
    TextView pointStr;
    @InjectView(R.id.balance_str)
    TextView balanceStr;
    @InjectView(R.id.stop_time_str)
    TextView stopTimeStr;
    @InjectView(R.id.finally_time_str)
    TextView finallyTimeStr;
    @InjectView(R.id.finally_pay_str)
    TextView finallyPayStr;
    @InjectView(R.id.late_god_str)
    TextView lateGodStr;
    /**
     * Read once from the intent extra in initView. It stays null when the extra is missing, and
     * then every detail view keeps its layout text.
     */
    private AgencyBean agencyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_ping_z_apply_activity);
        // Binding must come before initView and initData, since both write to the injected fields.
        ButterKnife.inject(this);

        // initView loads agencyBean, so it has to run before initData, which reads it.
        initView();
        initData();

    }

    private void initView() {
        agencyBean = (AgencyBean) getIntent().getSerializableExtra("agencyBean");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请退回余额");

    }

    private void initData() {
        if (agencyBean != null) {
            stationStr.setText(StringUtils.nullToString(agencyBean.getTrainOfficeName()).toString());
            winStr.setText(StringUtils.nullToString(agencyBean.getWinNumber()).toString());
            outletStr.setText(StringUtils.nullToString(agencyBean.getAgencyOfficeName()).toString());
            applyStr.setText(MoneyUtils.moneyTOdouhao2(agencyBean.getApplyRefundAmount()));
            // Only 0 shows as not refunded; any other value shows as refunded.
            pointStr.setText(agencyBean.getIsRetreat() == 0 ? "未退点" : "已退点");
            balanceStr.setText(MoneyUtils.moneyTOdouhao2(agencyBean.getBalance()));
            stopTimeStr.setText(StringUtils.nullToString(agencyBean.getStopSellTicketTime()).toString());
            finallyTimeStr.setText(StringUtils.nullToString(agencyBean.getLastImportFareTime()).toString());
            // Both payment statuses read as paid in full only for 1; 0 or any other value shows as
            // not paid.
            finallyPayStr.setText(agencyBean.getLastFarePayStatus() == 1 ? "已交齐" : "未交齐");
            lateGodStr.setText(agencyBean.getLateFeePayStatus() == 1 ? "已交齐" : "未交齐");

        }
    }

    /**
     * 申请退回网点余额
     */
    private void applyByAgency() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty JSON body. The second URL argument is the key that dataSuccess
            // switches on, so both must stay equal to the case label there.
            requestNet("https://api.example/app/fb/balanceSettlement/applyByAgency", jsonObject,
                    "https://api.example/app/fb/balanceSettlement/applyByAgency", "0", true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo) {
        super.dataSuccess(data, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/balanceSettlement/applyByAgency":
                // A null response shows no toast and leaves the screen open.
                if (data != null)
                    try {
                        BaseResult<Object> baseResult = new Gson().fromJson(data.toString(), new
                                TypeToken<BaseResult<Object>>() {
                                }.getType());
                        // Code "0" counts as success and closes the screen. Any other code shows
                        // the result's message. A parse failure or a null code ends in the catch,
                        // which shows a generic failure toast.
                        if (baseResult.getCode().equals("0")) {
                            showToast("申请成功");
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("申请失败");
                    }
                break;
        }
    }

    @OnClick({R.id.submit, R.id.tv_back})
    public void onViewClicked(View view) {
        // When repeatClick2 returns false for this view id, the click is dropped, for back as well
        // as submit.
        if (!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                applyByAgency();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
