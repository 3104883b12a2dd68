/*
 * Shows a paged list of today's import records with summary totals, filtered by a start date, a
 * window number and an agency name from the form. onCreate inflates the layout, binds the views,
 * sets up pull-up paging and requests page 1. Each request sends the current filters and the page
 * counter yeshu. dataSuccess either replaces or appends rows, depending on whether that counter
 * was 1, and then stores the next page number the server returns. The select button resets the
 * counter to 1 and queries again, a pull-up fetches the next page, and a counter of -1 stops
 * further loading.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.ActualStationBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NTodayImportActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.win_number_str)
    EditText winNumberStr;
    @InjectView(R.id.agency_str)
    EditText agencyStr;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.query_money)
    TextView queryMoney;
    @InjectView(R.id.query_poll_money)
    TextView queryPollMoney;
    @InjectView(R.id.data_rec)
    PullToRefreshListView dataRec;

    private CommonAdapter<ActualStationBean> mAdapter;
    private ListView mListView;
    /**
     * Page number sent as pageNo. It starts at 1 and is set to the server's next value after each
     * successful response; -1 means there are no more pages.
     */
    private int yeshu = 1;
    /**
     * Rows shown by the adapter. Page 1 replaces this list, and later pages append to it.
     */
    private List<ActualStationBean> actualStationBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_today_import_activity);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. initView then uses the bound fields, so it must come after this call.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("今日导入");
        setTitleName(tvTitle.getText().toString());
        // The start date defaults to the current time string from DateUtils and is sent as
        // beginDate.
        String time = DateUtils.getTime();
        timeStart.setText(time);
        // Only the bottom end can be pulled, which is why onPullDownToRefresh is left empty.
        dataRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The arguments (false, true) select the labels of the end (footer) indicator rather than
        // the start (header) one.
        ILoadingLayout endLabels = dataRec.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("放开加载更多");
        mListView = dataRec.getRefreshableView();

        dataRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After the server has reported -1, the indicator is closed without a request.
                // Otherwise initData requests the page held in yeshu.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NTodayImportActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                initData();
            }
        });
    }

    private void initData() {
        getActualStationList();
    }

    /**
     * Stops the pull-up indicator. It is called both when no pages remain and on each station-list
     * response, so the footer does not stay in its loading state.
     */
    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRec.onRefreshComplete();
            }
        });
    }


    private void getActualStationList() {
        String url;
        // the response is always tagged with the station list URL, whichever endpoint is called
        String tag;
        // An empty MyApplication.urlAdd selects the station-list endpoint; any other value selects
        // the per-company import endpoint.
        if (StringUtils.isEmpty(MyApplication.urlAdd)) {
            url = "https://oc.example/app/importData/getActualStationList";
            tag = "https://oc.example/app/importData/getActualStationList";
        } else {
            url = "https://oc.example/app/importData/importTodayListByCompany";
            tag = "https://oc.example/app/importData/getActualStationList";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Filters are read from the form when the call is made, so editing the fields between
            // pages changes the filter for later pages. stationName is always sent empty.
            jsonObject.put("beginDate", timeStart.getText().toString());
            jsonObject.put("stationName", "");
            jsonObject.put("winNumber", winNumberStr.getText().toString());
            jsonObject.put("agencyName", agencyStr.getText().toString());
            jsonObject.put("pageNo", yeshu);
            requestNet(url, jsonObject, tag, "0", true, false);
        } catch (Exception e) {
            // If building the body throws, only the stack trace is printed and no request is made.
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        // Only the station-list case is handled; any other url passes through without effect.
        switch (url) {
            case "https://oc.example/app/importData/getActualStationList":
                refreshCompleteClose();
                Log.d("gonsi", result.toString());
                if (result != null) {
                    try {
                        BaseResult<List<ActualStationBean>> baseResult;
                        // The list is cleared before parsing, so on page 1 a parse failure leaves
                        // an empty list for the catch path to show.
                        if (yeshu == 1) {
                            actualStationBeans.clear();
                        }
                        baseResult = new Gson().fromJson(result.toString(), new TypeToken<BaseResult<List<ActualStationBean>>>() {
                        }.getType());
                        // Rows, totals and the counter change only when the code is "0". Any other
                        // code leaves them as they were and does not redraw the list.
                        if (baseResult.getCode().equals("0")) {
                            if (baseResult.getData() != null) {
                                if (yeshu == 1) {
                                    // Page 1 replaces the list reference with the parsed list.
                                    // setDataList hands the new reference to the adapter through
                                    // refreshData.
                                    actualStationBeans = baseResult.getData();
                                } else {
                                    actualStationBeans.addAll(baseResult.getData());
                                }
                            }
                            // Updated once the rows are taken; -1 makes the next pull-up stop with
                            // a toast.
                            yeshu = baseResult.getNext();
                            // The count covers the rows loaded so far, not a server total. For
                            // example, after two pages of 20 rows it shows 40.
                            queryHint.setText("共" + actualStationBeans.size() + "条记录    ");
                            // getTotal and getTicketTotal are converted with toString, so a
                            // missing value throws and ends in the catch block below.
                            queryMoney.setText(MoneyUtils.moneyTOdouhao2(baseResult.getTotal().toString()));
                            queryPollMoney.setText(StringUtils.removeTrim(baseResult.getTicketTotal().toString()));
                            setDataList();
                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()), e);
                        // On any parse or field error, the list is still redrawn with the rows
                        // currently held, and a failure toast is shown.
                        setDataList();
                        ToastUtils.showLongToast(NTodayImportActivity.this, "数据加载失败");
                    }
                }
                break;
        }
    }

    /**
     * On later calls this refreshes the existing adapter with the current list. On the first call
     * it builds the adapter and attaches it to mListView, which initView must already have set.
     */
    private void setDataList() {
        if (mAdapter != null) {
            mAdapter.refreshData(actualStationBeans);
            mAdapter.notifyDataSetChanged();
        }

        if (mAdapter == null) {
            mAdapter = new CommonAdapter<ActualStationBean>(this, actualStationBeans, R.layout.n_today_import_item) {
                @Override
                public void convert(ViewHolder holder, ActualStationBean actualStationBean) {
                }

                // Only this three-argument convert fills rows. Even positions get the grey
                // background and odd positions white, so rows 0, 2 and 4 are grey. Text values
                // pass through StringUtils.nullToString, and amounts pass through
                // MoneyUtils.moneyTOdouhao2. The view ids do not match their content: for example,
                // depot shows the creation date and company shows the window number.
                @Override
                public void convert(ViewHolder holder, ActualStationBean actualStationBean, int pos) {
                    if (pos % 2 == 0) {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                    } else {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    ((TextView) holder.getView(R.id.depot)).setText(StringUtils.nullToString(actualStationBean.getCreateDate()).toString());
                    ((TextView) holder.getView(R.id.company)).setText(StringUtils.nullToString(actualStationBean.getWinNumber()).toString());
                    ((TextView) holder.getView(R.id.window_no_title)).setText(StringUtils.nullToString(actualStationBean.getAgentName()).toString());
                    ((TextView) holder.getView(R.id.name)).setText(MoneyUtils.moneyTOdouhao2(actualStationBean.getShouldAmount()));
                    ((TextView) holder.getView(R.id.money)).setText(StringUtils.nullToString(actualStationBean.getTicketCount()).toString());
                    ((TextView) holder.getView(R.id.state)).setText(MoneyUtils.moneyTOdouhao2(actualStationBean.getTicketAmountCorrect()));
                    ((TextView) holder.getView(R.id.late_gold)).setText(MoneyUtils.moneyTOdouhao2(actualStationBean.getLateFeeCorrect()));
                }
            };
            mListView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.select, R.id.time_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.select:
                // A false result from RepeatClickUtils.repeatClick drops this click.
                if (!RepeatClickUtils.repeatClick()) return;
                // Resetting to 1 makes dataSuccess replace the list rather than append to it. It
                // also re-enables pull-up after the counter has reached -1.
                yeshu = 1;
                getActualStationList();
                break;
            case R.id.time_start:
                if (!RepeatClickUtils.repeatClick()) return;
                // The dialog opens at the date currently shown. Picking a date only updates the
                // text; a new query still needs the select button.
                DateDialogUtil.dialogNormal(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // An empty date string keeps the previous date.
                        if (!date.isEmpty()) {
                            timeStart.setText(date);
                        }
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {
                    }
                });
                break;
        }
    }
}
