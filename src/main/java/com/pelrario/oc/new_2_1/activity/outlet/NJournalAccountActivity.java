/*
 * Shows a paged, pull-to-refresh list of account fund flows, with income and payout totals, for
 * one of five page types chosen by the intent extra "type". initView sets the title and dates and
 * wires the pull gestures. initData then posts a JSON query to one of two endpoints, and
 * dataSuccess parses the reply, updates the totals, stores the next page number in yeshu and hands
 * the merged list to setListData. The date pickers only edit the text fields; startDate and
 * endDate, and with them the query, change only when search is tapped, which also resets yeshu to
 * 1.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.OltsCapitalFlowBean;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.TradeFlowDetailBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NJournalAccountActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.data_rec)
    PullToRefreshListView dataRec;
    @InjectView(R.id.number)
    EditText number;
    @InjectView(R.id.income_money)
    TextView incomeMoney;
    @InjectView(R.id.expend_money)
    TextView expendMoney;

    /**
     * Page type, 1 to 5, read from the intent in initView. Type 1 uses the summary endpoint and
     * types 2 to 5 use the detail endpoint.
     */
    private int type = 1;  // 类型
    /**
     * Page number sent as pageNo. It is set to 1 for a fresh load and replaced by the server's
     * next value after each reply. The pull-up handler treats -1 as meaning there are no further
     * pages.
     */
    private int yeshu = 1;
    /**
     * Both defaults are overwritten in initView before the first request.
     */
    private String startDate = "2019-11-05";
    private String endDate = "2019-12-05";


    private ListView mListView;
    private List<OltsCapitalFlowBean> flowList;
    CommonAdapter<OltsCapitalFlowBean> mAdapter;

    /**
     * Rows accumulated across pages. On page 1 it is replaced by the reply's own list, on later
     * pages the reply is appended, and the result is shared with the adapter through setListData.
     */
    private List<OltsCapitalFlowBean> oltsCapitalFlowBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_journal_account_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {

        tvBack.setVisibility(View.VISIBLE);
        // A missing extra defaults to 1. A value outside 1 to 5 leaves the title unset but still
        // runs the detail query with an empty detailType.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                tvTitle.setText("资金流水");
                break;
            case 2:
                tvTitle.setText("票款余额资金流水");
                break;
            case 3:
                tvTitle.setText("迟交金资金流水");
                break;
            case 4:
                tvTitle.setText("技术服务费余额资金流水");
                break;
            case 5:
                tvTitle.setText("其它余额资金流水");
                break;
        }
        setTitleName(tvTitle.getText().toString());

        // Both dates start at the same DateUtils.getTime() value, so the first query's start and
        // end are equal.
        startDate = DateUtils.getTime();
        timeStart.setText(startDate);
        endDate = DateUtils.getTime();
        timeEnd.setText(endDate);

        // The inner ListView is kept so setListData can attach the adapter and the item click
        // listener to it.
        mListView = dataRec.getRefreshableView();
        dataRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Proxy (false, true) targets the end-side layout, so these labels belong to the pull-up
        // gesture that loads the next page.
        ILoadingLayout startLabels = dataRec.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载...");// 加载时
        startLabels.setReleaseLabel("放开加载更多");// 上拉到一定程度后，提示改为放开加载

        // This call enables pulling at both ends; the labels for both ends stay configured.
        dataRec.setMode(PullToRefreshBase.Mode.BOTH);
        // Proxy (true, false) targets the start-side layout, which is used by pull-down refresh.
        ILoadingLayout endLabels = dataRec.getLoadingLayoutProxy(true, false);
        endLabels.setPullLabel("下拉刷新…");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入…");// 刷新时
        endLabels.setReleaseLabel("放开以刷新…");// 下拉到一定程度后，提示改为放开即可刷新

        dataRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so dataSuccess clears the list instead of appending
                // to it. It reuses the last searched dates, not any picker values that were never
                // searched.
                yeshu = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // yeshu becomes -1 from the server's next value. Returning here sends no request
                // but still closes the loading indicator.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NJournalAccountActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                initData();
            }
        });
    }

    /**
     * Wraps onRefreshComplete in a Runnable passed to ThreadCommonUtils.runonuiThread. dataSuccess
     * calls it on every reply before parsing, so the indicator stops even when parsing fails.
     */
    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRec.onRefreshComplete();
            }
        });
    }

    /**
     * Reads type, startDate, endDate, yeshu and the search box at call time, so callers must set
     * these first.
     */
    private void initData() {
        if (type == 1) {
            tradeFlowList();  // 资金流水
        } else {
            tradeFlowDetailList();   // 明细资金流水
        }
    }

    /**
     * 资金流水
     */
    private void tradeFlowList() {
        try {
            // The summary query filters with the key str, while the detail query uses param for
            // the same search-box text.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beginDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("str", number.getText().toString());
            jsonObject.put("pageNo", yeshu);
            // dataSuccess dispatches on this same URL string.
            requestNet("https://api.example/app/acct/tradeFlowList", jsonObject, "https://api.example/app/acct/tradeFlowList", "0", true, false);
        } catch (Exception e) {
            // A JSONException from put, or anything requestNet throws, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 明细资金流水
     */
    private void tradeFlowDetailList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beginDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("param", number.getText().toString());
            jsonObject.put("pageNo", yeshu);
            // Maps page type to detailType: 2 gives 001, 3 gives 002, 4 gives 004 and 5 gives 003,
            // so the codes do not follow type order. Any other type sends an empty string.
            String name = "";
            switch (type) {
                case 2:
                    name = "001";
                    break;
                case 3:
                    name = "002";
                    break;
                case 4:
                    name = "004";
                    break;
                case 5:
                    name = "003";
                    break;
            }
            jsonObject.put("detailType", name);
            requestNet("https://api.example/app/acct/tradeFlowDetailList", jsonObject, "https://api.example/app/acct/tradeFlowDetailList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url) {
            case "https://api.example/app/acct/tradeFlowList":   // 资金流水
                refreshCompleteClose();
                if (result != null) {
                    try {
                        // The reply is parsed into a list whose last element on page 1 carries the
                        // totals rather than a flow entry.
                        BaseResult<List<OltsCapitalFlowBean>> mBaseResult = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<List<OltsCapitalFlowBean>>>() {
                        }.getType());
                        if (yeshu == 1)
                            oltsCapitalFlowBeans.clear();
                        if (mBaseResult.getData() != null) {
                            // On page 1 the field is pointed at the parsed list itself, so
                            // removing the totals row below acts on that list.
                            if (yeshu == 1) {
                                oltsCapitalFlowBeans = mBaseResult.getData();
                            } else {
                                oltsCapitalFlowBeans.addAll(mBaseResult.getData());
                            }
                        }
                        // Example: a first page of 11 elements shows 10 rows, and the 11th
                        // supplies incomeSum and payoutSum for the totals. Later pages are
                        // appended whole and leave the totals unchanged.
                        if (yeshu ==1 && oltsCapitalFlowBeans.size()>0) {
                            OltsCapitalFlowBean bean =   oltsCapitalFlowBeans.get(oltsCapitalFlowBeans.size() - 1);
                            incomeMoney.setText(MoneyUtils.moneyTOdouhao2(bean.getIncomeSum()));
                            expendMoney.setText(MoneyUtils.moneyTOdouhao2(bean.getPayoutSum()));
                            // 总计的移除
                            oltsCapitalFlowBeans.remove(oltsCapitalFlowBeans.size() - 1);
                        }
                        // Stored before setListData. The pull-up handler checks it for -1 before
                        // making the next request.
                        yeshu = mBaseResult.getNext();
                        setListData(oltsCapitalFlowBeans);
                    } catch (Exception e) {
                        // Parse errors and exceptions from the totals or list steps end here with
                        // a failure toast and no adapter refresh, even if page 1 has already
                        // cleared the list.
                        showToast("请求失败");
                    }
                }
                break;
            case "https://api.example/app/acct/tradeFlowDetailList":  // 明细资金流水
                refreshCompleteClose();
                if (result != null) {
                    try {
                        BaseResult<TradeFlowDetailBean> mBaseResult = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<TradeFlowDetailBean>>() {
                        }.getType());
                        if (yeshu == 1)
                            oltsCapitalFlowBeans.clear();
                        // The detail reply wraps rows in arr and totals in a separate statistics
                        // map, so no element is removed here and the totals refresh on every page.
                        if (mBaseResult.getData() != null && mBaseResult.getData().getArr() != null) {
                            if (yeshu == 1) {
                                oltsCapitalFlowBeans = mBaseResult.getData().getArr();
                            } else {
                                oltsCapitalFlowBeans.addAll(mBaseResult.getData().getArr());
                            }
                        }
                        if (mBaseResult.getData() != null && mBaseResult.getData().getStatistics() != null) {
                            // The values under income and payout are cast to String. A value of
                            // any other type throws ClassCastException, which the catch below
                            // turns into the failure toast.
                            incomeMoney.setText(MoneyUtils.moneyTOdouhao2((String) mBaseResult.getData().getStatistics().get("income")));
                            expendMoney.setText(MoneyUtils.moneyTOdouhao2((String) mBaseResult.getData().getStatistics().get("payout")));
                        }
                        yeshu = mBaseResult.getNext();
                        setListData(oltsCapitalFlowBeans);
                    } catch (Exception e) {
                        showToast("请求失败");
                    }
                }
                break;
        }
    }

    /**
     * Builds the adapter and the item click listener on the first reply and reuses them
     * afterwards. flowList is reassigned on every call, so clicks index the rows currently shown.
     */
    private void setListData(List<OltsCapitalFlowBean> pList) {
        flowList = pList;
        if (mAdapter != null) {
            mAdapter.refreshData(flowList);
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<OltsCapitalFlowBean>(this, flowList, R.layout.n_journal_account_item) {
                @Override
                public void convert(ViewHolder holder, OltsCapitalFlowBean oltsCapitalFlowBean) {

                }

                @Override
                public void convert(ViewHolder holder, OltsCapitalFlowBean flowBean, int position) {
                    ImageView icon = (ImageView) holder.getView(R.id.icon);
                    TextView state = (TextView) holder.getView(R.id.state);
                    TextView type = (TextView) holder.getView(R.id.type);
                    String typeStr = "";
                    // Row direction comes from type, falling back to typeName when type is empty.
                    // A value of income, or one containing 收, marks the icon selected.
                    if (StringUtils.isEmpty(flowBean.getType())) {
                        typeStr = flowBean.getTypeName();
                    } else {
                        typeStr = flowBean.getType();
                    }
                    if (typeStr.equals("income") || typeStr.contains("收")) {
                        icon.setSelected(true);
                    } else {
                        icon.setSelected(false);
                    }
                    // Known trade status codes get fixed labels. Any other code falls back to
                    // tradeStatusName, with nullToString wrapping null values.
                    switch (StringUtils.nullToString(flowBean.getTradeStatus()).toString()) {
                        case "TRADE_CLOSED":
                            state.setText("交易关闭");
                            break;
                        case "WAIT_BUYER_PAY":
                            state.setText("等待付款");
                            break;
                        case "TRADE_FINISHED":
                            state.setText("交易结束");
                            break;
                        case "TRADE_SUCCESS":
                            state.setText("交易成功");
                            break;
                        case "TRADE_WAIT_ENTER":
                            state.setText("待入账");
                            break;
                        default:
                            state.setText(StringUtils.nullToString(flowBean.getTradeStatusName()).toString());
                            break;
                    }
                    type.setText(StringUtils.nullToString(flowBean.getTradeName()).toString());
                    TextView time = (TextView) holder.getView(R.id.time);
                    time.setText(StringUtils.nullToString(flowBean.getTradeDate()).toString());
                    TextView money = (TextView) holder.getView(R.id.money);
                    // The amount uses tradeFeeString and falls back to tradeFee only when the
                    // string form is empty.
                    money.setText(MoneyUtils.moneyTOdouhao2(StringUtils.isEmpty(flowBean.getTradeFeeString()) ? flowBean.getTradeFee() : flowBean.getTradeFeeString()));
                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // When repeatClick returns false the tap is dropped, the same check the date
                    // and search buttons use.
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    Intent mIntent = new Intent(NJournalAccountActivity.this, NCapitalDetailsActivity.class);
                    // Passes the activity's page type, not the row's, together with the row's
                    // flowId and the row object itself.
                    mIntent.putExtra("type", type);
                    // 列表带有刷新头，位置需减一
                    mIntent.putExtra("flowId", flowList.get(position - 1).getFlowId());
                    mIntent.putExtra("flow", (Serializable) flowList.get(position - 1));
                    startActivity(mIntent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.time_start, R.id.time_end, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NJournalAccountActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Date.valueOf needs yyyy-mm-dd text and after is strict, so a start date
                        // equal to the end date is accepted. An empty pick skips the comparison.
                        if (!date.isEmpty() && Date.valueOf(date).after(Date.valueOf(timeEnd.getText().toString()))) {
                            ToastUtils.showToast(NJournalAccountActivity.this, "开始日期不能大于结束日期！");
                            return;
                        }
                        // Only the text changes here; startDate is updated when search is tapped.
                        timeStart.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.time_end:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                DateDialogUtil.dialogNormal(NJournalAccountActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Same check for the end date, comparing the current start text against
                        // the new pick.
                        if (!date.isEmpty() && Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(date))) {
                            ToastUtils.showToast(NJournalAccountActivity.this, "开始日期不能大于结束日期！");
                            return;
                        }
                        timeEnd.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.search:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Search starts a fresh page-1 load and copies the picker texts into startDate and
                // endDate, the only place they take user-chosen values.
                yeshu = 1;
                startDate = timeStart.getText().toString();
                endDate = timeEnd.getText().toString();
                initData();
                break;
        }
    }
}
