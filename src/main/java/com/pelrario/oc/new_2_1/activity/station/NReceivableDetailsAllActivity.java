/*
 * Shows one ledger flow record on a read-only detail screen. onCreate binds the views, then
 * initView reads the intent extras "type", which picks the title, and "listZD", the record itself.
 * setData then copies the record's fields into the text views. The order matters: initView uses
 * the bound views and fills listZD, which setData then reads, so setData runs only when a record
 * was passed. The back view is the only control and closes the screen.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.bean.NBooksWaterBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.StringUtils;

//账本流水详情
public class NReceivableDetailsAllActivity extends BaseActivity {

    @InjectView(R.id.tv_back)//返回
            TextView tvBack;
    @InjectView(R.id.tv_title)//标题
            TextView tvTitle;
    @InjectView(R.id.deal_time_str)//交易时间
            TextView dealTimeStr;
    @InjectView(R.id.running_id_str)
            TextView runningIdStr;
    @InjectView(R.id.deal_name_str)//交易对象
            TextView dealNameStr;
    @InjectView(R.id.deal_account_str)
            TextView dealAccountStr;
    @InjectView(R.id.trading_name_str)//交易名称
            TextView tradingNameStr;
    @InjectView(R.id.transaction_channel_str)//交易渠道
            TextView transactionChannelStr;
    @InjectView(R.id.deal_money_str)//交易金额
            TextView dealMoneyStr;
    @InjectView(R.id.balance_str)//返点
            TextView balanceStr;
    @InjectView(R.id.deal_type_str)//缴费金额
            TextView dealTypeStr;
    @InjectView(R.id.deal_place_str)//结余
            TextView dealPlaceStr;
    @InjectView(R.id.deal_state_str)//增减
            TextView dealStateStr;
    @InjectView(R.id.relevance_str)//交易状态
            TextView relevanceStr;   //交易状态

    /**
     * Defaults to 1 when the intent has no "type" extra; only the values 1, 2 and 3 change the
     * title.
     */
    private int type = 1;
    private NBooksWaterBean.ListZD listZD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_receivable_details_all_activity);
        ButterKnife.inject(this);
        initView();
        // Without a "listZD" extra the text views keep whatever text the layout gives them.
        if (listZD != null) {
            setData();
        }
    }

    private void setData() {
        dealTimeStr.setText(StringUtils.nullToString(listZD.getTradeDate()).toString());
        runningIdStr.setText(StringUtils.nullToString(listZD.getParentName()).toString());
        dealNameStr.setText(StringUtils.nullToString(listZD.getOfficeName()).toString());
        dealAccountStr.setText(StringUtils.nullToString(listZD.getFlowId()).toString());
        tradingNameStr.setText(StringUtils.nullToString(listZD.getTradeName()).toString());
        transactionChannelStr.setText(StringUtils.nullToString(listZD.getTradeChannel()).toString());
        dealMoneyStr.setText(MoneyUtils.moneyTOdouhao2(listZD.getTradeFee()));
        balanceStr.setText(MoneyUtils.moneyTOdouhao2(listZD.getCommissionAmount()));
        // A bookkeeping type of "0" shows 减, any other non-null value such as "1" shows 增, and
        // null leaves the view empty.
        dealStateStr.setText(listZD.getBookkeepingType()!=null?(listZD.getBookkeepingType().equals("0")?"减":"增"):"");
        // The current balance is shown in dealPlaceStr and the waiting recharge service fee in
        // dealTypeStr; the view names do not describe these values.
        dealPlaceStr.setText(MoneyUtils.moneyTOdouhao2(listZD.getCurBalance()));
        dealTypeStr.setText(MoneyUtils.moneyTOdouhao2(listZD.getWaitRechargeServiceFee()));
        relevanceStr.setText(StringUtils.nullToString(listZD.getTradeStatus()).toString());

    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type",1);
        listZD = (NBooksWaterBean.ListZD) getIntent().getSerializableExtra("listZD");
        // Any other type value leaves the title text from the layout unchanged.
        switch (type) {
            case 1:
                tvTitle.setText("账本流水详情");
                break;
            case 2:
                tvTitle.setText("手续费资金流水详情");
                break;
            case 3:
                tvTitle.setText("技术服务费资金流水详情");
                break;
        }
    }
}
