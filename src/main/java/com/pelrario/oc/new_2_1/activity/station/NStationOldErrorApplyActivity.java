/*
 * Shows a paged, date-filtered history of apply records. onCreate inflates the layout, binds views
 * through ButterKnife, sets up the pull-to-refresh list and fires the first request. Each request
 * sends the start date, end date and pageNo. The reply arrives in dataSuccess, which parses it
 * with Gson, replaces or extends records, takes pageNo from the server's next value and redraws
 * the list. pageNo and records are the shared state: pull-down and the select button reset pageNo
 * to 1 and pull-up reuses it, while the date pickers only change the query text fields.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NErrorApplyBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.sql.Date;
import java.util.List;

import org.json.JSONObject;

public class NStationOldErrorApplyActivity extends BaseActivity {

    /**
     * Created on the first successful response and reused after that, so the item click listener
     * and setAdapter run once.
     */
    CommonAdapter<NErrorApplyBean.Record> mAdapter;

    /**
     * Replaced wholesale when page 1 arrives and appended to for later pages; the item click
     * handler indexes into it.
     */
    private List<NErrorApplyBean.Record> records;

    @InjectView(R.id.data_rec)
    PullToRefreshListView recordRec;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;

    /*上拉加载下拉刷新*/
    private ListView mListView;
    /**
     * Page number sent with the next request. It is taken from the server's next value after each
     * successful reply, and -1 is treated as no more pages by the pull-up handler.
     */
    private int pageNo = 1;

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_old_apply_error_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("历史申请记录");
        // Both ends of the range start with the same value, and that value is what the first
        // request sends as beginDate and endDate.
        String dataStr = DateUtils.getTime();
        timeStart.setText(dataStr);
        timeEnd.setText(dataStr);

        mListView = recordRec.getRefreshableView();
        // BOTH enables pull-down and pull-up. The two getLoadingLayoutProxy calls with opposite
        // flags address the top and bottom loading layouts separately.
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        recordRec.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 刚上拉时，显示的提示
        recordRec.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        recordRec.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");// 上拉达到一定距离时，显示的提示
        recordRec.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新…");// 刚下拉时，显示的提示
        recordRec.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入…");// 刷新时
        recordRec.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新…");// 下拉达到一定距离时，显示的提示
        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes dataSuccess replace records instead of appending to them.
                pageNo = 1;
                applyImportList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the last reply set pageNo to -1, no request is sent. The refresh is still
                // completed so the loading indicator does not stay open.
                if (pageNo == -1) {
                    ToastUtils.showLongToast(NStationOldErrorApplyActivity.this,"没有更多数据了！");
                    refreshCompleteClose();
                } else {
                    applyImportList();
                }
            }
        });
    }

    private void initData() {
        applyImportList();
    }

    private void applyImportList() {
        try{
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("beginDate", timeStart.getText().toString());
            jsonObject.put("endDate", timeEnd.getText().toString());
            jsonObject.put("pageNo", pageNo);
            // The same address string is passed again and later matched in dataSuccess's switch to
            // route the reply. A change to one copy must be made to the other.
            requestNet("https://oc.example/app/fb/trainImportDeductions/applyImportList", jsonObject,
                    "https://oc.example/app/fb/trainImportDeductions/applyImportList", "0", true, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String code) {
        super.dataSuccess(jsonObject, url, code);
        switch (url) {
            case "https://oc.example/app/fb/trainImportDeductions/applyImportList":
                // Completed before parsing so the refresh indicator closes whether the reply is
                // usable or not.
                refreshCompleteClose();
                if (null != jsonObject) {
                    try {
                        String json = jsonObject.toString();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResult<NErrorApplyBean>>(){}.getType();
                        BaseResult<NErrorApplyBean> result = gson.fromJson(json, type);
                        if (null == result || !result.getCode().equals("0")) {
                            showToast(result.getMsg());
                        } else {
                            if (null != result.getData() && null != result.getData().getList()) {
                                // Page 1 replaces the list. Any other page appends. For example,
                                // the first reply with next 2 fills records, then a pull-up sends
                                // pageNo 2 and its rows are added after the first page. An empty
                                // later page leaves records unchanged.
                                if (pageNo == 1) {
                                    records = result.getData().getList();
                                } else {
                                    if (result.getData().getList().size() > 0) {
                                        records.addAll(result.getData().getList());
                                    }
                                }
                            }
                            // pageNo changes only when next is present. If next is absent, a
                            // pull-up asks again for the same pageNo.
                            if (null != result.getNext()) {
                                pageNo = result.getNext();
                            }
                            // Runs even when data or its list was null, so the adapter is redrawn
                            // with whatever records currently holds.
                            setListData();
                        }
                    } catch (Exception e) {
                        showToast("请求失败");
                    }
                } else {
                    showToast("请求失败");
                }
                break;
        }
    }

    private void refreshCompleteClose(){
        // The call is wrapped in a Runnable passed to ThreadCommonUtils.runonuiThread. It is
        // reached from both the reply path and the refused pull-up path.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }

    private void setListData(){
        // On later calls the existing adapter is refreshed with the current records. Because page
        // 1 replaces the list object, the new reference is passed each time.
        if (null != mAdapter) {
            mAdapter.refreshData(records);
        }
        if (null == mAdapter) {
            mAdapter = new CommonAdapter<NErrorApplyBean.Record>(NStationOldErrorApplyActivity.this, records, R.layout.n_station_old_error_apply_item) {
                @Override
                public void convert(ViewHolder holder, NErrorApplyBean.Record applyBean) {

                }

                // This three-argument overload fills each row; the two-argument one is left empty.
                @Override
                public void convert(ViewHolder holder, NErrorApplyBean.Record applyBean, int position) {

                    ((TextView) holder.getView(R.id.time_str)).setText(StringUtils.nullToString(applyBean.getApplyDate()).toString());

                    TextView apply_str = ((TextView) holder.getView(R.id.apply_str));
                    String applyStr = "";
                    int state = applyBean.getState();
                    // Maps the numeric state 0 to 3 to its label. Any other value leaves the label
                    // empty.
                    switch (state) {
                        case 0:
                            applyStr = "待审核";
                            break;
                        case 1:
                            applyStr = "已同意";
                            break;
                        case 2:
                            applyStr = "已拒绝";
                            break;
                        case 3:
                            applyStr = "已过期";
                            break;
                    }
                    apply_str.setText(applyStr);

                    String importStr = "";
                    // Only an importState of 0 counts as not imported; every other value shows as
                    // imported.
                    if (applyBean.getImportState() == 0){
                        importStr = "未导入";
                    }else {
                        importStr = "已导入";
                    }
                    ((TextView) holder.getView(R.id.import_str)).setText(importStr);

                }
            };

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent depositIntent = new Intent(NStationOldErrorApplyActivity.this,NStationErrorApplyDetailsActivity.class);
                    // The position is shifted by one because the clicked position also counts the
                    // row shown before the records. The selected record goes to the details
                    // activity as a Serializable extra.
                    depositIntent.putExtra("record",(Serializable) records.get(position-1));
                    startActivityIntent(depositIntent);
                }
            });

            mListView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.select,R.id.tv_back,R.id.time_start,R.id.time_end})
    public void onViewClicked(View view) {
        // Clicks for which the repeat-click check returns false are dropped before any branch
        // runs.
        if (!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.time_start://开始时间
                DateDialogUtil.dialogNormal(NStationOldErrorApplyActivity.this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Date.valueOf requires the year-month-day form. A start date later than
                        // the current end is refused and the field keeps its old value. Equal
                        // dates pass because after is strict. The check is skipped when the picked
                        // or end text is empty.
                        if (!date.isEmpty() && !(StringUtils.isEmpty(timeEnd.getText().toString())) && Date.valueOf(date).after(Date.valueOf(timeEnd.getText().toString()))) {
                            ToastUtils.showToast(NStationOldErrorApplyActivity.this, "开始日期不能大于结束日期！");
                            return;
                        }
                        timeStart.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.time_end: //结束时间
                DateDialogUtil.dialogNormal(NStationOldErrorApplyActivity.this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Mirror of the start-date check. The picked end date is refused only when
                        // the current start is strictly later than it.
                        if (!date.isEmpty() && !(StringUtils.isEmpty(timeStart.getText().toString())) && Date.valueOf(timeStart.getText().toString()).after(Date.valueOf(date))) {
                            ToastUtils.showToast(NStationOldErrorApplyActivity.this, "开始日期不能大于结束日期！");
                            return;
                        }
                        timeEnd.setText(date);
                    }

                    @Override
                    public void splitDate(int year, int month, int day) {

                    }
                });
                break;
            case R.id.select: //查询
                // Picking dates only edits the fields. A new query with the chosen range runs
                // here, starting again from page 1 so the results replace the list.
                pageNo = 1;
                applyImportList();
                break;
            case R.id.tv_back: //返回
                finish();
                break;
        }
    }
}
