/*
 * Shows a paged, date-filtered list of handled unfreeze audit records and opens a detail screen
 * for a tapped one. onCreate inflates the layout, binds views, sets both date fields to the
 * current time text and sends the first request through trainList. The reply comes back in
 * dataSuccess, matched by URL, which replaces or extends nThawAuditBeanAll and hands it to
 * setListData. The page counter yeshu is shared by all of these: pull-down and the query button
 * reset it to 1, each successful reply overwrites it with the server's next page, and -1 stops
 * further pull-up loads.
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
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NThawAuditBean;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NThawAuditHistoryActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.record_rec)
    PullToRefreshListView recordRec;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    private ListView mListView;
    /**
     * Page number sent as pageNo. Example: after page 1 returns a next of 2, a pull-up requests
     * page 2; a next of -1 makes the pull-up handler stop at a toast.
     */
    private Integer yeshu = 1;
    /**
     * All records shown so far; the adapter and the item click both read it, so it must hold the
     * rows in display order.
     */
    private List<NThawAuditBean> nThawAuditBeanAll = new ArrayList<>();
    CommonAdapter<NThawAuditBean> mAdapter;

    /**
     * 加载布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_thaw_audit_history_activity);
        // Must follow setContentView and precede initView, since initView reads the bound fields
        // and they stay null until this call.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        trainList();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("历史处理记录");
        // This inner ListView receives the adapter and the item click listener in setListData.
        mListView = recordRec.getRefreshableView();
        String time = DateUtils.getTime();
        timeStart.setText(time);
        timeEnd.setText(time);
        //上拉加载提示
        recordRec.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The (false, true) proxy covers the end-of-list loader, so these are the pull-up
        // load-more texts.
        ILoadingLayout startLabels = recordRec.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel("上拉加载");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载...");// 刷新时
        startLabels.setReleaseLabel("放开加载更多");// 下来达到一定距离时，显示的提示

        //下拉刷新提示
        recordRec.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout endLabels = recordRec.getLoadingLayoutProxy(true, false);
        endLabels.setPullLabel("下拉刷新…");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入…");// 刷新时
        endLabels.setReleaseLabel("放开以刷新…");// 下来达到一定距离时，显示的提示

        recordRec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉
                // Page 1 makes dataSuccess replace the list instead of appending to it.
                yeshu = 1;
                trainList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上啦加载
                if (yeshu == -1) {
                    showToast("没有更多数据了！");
                    refreshCompleteClose();
                    return;
                }
                trainList();
            }
        });
    }

    /**
     * 历史处理记录网络请求
     */
    private void trainList() {
        try {
            // Request body: handled fixed to "1", the two date texts exactly as displayed, and the
            // current page.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("handled", "1");//是否已处理
            jsonObject.put("beginDate", timeStart.getText().toString());//开始日期
            jsonObject.put("endDate", timeEnd.getText().toString());//结束日期
            jsonObject.put("pageNo", yeshu);//当前页
            // The URL appears twice in this call and again as the case label in dataSuccess, which
            // routes the reply by URL, so they must stay equal.
            requestNet("https://oc.example/app/fb/agencyUnfreeze/trainList", jsonObject,
                    "https://oc.example/app/fb/agencyUnfreeze/trainList", "0", true, false);
        } catch (Exception e) {
            // An exception while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "https://oc.example/app/fb/agencyUnfreeze/trainList"://历史处理列表
                // Closed first so the indicator stops whether the reply is null, rejected or
                // unparsable.
                refreshCompleteClose();
                if (jsonObject == null) {
                    showToast("请求失败");
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    Gson gson = new Gson();
                    BaseResult<List<NThawAuditBean>> baseResult = gson.fromJson(json, new TypeToken<BaseResult<List<NThawAuditBean>>>() {
                    }.getType());
                    // Code "0" means success; any other code shows the server's message.
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null) {
                            // Page 1 swaps in the reply's list; later pages are appended only when
                            // non-empty.
                            if (yeshu == 1) {
                                nThawAuditBeanAll = baseResult.getData();
                            } else if (baseResult.getData().size() > 0) {
                                nThawAuditBeanAll.addAll(baseResult.getData());
                            }
                        }
                        // Taken even when data is null, so the next pull-up follows the server's
                        // paging.
                        yeshu = baseResult.getNext();
                        setListData();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors and any exception from the lines above end in this generic
                    // toast.
                    showToast("请求失败");
                }
                break;
        }
    }

    /**
     * 显示历史处理记录到界面上
     */
    private void setListData() {
        // The list passed in matters: page 1 replaces the field with a new list object, so the
        // adapter must be handed the current one.
        if (mAdapter != null) {
            mAdapter.refreshData(nThawAuditBeanAll);
        }
        if (mAdapter == null) {
            // Created once; the click listener and adapter are attached only on this first pass.
            mAdapter = new CommonAdapter<NThawAuditBean>(this, nThawAuditBeanAll, R.layout.n_thaw_audit_item) {
                @Override
                public void convert(ViewHolder helper, NThawAuditBean item) {
                    ((TextView) helper.getView(R.id.name)).setText(StringUtils.nullToString(item.getAgentOfficeName()).toString());//名称
                    ((TextView) helper.getView(R.id.win_number)).setText(StringUtils.nullToString(item.getWinNumber()).toString());//号码
                    ((TextView) helper.getView(R.id.time)).setText(StringUtils.nullToString(item.getCreateDate()).toString());//创建时间
                    ((TextView) helper.getView(R.id.apply_time)).setText(StringUtils.nullToString(item.getUnfreezeApplyDate()).toString());//申请时间
                    // Status "5" shows as passed with the view selected; every other status shows
                    // as rejected and unselected.
                    TextView state_str = (TextView) helper.getView(R.id.state_str);
                    state_str.setVisibility(View.VISIBLE);
                    if (item.getStatus().equals("5")) {
                        state_str.setText("已通过");//状态
                        state_str.setSelected(true);
                    } else {
                        state_str.setText("已拒绝");//状态
                        state_str.setSelected(false);
                    }
                }
            };
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Continues only when repeatClick() returns true, filtering quick repeated
                    // taps.
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    Intent intent = new Intent(NThawAuditHistoryActivity.this, NThawAuditDetailsActivity.class);
                    // The refreshable ListView counts a header row at position 0, so position 1
                    // maps to record 0.
                    intent.putExtra("nThawAuditBean", (Serializable) nThawAuditBeanAll.get(position - 1));
                    startActivityIntent(intent);
                }
            });
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * 结束刷新
     */
    private void refreshCompleteClose() {
        // Posted to the UI thread so it can be called from dataSuccess and from the pull-up
        // handler alike.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.select, R.id.time_start, R.id.time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.select://查询
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Query restarts at page 1 with the dates currently displayed; changing a date
                // alone sends no request.
                yeshu = 1;
                trainList();
                break;
            case R.id.time_start://开始时间
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                String timeE = timeStart.getText().toString();
                // The picker opens on the current start text; only date(String) is used, and
                // splitDate is left empty.
                DateDialogUtil.dialogNormal(this, timeE, new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // java.sql.Date.valueOf needs yyyy-[m]m-[d]d text and throws
                        // IllegalArgumentException otherwise. after() is strict, so equal start
                        // and end are accepted, while a start later than the end is rejected and
                        // the old start kept.
                        if (!date.isEmpty() && !timeEnd.getText().toString().isEmpty()) {
                            Date date1 = Date.valueOf(date);
                            Date date2 = Date.valueOf(timeEnd.getText().toString());
                            if (date1.after(date2)) {
                                ToastUtils.showToast(NThawAuditHistoryActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeStart.setText(date);
                    }
                });
                break;
            case R.id.time_end://结束时间
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                String timeE1 = timeEnd.getText().toString();
                DateDialogUtil.dialogNormal(this, timeE1, new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // Same check mirrored: the shown start is compared to the newly picked
                        // end, and an end earlier than the start is rejected.
                        if (!date.isEmpty() && !timeStart.getText().toString().isEmpty()) {
                            Date date1 = Date.valueOf(timeStart.getText().toString());
                            Date date2 = Date.valueOf(date);
                            if (date1.after(date2)) {
                                ToastUtils.showToast(NThawAuditHistoryActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        timeEnd.setText(date);
                    }
                });
                break;
        }
    }
}
