/*
 * Lists the outlet import records for one station and date, which come as the extras beginDate and
 * trainOfficeName, with more pages loaded by pulling up. The window-number and outlet-name inputs
 * narrow the query when the query button is pressed. yeshu holds the page to ask for next:
 * dataSuccess sets it from getNext(), and -1 stops further pulls. A first-page reply replaces
 * actualStationBeans and a later page is appended to it. setDataList then pushes the list into one
 * CommonAdapter that is reused, and closeDismiss stops the pull spinner.
 */
package com.pelrario.oc.new_2_1.activity.substation;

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
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.ActualStationBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NStationOutletImportActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.window_no)
    EditText windowNo;
    @InjectView(R.id.outlet_name)
    EditText outletName;

    private String beginDate;
    private String trainOfficeName;
    @InjectView(R.id.query_hint)
    TextView queryHint;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds every row loaded so far, across pages; the hint's record count is its size.
     */
    private List<ActualStationBean> actualStationBeans = new ArrayList<>();
    @InjectView(R.id.data_rec)
    PullToRefreshListView dataRec;
    private ListView mListView;
    private CommonAdapter<ActualStationBean> mAdapter;
    /**
     * Page number sent as pageNo. A value of 1 means the reply replaces the list, -1 means no next
     * page, and any other value comes from getNext().
     */
    private int yeshu = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_outlet_import_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }
    private void initView() {
        beginDate = getIntent().getStringExtra("beginDate");
        trainOfficeName = getIntent().getStringExtra("trainOfficeName");
        // Shows a count of 0 until the first reply arrives.
        queryHint.setText( StringUtils.nullToString(trainOfficeName).toString()+"  共0条记录");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.nullToString(trainOfficeName).toString());
        setTitleName("车站导入_代售点列表");

        // Only pull-up loading is enabled, so onPullDownToRefresh below is never used for loading.
        dataRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout endLabels = dataRec.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚拉动时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("放开加载更多");// 拉到一定距离时，显示的提示
        mListView = dataRec.getRefreshableView();
        dataRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // At -1 no request is sent, so the spinner has to be stopped here directly.
                if (yeshu == -1) {
                    ToastUtils.showLongToast(NStationOutletImportActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                // Asks for page yeshu, using the current filter text.
                initData();
            }
        });

    }


    private void initData() {

        // 查询列表

        getActualStationList();
    }
    // 刷新完成
    private void refreshCompleteClose() {
        // onRefreshComplete is posted through ThreadCommonUtils.runonuiThread, so it can be called
        // from outside the UI thread.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                dataRec.onRefreshComplete();
            }
        });
    }


    private void getActualStationList() {
        try {
            JSONObject postData = new JSONObject();
            // The beginDate extra is parsed as a full date-time and re-sent as a date only. A
            // missing extra is sent as an empty string.
            postData.put("beginDate", beginDate == null ? "" : DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS(beginDate)));
            postData.put("stationName", trainOfficeName);
            postData.put("winNumber", windowNo.getText().toString());
            postData.put("agencyName", outletName.getText().toString());
            // Only page numbers go to the server; the page size is not set here.
            postData.put("pageNo", yeshu);
            requestNet("https://api.example/app/importData/getActualStationList", postData,
                    "https://api.example/app/importData/getActualStationList", "0", true,
                    false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);

        switch (url) {
            case "https://api.example/app/importData/getActualStationList":
                Log.d("gonsi", jsonObject.toString());
                if (jsonObject != null) {
                    try {
                        // The list is cleared before parsing, so a first page that fails to parse
                        // still shows zero records.
                        if (yeshu == 1) {
                            actualStationBeans.clear();
                        }
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResult<List<ActualStationBean>>>() {
                        }.getType();
                        BaseResult<List<ActualStationBean>> baseResult = gson.fromJson(jsonObject.toString(), type);
                        if (baseResult.getCode().equals("0")) {
                            if (baseResult.getData() != null) {
                                if (yeshu == 1) {
                                    // On page 1 the field takes the reference to the parsed list;
                                    // later pages are appended to that same list.
                                    actualStationBeans = baseResult.getData();
                                } else {

                                    actualStationBeans.addAll(baseResult.getData());
                                }

                            }
                            // The count covers all rows loaded so far, not a server total. For
                            // example, 20 rows on page 1 and 15 on page 2 give 35.
                            queryHint.setText( StringUtils.nullToString(trainOfficeName).toString()+"  共" + (actualStationBeans.size()) + "条记录");
                            setDataList();
                            // yeshu is updated only after setDataList, so setDataList still sees 1
                            // for a first-page reply and reattaches the adapter.
                            yeshu = baseResult.getNext();

                        }
                    } catch (Exception e) {
                        Log.e("erro", String.valueOf(e.getMessage()));
                        // On failure yeshu is left as it was, so the next pull asks for the same
                        // page again.
                        queryHint.setText( StringUtils.nullToString(trainOfficeName).toString()+"  共" + (actualStationBeans.size()) + "条记录");
                        setDataList();
                    }
                }
                break;
        }
    }


    @Override
    protected void closeDismiss(String url) {
        super.closeDismiss(url);
        refreshCompleteClose();
    }

    /**
     * The first call creates the adapter. Later calls pass the current list reference through
     * refreshData, because page 1 may have replaced it, and on page 1 they set the adapter on the
     * list view again.
     */
    private void setDataList() {
        if (mAdapter != null) {
            if (yeshu == 1) {
                mListView.setAdapter(mAdapter);
            }
            mAdapter.refreshData(actualStationBeans);
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<ActualStationBean>(NStationOutletImportActivity.this, actualStationBeans, R.layout.n_today_import_item) {
                // This overload is left empty; the rows are filled by the overload that takes a
                // position.
                @Override
                public void convert(ViewHolder holder, ActualStationBean item) {

                }

                @Override
                public void convert(ViewHolder holder, ActualStationBean item, int position) {
                    // Even positions are shaded color_f0f0f0 and odd positions are white.
                    if (position % 2 == 0) {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
                    } else {
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    ((TextView) holder.getView(R.id.depot)).setText(StringUtils.nullToString(item.getCreateDate()).toString());
                    ((TextView) holder.getView(R.id.company)).setText(StringUtils.nullToString(item.getWinNumber()).toString());
                    ((TextView) holder.getView(R.id.window_no_title)).setText(StringUtils.nullToString(item.getAgentName()).toString());
                    ((TextView) holder.getView(R.id.name)).setText(MoneyUtils.moneyTOdouhao2(item.getShouldAmount()));
                    ((TextView) holder.getView(R.id.money)).setText(StringUtils.nullToString(item.getTicketCount()).toString());
                    ((TextView) holder.getView(R.id.state)).setText(MoneyUtils.moneyTOdouhao2(item.getTicketAmountCorrect()));
                    ((TextView) holder.getView(R.id.late_gold)).setText(MoneyUtils.moneyTOdouhao2(item.getLateFeeCorrect()));

                }

            };
            mListView.setAdapter(mAdapter);

        }
    }


    /**
     * Back closes the screen. A query goes ahead only when repeatClick() returns true.
     */
    @OnClick({R.id.tv_back, R.id.query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.query:
                if (!RepeatClickUtils.repeatClick())return;
                // Resets paging, so the reply replaces the list and a list ended at -1 can be
                // loaded again.
                yeshu=1;
                getActualStationList();
                break;
        }
    }
}
