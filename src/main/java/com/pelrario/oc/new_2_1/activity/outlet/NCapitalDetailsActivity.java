/*
 * Shows one capital-flow record on a detail screen. onCreate sets the layout, binds the views,
 * then runs initView, which reads the type, flowId and flow extras from the launching intent. Type
 * 1 asks the server for the record by flowId. Types 2 to 5 hide the bottom layout and fill the
 * fields at once from the passed flow bean. The server reply arrives in dataSuccess, which fills
 * the same text fields from the parsed record and hands the detail lines to the list overload of
 * setData. That overload builds the RecyclerView adapter on its first call and refreshes it on
 * later calls.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelrario.oc.bean.OltsCapitalFlowBean;
import com.pelrario.oc.new_2_1.bean.TradeFlowViewBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class NCapitalDetailsActivity extends BaseActivity {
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
    @InjectView(R.id.deal_money_str)
    TextView dealMoneyStr;
    @InjectView(R.id.balance_str)
    TextView balanceStr;
    @InjectView(R.id.deal_type_str)
    TextView dealTypeStr;
    @InjectView(R.id.deal_place_str)
    TextView dealPlaceStr;
    @InjectView(R.id.deal_state_str)
    TextView dealStateStr;
    @InjectView(R.id.relevance_str)
    TextView relevanceStr;
    @InjectView(R.id.update_time_str)
    TextView updateTimeStr;
    @InjectView(R.id.bot)
    ConstraintLayout bot;
    /**
     * Read from the intent in initView, defaulting to 1 when the extra is absent. It chooses the
     * title and decides whether data comes from the network or from flow.
     */
    private int type = 1;//类型  1：资金流水详情  2：票款余额资金流水  3：迟交金余额资金流水  4：技术服务费余额资金流水 5：其它余额资金流水
    /**
     * Only type 1 uses this, as the request key. initView replaces it with the intent's value,
     * which is null when the extra is absent.
     */
    private String flowId = "";
    /**
     * Types 2 to 5 read every shown field from this bean in setData. Type 1 ignores it and shows
     * the record from the server reply instead.
     */
    private OltsCapitalFlowBean flow;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;
    /**
     * Stays null until the first detail list arrives; after that the same adapter is reused.
     */
    BaseRecycleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_capital_details_activity);
        // Injection must come after setContentView, because the lookups search the inflated
        // layout. It must also come before initView, which touches the views.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // A missing extra gives 1, so a bare launch takes the network path.
        type = intent.getIntExtra("type", 1);
        flowId = intent.getStringExtra("flowId");
        flow = (OltsCapitalFlowBean) intent.getSerializableExtra("flow");
        // A type outside 1 to 5 matches no case, so no field is filled and the title keeps the
        // layout's own text.
        switch (type) {
            case 1://资金流水详情
                tvTitle.setText("资金流水详情");
                initData();
                break;
            case 2://票款余额资金流水
                tvTitle.setText("票款余额资金流水详情");
                // Only the type 1 path, through dataSuccess, fills the detail list; the other
                // types hide the bottom layout instead.
                bot.setVisibility(View.GONE);
                setData();
                break;
            case 3://迟交金余额资金流水
                tvTitle.setText("迟交金余额资金流水详情");
                bot.setVisibility(View.GONE);
                setData();
                break;
            case 4://技术服务费余额资金流水
                tvTitle.setText("技术服务费余额资金流水详情");
                bot.setVisibility(View.GONE);
                setData();
                break;
            case 5://其它余额资金流水
                tvTitle.setText("其它余额资金流水详情");
                bot.setVisibility(View.GONE);
                setData();
                break;
        }
        // Passes the title chosen above, read back from the view, to the base class.
        setTitleName(tvTitle.getText().toString());
    }

    private void initData() {
        tradeFlowView();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so the single case closes the screen.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Fills the header fields directly from the intent's flow bean. Text fields go through
     * StringUtils.nullToString and toString; the fee and the current balance go through
     * MoneyUtils.moneyTOdouhao2 instead.
     */
    private void setData() {
        dealTimeStr.setText(StringUtils.nullToString(flow.getTradeDate()).toString());
        runningIdStr.setText(StringUtils.nullToString(flow.getFlowId()).toString());
        dealNameStr.setText(StringUtils.nullToString(flow.getTradeName()).toString());
        dealAccountStr.setText(StringUtils.nullToString(flow.getTradeAcct()).toString());
        String money1 = flow.getTradeFee();
        dealMoneyStr.setText(MoneyUtils.moneyTOdouhao2(money1));
        String money2 = flow.getCurBalance();
        balanceStr.setText(MoneyUtils.moneyTOdouhao2(money2));
        String typeName = StringUtils.nullToString(flow.getTypeName()).toString();
        int id = 0;
        // The codes worked out by this switch, and by the status switch below, change no view. The
        // state shown is the bean's own status name, set after these switches.
        switch (typeName) {
            case "TRADE_FINISHED"://交易结束
                id = 2;
                break;
            case "WAIT_BUYER_PAY"://等待付款
                id = 1;
                break;
            case "TRADE_CLOSED"://交易关闭
                id = 0;
                break;
            case "TRADE_SUCCESS"://交易成功
                id = 3;
                break;
            case "TRADE_WAIT_ENTER"://待入账
                id = 4;
                break;
        }
        switch (id) {
            case 0://交易关闭
                break;
            case 1://等待付款
                break;
            case 2://交易结束
                break;
            case 3://交易成功
                break;
            case 4://待入账
                break;
            default:
                break;
        }
        dealStateStr.setText(StringUtils.nullToString(flow.getTradeStatusName()).toString());
        dealPlaceStr.setText(StringUtils.nullToString(flow.getTradeChannelName()).toString());

        String tradeStatus = StringUtils.nullToString(flow.getTradeStatus()).toString();
        int statusCode = -1;
        switch (tradeStatus) {
            case "TRADE_FINISHED"://交易结束
                statusCode = 2;
                break;
            case "WAIT_BUYER_PAY"://等待付款
                statusCode = 1;
                break;
            case "TRADE_CLOSED"://交易关闭
                statusCode = 0;
                break;
            case "TRADE_SUCCESS"://交易成功
                statusCode = 3;
                break;
            case "TRADE_WAIT_ENTER"://待入账
                statusCode = 4;
                break;
        }
        switch (statusCode) {
            case 0://交易关闭
                break;
            case 1://等待付款
                break;
            case 2://交易结束
                break;
            case 3://交易成功
                break;
            case 4://待入账
                break;
            default:
                String t1 = StringUtils.nullToString(flow.getTradeStatusName()).toString();
                break;
        }
        // The type field shows the raw type name, not a code from the switch above.
        dealTypeStr.setText(StringUtils.nullToString(flow.getTypeName()).toString());
        relevanceStr.setText(StringUtils.nullToString(flow.getSourceFlowId()).toString());
        updateTimeStr.setText(StringUtils.nullToString(flow.getUpdateDate()).toString());
    }

    /**
     * 交易流水明细页面数据
     */
    private void tradeFlowView() {//资金流水详情
        // Sends a JSON body whose only key is flowId. The same address is passed again as the tag
        // that returns as className in dataSuccess, which is how the reply is matched. If building
        // the body throws, the error is printed and no request is made.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("flowId", flowId);
            requestNet("https://oc.example/app/acct/tradeFlowView", jsonObject, "https://oc.example/app/acct/tradeFlowView", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String className, String pageNo) {
        // The base class runs first. Then the reply is routed by className: only the tag sent by
        // tradeFlowView maps to case 0, and replies with any other tag do nothing here.
        super.dataSuccess(object, className, pageNo);
        int id = -1;
        switch (className) {
            case "https://oc.example/app/acct/tradeFlowView"://账户流水查询
                id = 0;
                break;
        }
        switch (id) {
            case 0://账户流水查询
                if (object != null) {
                    // Any exception while parsing or filling is swallowed, so the fields set
                    // before the failure stay and the rest keep their old text.
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a TradeFlowViewBean for the data rather than a plain map.
                        BaseResult<TradeFlowViewBean> baseResult = gson.fromJson(object.toString(), new TypeToken<BaseResult<TradeFlowViewBean>>() {
                        }.getType());
                        TradeFlowViewBean bean = baseResult.getData();
                        // If the record is missing, the header fields keep their previous text and
                        // only the detail list is handled.
                        if (bean !=null&&bean.getTradeFlowJson() != null) {
                            OltsCapitalFlowBean flow = bean.getTradeFlowJson();
                            dealTimeStr.setText(StringUtils.nullToString(flow.getTradeDate()).toString());
                            runningIdStr.setText(StringUtils.nullToString(flow.getFlowId()).toString());
                            dealNameStr.setText(StringUtils.nullToString(flow.getTradeName()).toString());
                            dealAccountStr.setText(StringUtils.nullToString(flow.getTradeAcct()).toString());

                            String money1 = flow.getTradeFee();
                            dealMoneyStr.setText(MoneyUtils.moneyTOdouhao2(money1));
                            String money2 = flow.getCurBalance();
                            balanceStr.setText(MoneyUtils.moneyTOdouhao2(money2));

                            // Here the known statuses get fixed labels, unlike the type 2 to 5
                            // path. For example, TRADE_SUCCESS gives code 3 and shows 交易成功. Any
                            // status not listed stays at -1 and falls back to the bean's status
                            // name.
                            String tradeStatus = StringUtils.nullToString(flow.getTradeStatus()).toString();
                            int statusCode = -1;
                            switch (tradeStatus) {
                                case "TRADE_FINISHED"://交易结束
                                    statusCode = 2;
                                    break;
                                case "WAIT_BUYER_PAY"://等待付款
                                    statusCode = 1;
                                    break;
                                case "TRADE_CLOSED"://交易关闭
                                    statusCode = 0;
                                    break;
                                case "TRADE_SUCCESS"://交易成功
                                    statusCode = 3;
                                    break;
                                case "TRADE_WAIT_ENTER"://待入账
                                    statusCode = 4;
                                    break;
                            }
                            String t1 = "";
                            switch (statusCode) {
                                case 0://交易关闭
                                    t1 = "交易关闭";
                                    break;
                                case 1://等待付款
                                    t1 = "等待付款";
                                    break;
                                case 2://交易结束
                                    t1 = "交易结束";
                                    break;
                                case 3://交易成功
                                    t1 = "交易成功";
                                    break;
                                case 4://待入账
                                    t1 = "待入账";
                                    break;
                                default:
                                    t1 = StringUtils.nullToString(flow.getTradeStatusName()).toString();
                                    break;
                            }
                            dealStateStr.setText(t1);
                            dealPlaceStr.setText(StringUtils.nullToString(flow.getTradeChannelName()).toString());

                            dealTypeStr.setText(StringUtils.nullToString(flow.getTypeName()).toString());
                            relevanceStr.setText(StringUtils.nullToString(flow.getSourceFlowId()).toString());
                            updateTimeStr.setText(StringUtils.nullToString(flow.getUpdateDate()).toString());
                        }
                        // This runs even when the record was missing. A null list leaves the list
                        // view unchanged.
                        List<TradeFlowViewBean.TradeFlowDetail> details = bean.getTradeFlowDetailArr();
                        if (details != null) {
                            setData(details);
                        }
                    } catch (Exception E) {
                    }
                }
                break;
        }
    }


    /**
     * The first call sets a vertical LinearLayoutManager and creates the adapter over the list.
     * Later calls clear the adapter, load the new list and notify it, so a repeated reply replaces
     * the rows instead of adding to them.
     */
    private void setData(List<TradeFlowViewBean.TradeFlowDetail> tradeFlowDetails) {
        if (mAdapter != null) {
            mAdapter.clearDates();
            mAdapter.setDatas(tradeFlowDetails);
            mAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(NCapitalDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(layoutManager);
            // Each row shows the detail type name, the detail fee and the detail balance. The two
            // amounts are formatted with moneyTOdouhao2, as the header amounts are.
            mAdapter = new BaseRecycleAdapter<TradeFlowViewBean.TradeFlowDetail>(NCapitalDetailsActivity.this, R.layout.n_capital_details_item, tradeFlowDetails) {
                @Override
                public void convert(BaseRecycleHolder holder, TradeFlowViewBean.TradeFlowDetail flowBean, int pos) {
                    ((TextView) holder.getView(R.id.type_hint)).setText(StringUtils.nullToString(flowBean.getDetailTypeName()).toString());
                    ((TextView) holder.getView(R.id.money_hint)).setText(MoneyUtils.moneyTOdouhao2(flowBean.getDetailTradeFee()));
                    ((TextView) holder.getView(R.id.details_hint)).setText(MoneyUtils.moneyTOdouhao2(flowBean.getDetailBalance()));
                }
            };
            // The adapter is attached after the layout manager, so the first rows are laid out
            // vertically.
            dataRec.setAdapter(mAdapter);
        }
    }

}
