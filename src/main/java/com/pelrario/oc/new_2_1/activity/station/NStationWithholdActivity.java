/*
 * Shows a paged list of withholding-setting records from the server, filtered by start and end
 * dates picked in date dialogs. onResume, pull-down and the select button set pageNo to 1 and call
 * setDeductionsList, which posts a JSON query through requestNet. dataSuccess parses the reply
 * with Gson, replaces or extends nWithholdBeans, and stores the server's next page number.
 * setListData then binds the list to the view. queryStage makes only the first request after
 * creation send empty dates, and a next page of -1 stops pull-up loading.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NWithholdBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

import org.json.JSONObject;

public class NStationWithholdActivity extends BaseActivity {
    private static final String DEDUCTIONS_LIST_URL = "https://api.example/app/fb/trainImportDeductions/setDeductionsList";
    // 0: first query sends empty dates; afterwards the selected dates are sent
    private int queryStage = 0;
    /**
     * Page to request next: 1 makes the reply replace the list, other values make it append, and
     * -1 means there are no more pages; it is overwritten from the server's next value after each
     * successful reply.
     */
    private int pageNo = 1;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.data_rec)
    PullToRefreshListView recordRec;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shared by the adapter and the item click handler. It is replaced on page 1 and grown on
     * later pages.
     */
    private List<NWithholdBean> nWithholdBeans;
    CommonAdapter<NWithholdBean> mAdapter;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_withhold_activity);
        ButterKnife.inject(this);

        // Resets queryStage so the first query after creation sends empty dates whatever the date
        // fields hold.
        queryStage = 0;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the activity comes to the front, so the list is refetched
        // after returning from the change or details screens.
        initData();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title) ? "代扣设置记录" : title);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("申请更改");
        timeStart.setText("");
        timeEnd.setText("");
        mListView = recordRec.getRefreshableView();
        // BOTH enables pull-down and pull-up. The proxy with (false, true) labels the pull-up end,
        // and the proxy with (true, false) labels the pull-down end.
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");
        recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");
        recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting again at page 1 makes dataSuccess replace the list instead of
                // appending.
                pageNo = 1;
                setDeductionsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request is sent here, so dataSuccess will not close the indicator; this
                // branch has to call refreshCompleteClose itself.
                if (pageNo == -1) {
                    ToastUtils.showLongToast(NStationWithholdActivity.this, "没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                // Requests the page number the last reply reported as next, so the result is
                // appended.
                setDeductionsList();
            }
        });

    }

    private void initData() {
        pageNo = 1;
        setDeductionsList();
    }

    private void setDeductionsList() {
        try {
            JSONObject jsob = new JSONObject();
            // While queryStage is 0 the date fields are ignored; afterwards their text is sent as
            // is, which may still be empty.
            jsob.put("beginDate", queryStage == 0 ? "" : timeStart.getText().toString());
            jsob.put("endDate", queryStage == 0 ? "" : timeEnd.getText().toString());
            jsob.put("pageNo", pageNo);
            // Switched only after both dates are built, so exactly the first request uses empty
            // dates.
            if (queryStage == 0) {
                queryStage = 1;
            }
            // The URL also serves as the request key; dataSuccess switches on it to pick the
            // handler.
            requestNet(DEDUCTIONS_LIST_URL, jsob, DEDUCTIONS_LIST_URL, "0"
                    , true, false);
        } catch (Exception e) {
            // A failure while building the JSON is only printed, and no request goes out.
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String response) {
        super.dataSuccess(result, url, response);
        switch (url) {
            case DEDUCTIONS_LIST_URL: {
                // Closes the refresh indicator before any early return, so it stops on failure as
                // well as on success.
                refreshCompleteClose();
                if (result == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String resultStr = result.toString();
                    // TypeToken keeps the generic BaseResult<List<NWithholdBean>> type so Gson can
                    // build the list of beans.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    BaseResult<List<NWithholdBean>> baseResult = gson.fromJson(resultStr, new TypeToken<BaseResult<List<NWithholdBean>>>() {
                    }.getType());
                    // Only code "0" counts as success; any other code shows the server's message.
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null
                                && baseResult.getData() != null) {
                            // Example: page 1 returns 10 records with next 2, so the list is
                            // replaced with those 10. A pull-up then requests page 2, and its 5
                            // records are appended to make 15. If that reply has next -1, the
                            // following pull-up only shows a toast.
                            if (pageNo == 1) {
                                nWithholdBeans = baseResult.getData();
                            } else {
                                if (baseResult.getData().size() > 0) {
                                    nWithholdBeans.addAll(baseResult.getData());
                                }
                            }
                        }
                        // pageNo takes the server's next value even when no data came back.
                        pageNo = baseResult.getNext();
                        setListData();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors or an unexpected reply shape end here with a failure toast.
                    showToast("请求失败");
                }
            }
        }
    }

    private void refreshCompleteClose() {
        // onRefreshComplete is run through ThreadCommonUtils.runonuiThread instead of being called
        // directly.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }

    private void setListData() {

        // An existing adapter only gets the current list. Otherwise the adapter and the item click
        // listener are created once and attached.
        if (mAdapter != null) {
            mAdapter.refreshData(nWithholdBeans);
        }
        if (mAdapter == null) {
            // Binds each record into one n_station_withhold_item row. The three-argument convert
            // fills the row, and the two-argument one does nothing.
            mAdapter = new CommonAdapter<NWithholdBean>(this, nWithholdBeans, R.layout.n_station_withhold_item) {
                @Override
                public void convert(ViewHolder holder, NWithholdBean item) {

                }

                @Override
                public void convert(ViewHolder holder, NWithholdBean item, int position) {
                    ((TextView) holder.getView(R.id.time_str)).setText(StringUtils.nullToString(item.getApplyDate()).toString());
                    ((TextView) holder.getView(R.id.proposer_str)).setText(StringUtils.nullToString(item.getApplyUserName()).toString());
                    TextView okTimeStr = holder.getView(R.id.ok_time_str);
                    TextView customValue = holder.getView(R.id.custom_str);
                    LinearLayout customLyt = holder.getView(R.id.custom);
                    String customStr = "";
                    String okST = "";
                    // Type 0 hides the custom row, type 1 shows the timing text, and type 2 shows
                    // the delay as hours and minutes. Other values leave the row's visibility
                    // unchanged and show "--".
                    switch (item.getDeductionsType()) {
                        case 0:
                            customLyt.setVisibility(View.GONE);
                            okST = "即时确认";
                            break;
                        case 1:
                            customStr = StringUtils.nullToString(item.getDeductionsTiming()).toString();
                            customLyt.setVisibility(View.VISIBLE);
                            okST = "定时确认";
                            break;
                        case 2:
                            if (item.getDeductionsDelayMinute() != null) {
                                // Example: 90 minutes gives "1小时30分钟", 60 gives "1小时" and 45 gives
                                // "45分钟". 0 gives an empty string, which is then shown as "--".
                                customStr = (item.getDeductionsDelayMinute() / 60 == 0 ? "" : item.getDeductionsDelayMinute() / 60 + "小时")
                                        + (item.getDeductionsDelayMinute() % 60 == 0 ? "" : item.getDeductionsDelayMinute() % 60 + "分钟");
                            }
                            customLyt.setVisibility(View.VISIBLE);
                            okST = "延时确认";
                            break;
                    }
                    customValue.setText(StringUtils.isEmpty(customStr) ? "--" : customStr);
                    okTimeStr.setText(okST);
                    TextView stateValue = holder.getView(R.id.state_str);
                    String state = "";
                    // States 0, 1 and 2 map to fixed labels; any other state shows empty text.
                    switch (item.getState()) {
                        case 0:
                            state = "待审核";
                            break;
                        case 1:
                            state = "设置成功";
                            break;
                        case 2:
                            state = "审核驳回";
                            break;
                    }
                    stateValue.setText(state);
                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(NStationWithholdActivity.this, NStationWithholdDetailsActivity.class);
                    // The record at index position minus one is passed to the details screen as a
                    // Serializable extra.
                    intent.putExtra("nWithholdBean", (Serializable) nWithholdBeans.get(position - 1));
                    startActivityIntent(intent);
                }
            });
            // The adapter is attached only when it is first created; later pages reach the view
            // through refreshData.
            mListView.setAdapter(mAdapter);
        }
    }


    @OnClick({R.id.tv_back, R.id.select, R.id.time_start, R.id.time_end, R.id.tv_right_text})
    public void onViewClicked(View view) {
        // If repeatClick2, keyed by the view id, returns false, the click is dropped.
        if (!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.select:
                // Runs a new page 1 query with the dates currently shown.
                pageNo = 1;
                setDeductionsList();
                break;
            case R.id.time_start: {
                // The dialog opens on the field's current text, or on DateUtils.getTime() when the
                // field is empty.
                String timeStr = DateUtils.getTime();
                DateDialogUtil.dialogNormal(this, StringUtils.isEmpty(timeStart.getText().toString()) ? timeStr : timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // The date is taken directly when it is empty or no end date is set.
                        // Otherwise both are parsed with java.sql.Date.valueOf, and a start after
                        // the end is refused; equal dates pass because after is strict.
                        if (date.isEmpty() || StringUtils.isEmpty(timeEnd.getText().toString()) ) {
                            timeStart.setText(date);
                        } else {
                            if (Date.valueOf(date).after(Date.valueOf(timeEnd.getText().toString()))) {
                                ToastUtils.showToast(NStationWithholdActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                            timeStart.setText(date);
                        }
                    }
                });
            }
            break;
            case R.id.time_end: {
                String timeStr = DateUtils.getTime();
                DateDialogUtil.dialogNormal(this, StringUtils.isEmpty(timeEnd.getText().toString()) ? timeStr : timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // Mirrors the start-date check: the end date is refused when the chosen
                        // start is after it.
                        if (date.isEmpty() || StringUtils.isEmpty(timeStart.getText().toString()) ) {
                            timeEnd.setText(date);
                        } else {
                            if (Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(date))) {
                                ToastUtils.showToast(NStationWithholdActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                            timeEnd.setText(date);
                        }
                    }
                });
            }
            break;
            case R.id.tv_right_text:
                // A second, global repeat-click guard runs before the change screen opens.
                if(!RepeatClickUtils.repeatClick()){
                    return;
                }
                    Intent intent = new Intent(this, NStationWithholdChangeActivity.class);
                    startActivityIntent(intent);
                break;
        }
    }
}
