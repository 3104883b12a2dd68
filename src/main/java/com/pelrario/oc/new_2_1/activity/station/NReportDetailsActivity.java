/*
 * Shows the values of a TrainReportBean passed in by Intent, formatting its counts and amounts
 * into text views. onCreate binds the views. initView then reads the extras and picks the title
 * and which row groups are visible. setData runs only when a bean arrived and copies its values
 * and the two time strings into the views. The back view, which closes the screen, is the only
 * interaction.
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
import com.pelrario.oc.new_2_1.bean.TrainReportBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.StringUtils;

public class NReportDetailsActivity extends BaseActivity {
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
    @InjectView(R.id.ry_str)
    TextView ryStr;
    @InjectView(R.id.end)
    TextView end;
    @InjectView(R.id.ljqj)
    TextView ljqj;
    @InjectView(R.id.ljqjand)
    TextView ljqjand;
    @InjectView(R.id.ICBC)
    TextView ICBC;
    /**
     * Read from the "type" extra, defaulting to 1; 1 keeps the depot and station rows, and any
     * other value hides them and switches the title.
     */
    private int type = 1;
    private TrainReportBean trainReportBean;
    @InjectView(R.id.depot_title)
    LinearLayout depotTitle;
    @InjectView(R.id.station_title)
    LinearLayout stationTitle;
    @InjectView(R.id.subtotal_title)
    LinearLayout subtotalTitle;
    @InjectView(R.id.total_title)
    LinearLayout totalTitle;
    private String sTime;
    private String eTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_report_details_activity);
        ButterKnife.inject(this);
        initView();
        // Without a "trainReportBean" extra setData is skipped, since it dereferences the bean for
        // most views; the views keep their layout text.
        if (trainReportBean != null) {
            setData();
        }
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 1);
        trainReportBean = (TrainReportBean) getIntent().getSerializableExtra("trainReportBean");
        sTime = getIntent().getStringExtra("sTime");
        eTime = getIntent().getStringExtra("eTime");
        tvBack.setVisibility(View.VISIBLE);
        if (type == 1) {
            tvTitle.setText("代售点缴款详情");
        }else {
            tvTitle.setText("全部合计");
            depotTitle.setVisibility(View.GONE);
            stationTitle.setVisibility(View.GONE);
        }
        setTitleName(tvTitle.getText().toString());
        // Whatever the type, the subtotal row is shown and the total row hidden.
        subtotalTitle.setVisibility(View.VISIBLE);
        totalTitle.setVisibility(View.GONE);
    }

    private void setData() {
        // The start and end time extras fill the time and companyName views; the remaining views
        // take bean fields, counts through StringUtils.nullToString and amounts through
        // MoneyUtils.
        time.setText(StringUtils.nullToString(sTime).toString());
        
        companyName.setText(StringUtils.nullToString(eTime).toString());
        depot.setText(StringUtils.nullToString(trainReportBean.getWinNumber()).toString());
        station.setText(StringUtils.nullToString(trainReportBean.getAgentOfficeName()).toString());
        stationIpt.setText(StringUtils.nullToString(trainReportBean.getTicketCount()).toString());
        reversal.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getTrainImportAmount()));
        uploadTime.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getPaymentMistakeReturnAmount()));
        first.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getTodayLateFee()));
        directConnection.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getMistakeReturnLateFee()));
        transferTime.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getWeixinAmount()));
        wecat.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getBrancheDeductionsEciticAmount()));
        ICBC.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getBrancheDeductionsIcbcAmount()));
        bank.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getPaymentSubtotal()));
        subtotal.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getTodayDebtAmountStr()));
        total.setText(MoneyUtils.moneyTOdouhao2(trainReportBean.getStartLateFee()));
        // The three closing amounts go through moneyTOdouhao3 instead of moneyTOdouhao2.
        end.setText(MoneyUtils.moneyTOdouhao3(trainReportBean.getEndDebtAmountStr()));
        ljqj.setText(MoneyUtils.moneyTOdouhao3(trainReportBean.getEndDebtLateFeeStr()));
        ljqjand.setText(MoneyUtils.moneyTOdouhao3(trainReportBean.getEndSumStr()));

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
