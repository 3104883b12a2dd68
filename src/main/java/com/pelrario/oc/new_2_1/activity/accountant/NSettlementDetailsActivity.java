/*
 * Shows the fields of one settlement bill handed over as a serializable intent extra, read only,
 * with no requests or edits. onCreate binds the views, initView sets the title and reads the bill,
 * and initData copies its values into the text views only when a bill was passed; the back view
 * closes the screen.
 */
package com.pelrario.oc.new_2_1.activity.accountant;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.bean.NBillBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.StringUtils;

public class NSettlementDetailsActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.company_name)
    TextView companyName;
    @InjectView(R.id.depot)
    TextView depot;
    @InjectView(R.id.station)
    TextView station;
    @InjectView(R.id.station_ipt)
    TextView stationIpt;
    @InjectView(R.id.reversal)
    TextView reversal;
    @InjectView(R.id.upload_time)
    TextView uploadTime;
    @InjectView(R.id.qian_str)
    TextView qianStr;
    @InjectView(R.id.first)
    TextView first;
    @InjectView(R.id.direct_connection)
    TextView directConnection;
    @InjectView(R.id.transfer_time)
    TextView transferTime;
    @InjectView(R.id.wecat)
    TextView wecat;
    @InjectView(R.id.bank)
    TextView bank;
    @InjectView(R.id.subtotal)
    TextView subtotal;
    @InjectView(R.id.total)
    TextView total;

    /**
     * Stays null when the intent has no dataBean extra, in which case the detail rows are left
     * unfilled.
     */
    private NBillBean.Data dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_settlement_details_activity);
        ButterKnife.inject(this);
        initView();
        if (dataBean != null) {
            initData();
        }
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("结算详情");
        // Registers the page title with the base activity, prefixed with kj_, as the batch screen
        // does.
        setTitleName("kj_" + tvTitle.getText().toString());
        // The cast needs the extra to be an NBillBean.Data; another Serializable type would throw
        // ClassCastException here.
        dataBean = (NBillBean.Data) getIntent().getSerializableExtra("dataBean");
    }

    private void initData() {
        // Plain text values pass through StringUtils.nullToString and then toString before
        // display.
        time.setText(StringUtils.nullToString(dataBean.getBillMonth()).toString());
        companyName.setText(StringUtils.nullToString(dataBean.getCompanyName()).toString());
        depot.setText(StringUtils.nullToString(dataBean.getLoginName()).toString());
        station.setText(StringUtils.nullToString(dataBean.getPayTypeStr()).toString());
        // The three amounts use MoneyUtils.moneyTOdouhao2 instead, the same formatter the batch
        // list uses for its amount columns.
        stationIpt.setText(MoneyUtils.moneyTOdouhao2(dataBean.getAgencyPaidCommissionFee()));
        reversal.setText(MoneyUtils.moneyTOdouhao2(dataBean.getCompanyShouldPayServiceFee()));
        uploadTime.setText(MoneyUtils.moneyTOdouhao2(dataBean.getPlatformShouldPayAmount()));
        first.setText(StringUtils.nullToString(dataBean.getCustName()).toString());
        directConnection.setText(StringUtils.nullToString(dataBean.getOpenBankName()).toString());
        transferTime.setText(StringUtils.nullToString(dataBean.getCardNo()).toString());
        wecat.setText(StringUtils.nullToString(dataBean.getStatusStr()).toString());
        bank.setText(StringUtils.nullToString(dataBean.getConfirmUserName()).toString());
        subtotal.setText(StringUtils.nullToString(dataBean.getPayUserName()).toString());
        total.setText(StringUtils.nullToString(dataBean.getUpdateDate()).toString());
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so this is the only case.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
