/*
 * Shows the details of one outlet in a fee configuration and lets the user approve or reject it.
 * initView reads three serializable extras and the type, and initData fills the labels from the
 * configuration link item (data) or, when that is absent, from the outlet bean (data2), with
 * amounts from the whole configuration (dataAll). The refuse and adopt buttons send examineAgency
 * with status "0" or "1", and dataSuccess closes the screen when the reply's code contains "0".
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.base.NConfigurationOutletBean;
import com.pelrario.oc.new_2_1.bean.NConfigurationBean;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONObject;

/**
 * 站点: 代售点配置-详情
 */
public class NConfigurationOutletDActivity extends BaseActivity {
    /**
     * Read from the intent with a default of 0; 1 switches the fee label and the amount unit to
     * percent.
     */
    private int type;
    //header
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.deal_time_str)
    TextView dealTimeStr;
    @InjectView(R.id.running_id_str)
    TextView runningIdStr;
    @InjectView(R.id.deal_name_str)
    TextView dealNameStr;
    @InjectView(R.id.deal_account_str)
    TextView dealAccountStr;
    @InjectView(R.id.trading_name_str)
    TextView tradingNameStr;
    @InjectView(R.id.transaction_channel_str)
    TextView transactionChannelStr;
    @InjectView(R.id.state_str)
    TextView stateStr;
    @InjectView(R.id.time_str)
    TextView timeStr;
    @InjectView(R.id.ll_To_examine)
    LinearLayout llToExamine;
    /**
     * Set when a configured link was passed; it takes priority over data2 in initData and supplies
     * the agencyId for examineAgency.
     */
    private NConfigurationBean.ConfigLinkList data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_configuration_outlet_d_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("代售点设置详情");
        setTitleName(tvTitle.getText().toString());
        // Every extra is read here, before initData uses them, which is why onCreate calls
        // initView first.
        data = (NConfigurationBean.ConfigLinkList) getIntent().getSerializableExtra("data");
        data2 = (NConfigurationOutletBean) getIntent().getSerializableExtra("data2");
        dataAll = (NConfigurationBean) getIntent().getSerializableExtra("dataAll");
        type = getIntent().getIntExtra("type",0);
        // danwei keeps its "元" initializer unless type is 1; field initializers run before
        // onCreate, so the declaration further down is already in effect.
        if (type == 1) {
            fuf.setText("售票手续费/张");
            danwei="%";
        }
        // Statuses 0 and 2 show the review bar; others use INVISIBLE, which keeps its space in the
        // layout.
        if (data != null && (data.getStatus()==2||data.getStatus()==0)) {
            llToExamine.setVisibility(View.VISIBLE);
        } else {
            llToExamine.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        if (data != null) {
            dealTimeStr.setText(StringUtils.nullToString(data.getAgencyName()).toString());
            runningIdStr.setText(StringUtils.nullToString(data.getWinNumber()).toString());
            dealNameStr.setText(StringUtils.nullToString(data.getParentName()).toString());
            if (dataAll != null) {
                // Amounts get the unit appended only in this branch: a total of 5 shows as "5元",
                // or "5%" when type is 1.
                dealAccountStr.setText(StringUtils.nullToString(dataAll.getTotalVal()).toString()+danwei);
                tradingNameStr.setText(StringUtils.nullToString(dataAll.getCompanyVal()).toString()+danwei);
                transactionChannelStr.setText(StringUtils.nullToString(dataAll.getAgencyVal()).toString()+danwei);
            }

            // Statuses 0 and 1 have their own labels; any other value, including 2, falls to the
            // last label.
            if (data.getStatus() == 0) {
                stateStr.setText("待审核");
            } else if (data.getStatus() == 1) {
                stateStr.setText("已生效");
            } else {
                stateStr.setText("待移动");
            }
            timeStr.setText(StringUtils.nullToString(data.getUpdateDate()).toString());
            // Shows the review bar only for statuses that can still be reviewed.
            llToExamine.setVisibility((data.getStatus() == 2 || data.getStatus() == 0) ? View.VISIBLE : View.INVISIBLE);
        }else if (data2 != null) {
            dealTimeStr.setText(StringUtils.nullToString(data2.getName()).toString());
            runningIdStr.setText(StringUtils.nullToString(data2.getWinNumber()).toString());
            dealNameStr.setText(StringUtils.nullToString(data2.getParentName()).toString());
            if (dataAll != null) {
                dealAccountStr.setText(StringUtils.nullToString(dataAll.getTotalVal()).toString());
                tradingNameStr.setText(StringUtils.nullToString(dataAll.getCompanyVal()).toString());
                transactionChannelStr.setText(StringUtils.nullToString(dataAll.getAgencyVal()).toString());
            }

            stateStr.setText("待移动");
            timeStr.setText("");
            llToExamine.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.fuf)
    TextView fuf;
    private NConfigurationOutletBean data2;
    /**
     * Unit suffix appended to the amounts in the data branch of initData.
     */
    private String danwei = "元";
    private NConfigurationBean dataAll;

    //审核
    private void examineAgency(String status) {

        // The configuration id comes from dataAll and the agency id from data, so both extras are
        // needed; status is "0" from refuse and "1" from adopt.
        try {
            JSONObject obj = new JSONObject();

            obj.put("configId", dataAll.getId());
            obj.put("agencyId", data.getAgencyId());
            obj.put("status", status);
            requestNet("https://oc.service.example/app/fb/companyAgencyFeeConfig/examineAgency", obj,
                    "https://oc.service.example/app/fb/companyAgencyFeeConfig/examineAgency",
                    "0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(final JSONObject json, String url, String pageNo) {
        super.dataSuccess(json, url, pageNo);
        switch (url) {
            case "https://oc.service.example/app/fb/companyAgencyFeeConfig/examineAgency":
                // Success means the code contains "0"; the screen closes only then, otherwise the
                // server's msg is shown.
                if (json == null) return;
                if (JsonUtils.getStr(json, "code").contains("0")) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JsonUtils.getStr(json, "msg"));
                }
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_refuse, R.id.tv_adopt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_refuse:
                // The request is sent only when RepeatClickUtils.repeatClick() returns true;
                // otherwise the click is dropped.
                if (!RepeatClickUtils.repeatClick()) {
                    break;
                }
                examineAgency("0");
                break;
            case R.id.tv_adopt:
                if (!RepeatClickUtils.repeatClick()) {
                    break;
                }
                examineAgency("1");
                break;
        }
    }
}
