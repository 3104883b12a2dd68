/*
 * Lists trade flow records of one type (1, 2 or 3, from the "type" extra) for a date range and
 * search text, pages them with pull-to-refresh and opens a tapped record in
 * NReceivableDetailsAllActivity. list builds the request body from the current type, dates, search
 * text and yeshu. dataSuccess, keyed by the request tag, replaces or extends nBooksWaterBeans,
 * shows totals on the first page and stores the server's next value in yeshu. setListData builds
 * the adapter once and only refreshes it afterwards. Dates picked in the dialogs reach the request
 * only when search copies them into startDate and endDate.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NBooksWaterBean;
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

public class NReceivableDetailsActivity extends BaseActivity {
    @InjectView(R.id.income_money)
    TextView incomeMoney;
    @InjectView(R.id.expend_money)
    TextView expendMoney;

    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.data_rec)
    PullToRefreshListView dataRec;
    @InjectView(R.id.number)
    EditText number;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    CommonAdapter<NBooksWaterBean.ListZD> mAdapter;

    /**
     * Rows currently shown. On page 1 this reference is replaced by the server's list, and on
     * later pages rows are appended to it.
     */
    private List<NBooksWaterBean.ListZD> nBooksWaterBeans = new ArrayList<>();
    /**
     * The list the adapter was last given; item clicks index into it.
     */
    private List<NBooksWaterBean.ListZD> listData;

    private ListView mListView;
    /**
     * Sent as tradeAmountType. initView reads it from the extra, with 1 as the default.
     */
    private int type = 1;
    /**
     * Sent as pageNo. Pull-down and search reset it to 1, and each successful reply sets it to the
     * server's next value; -1 stops pull-up loading.
     */
    private int yeshu = 1;
    /**
     * Both dates are overwritten in initView with DateUtils.getTime before any request is sent.
     */
    private String startDate = "2019-11-05";
    private String endDate = "2019-12-05";
    /**
     * Last non-null data block from the server; its totals feed the income and expense fields.
     */
    private NBooksWaterBean nBooksWaterBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_receivable_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);

        // An unknown type leaves the title unset but is still sent as tradeAmountType.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {//1：流水，2：手续费，3:技术服务费
            case 1:
                tvTitle.setText("账本流水");
                break;
            case 2:
                tvTitle.setText("手续费资金流水");
                break;
            case 3:
                tvTitle.setText("技术服务费资金流水");
                break;
        }
        // Both ends start at the same DateUtils.getTime value. The date pickers later parse these
        // texts with Date.valueOf, so they must be in yyyy-mm-dd form.
        startDate = DateUtils.getTime();
        timeStart.setText(startDate);
        endDate = DateUtils.getTime();
        timeEnd.setText(endDate);

        mListView = dataRec.getRefreshableView();
        // The end labels are set while the mode is PULL_FROM_END. The mode then switches to BOTH,
        // so pull-down refresh also works and the start labels can be set.
        dataRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout endLabels = dataRec.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("放开加载更多");// 上拉达到一定距离时，显示的提示

        dataRec.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = dataRec.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新…");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入…");// 刷新时
        startLabels.setReleaseLabel("放开以刷新…");// 下拉达到一定距离时，显示的提示
        dataRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉
                // Resetting to 1 makes dataSuccess clear the rows and refresh the totals.
                yeshu = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉
                // A next value of -1 from the previous reply ends paging here, and the refresh
                // indicator is closed before returning.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NReceivableDetailsActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                    return;
                } else {
                    // The page number already holds the server's next value from dataSuccess.
                    initData();
                }
            }
        });
    }

    private void initData() {
        list();
    }

    private void refreshCompleteClose() {
        // Runs onRefreshComplete through ThreadCommonUtils.runonuiThread, so callers need not be
        // on the UI thread.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRec.onRefreshComplete();
            }
        });
    }

    private void list() {
        try {
            JSONObject object = new JSONObject();
            object.put("beginDate", startDate);
            object.put("endDate", endDate);
            // The search text is read at request time, so edits also apply to pull-down and
            // pull-up, not only to search.
            object.put("nameOrFlowId", number.getText().toString());
            object.put("tradeAmountType",type);
            object.put("pageNo",yeshu);

            // The tag repeats the URL because dataSuccess switches on it, so the two strings must
            // stay the same.
            requestNet("https://api.example/app/fb/company/tradeFlow/list", object, "https://api.example/app/fb/company/tradeFlow/list", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String tag, String pageNo) {
        super.dataSuccess(object, tag, pageNo);

        switch (tag) {
            case "https://api.example/app/fb/company/tradeFlow/list"://账本流水
                // The indicator is closed before parsing, so it stops even when the reply is null
                // or fails to parse.
                refreshCompleteClose();
                if (null != object) {
                    try {
                        Gson gson=new Gson();
                        BaseResult<NBooksWaterBean> baseResult=gson.fromJson(object.toString(), new TypeToken<BaseResult<NBooksWaterBean>>(){}.getType());

                        if(baseResult.getCode().equals("0")){
                            // yeshu still holds the page just requested; it changes only near the
                            // end of this block.
                            if (yeshu == 1) {
                                nBooksWaterBeans.clear();
                            }
                            if (baseResult.getData() != null) {
                                nBooksWaterBean = baseResult.getData();
                                // Page 1 takes the server's list as the backing list, and later
                                // pages append to it. A null list on page 1 leaves the cleared
                                // list empty.
                                if (yeshu == 1 && baseResult.getData().getList() != null) {
                                    nBooksWaterBeans = baseResult.getData().getList();
                                } else if (baseResult.getData().getList() != null) {
                                    nBooksWaterBeans.addAll(baseResult.getData().getList());
                                }
                            }
                            // Totals are shown only for page 1. If that reply's data is null, the
                            // previously stored nBooksWaterBean is shown again.
                            if (yeshu == 1 && nBooksWaterBean != null) {
                                incomeMoney.setText(MoneyUtils.moneyTOdouhao2(nBooksWaterBean.getTotal().getAddAmountTotal()));
                                expendMoney.setText(MoneyUtils.moneyTOdouhao2(nBooksWaterBean.getTotal().getCutAmountTotal()));
                            }
                            // For example, a page-1 reply with next 2 makes the following pull-up
                            // request pageNo 2, and a next of -1 blocks further pull-ups.
                            yeshu=baseResult.getNext();
                            setListData(nBooksWaterBeans);
                        }

                    } catch (Exception e) {
                        // Any exception while parsing or filling the views, such as a null total,
                        // only shows the failure toast.
                        showToast("请求失败");
                    }
                }
                break;

        }
    }

    private void setListData(List<NBooksWaterBean.ListZD> listData) {
        this.listData = listData;
        // The first call builds the adapter and the item listener; later calls hand the new list
        // to refreshData.
        if (mAdapter != null) {
            mAdapter.refreshData(this.listData);
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<NBooksWaterBean.ListZD>(NReceivableDetailsActivity.this, this.listData, R.layout.n_receivable_details_item) {
                @Override
                public void convert(ViewHolder holder, NBooksWaterBean.ListZD t, int position) {

                    ((TextView) holder.getView(R.id.name)).setText(StringUtils.nullToString(t.getTradeName()).toString());
                    ((TextView) holder.getView(R.id.time)).setText(StringUtils.nullToString(t.getTradeDate()).toString());
                    ((TextView) holder.getView(R.id.money)).setText(MoneyUtils.moneyTOdouhao2(t.getTradeFee()));

                }

                @Override
                public void convert(ViewHolder holder, NBooksWaterBean.ListZD mData) {

                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!RepeatClickUtils.repeatClick())
                        return;
                    Intent intent=new Intent(NReceivableDetailsActivity.this,NReceivableDetailsAllActivity.class);
                    intent.putExtra("type",type);
                    // The position is reduced by one before indexing, so the first data row is
                    // expected at list position 1. The record goes to the next screen as a
                    // Serializable extra along with the current type.
                    intent.putExtra("listZD",(Serializable) NReceivableDetailsActivity.this.listData.get(position-1));
                    startActivity(intent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }


    @OnClick({R.id.tv_back, R.id.time_start, R.id.time_end, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.time_start:
            if(!RepeatClickUtils.repeatClick()){
                return;
            }
            DateDialogUtil.dialogNormal(NReceivableDetailsActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                @Override
                public void date(String date) {
                    // An empty date skips the order check and is written as is. Otherwise a start
                    // after the current end text is refused with a toast, and the field keeps its
                    // old text.
                    if (!date.isEmpty()) {
                        Date startDate = Date.valueOf(date);
                        Date endDate = Date.valueOf(timeEnd.getText().toString());
                        if (startDate.after(endDate)) {
                            ToastUtils.showToast(NReceivableDetailsActivity.this, "开始日期不能大于结束日期！");
                            return;
                        }
                    }
                    timeStart.setText(date);
                }

                @Override
                public void splitDate(int year, int month, int dayOfMonth) {

                }
            });
            break;
            case R.id.time_end:
                if(!RepeatClickUtils.repeatClick()){
                    return;
                }
                DateDialogUtil.dialogNormal(NReceivableDetailsActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Same check from the other side: the new end is compared with the start
                        // field's text.
                        if (!date.isEmpty()) {
                            Date startDate = Date.valueOf(timeStart.getText().toString());
                            Date endDate = Date.valueOf(date);
                            if (startDate.after(endDate)) {
                                ToastUtils.showToast(NReceivableDetailsActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int dayOfMonth) {

                    }
                });
                break;
            case R.id.search:
                if(!RepeatClickUtils.repeatClick()){
                    return;
                }
                // Copies the shown dates into the request fields and restarts at page 1, which
                // clears the rows and reloads the totals.
                yeshu=1;
                startDate=timeStart.getText().toString();
                endDate=timeEnd.getText().toString();
                initData();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
