/*
 * Shows a paged list of arrears statistics, filtered by a date range, an organisation picked from
 * a tree popup and a login name typed in the search box. A date change, the query button or a
 * pull-down loads page "1", and a pull-up loads the page held in next unless the last reply set it
 * to "-1". getTrainPaymentList builds the JSON request and passes it to requestNet. Replies come
 * back through dataSuccess with the page number, and setAdapter replaces or extends
 * trainPaymentList, the one list that commonAdapter shows. The BaseActivity callback closeDismiss
 * stops the pull-to-refresh animation.
 */
package com.pelrario.oc.financial;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.StatisticsArrearsBean;
import com.pelrario.oc.common.MapData;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.ContainsEmojiEditText;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsOfArrearsActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.ll_warningType)
    LinearLayout ll_warningType;
    @InjectView(R.id.et_searchContent)
    ContainsEmojiEditText et_searchContent;
    @InjectView(R.id.dataNum)
    TextView dataNum;
    @InjectView(R.id.mPullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @InjectView(R.id.tv_start_date)
    TextView tvStartDate;
    @InjectView(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * This is the inner ListView of the pull-to-refresh widget, and setAdapter attaches
     * commonAdapter to it.
     */
    private ListView mListView;
    private MyPopWindow myPopWindow;
    private MapData mapData;
    private ListView lv_audit_status;
    /**
     * Stays empty until a node is picked in the popup, and is sent as officeId in every request
     * exactly as it stands.
     */
    private String linOfficeId = "";
    /**
     * Handed once to commonAdapter, so it must be cleared and refilled in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<StatisticsArrearsBean.DataBean> trainPaymentList = new ArrayList<>();//欠费统计列表数据
    private CommonAdapter<StatisticsArrearsBean.DataBean> commonAdapter;
    /**
     * True only from a pull-down until its first-page reply arrives, so the "refreshed" toast
     * appears only for pull-down loads.
     */
    private boolean pullRefresh;
    /**
     * Holds the page number for the next pull-up, copied from the last reply's next field, where
     * "-1" means there are no further pages.
     */
    private String next = ""; //是否有下一页
    private MyDatePickerDialog myDatePickerDialog;//日期
    /**
     * Both dates are converted with Date.valueOf in the picker checks, so they must be
     * year-month-day text or that call throws IllegalArgumentException.
     */
    private String startDate = "";
    private String endDate = "";
    private String loginName = "";//登录名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_of_arrears);
        // Must run after setContentView so the views exist, and before initWidget and initData,
        // which use the injected fields.
        ButterKnife.inject(this);
        initWidget();
        initData();
    }

    private void initWidget() {
        // BOTH turns on pull-down and pull-up; the three labels are set only on the end (pull-up)
        // loading layout, selected by getLoadingLayoutProxy(false, true).
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);//设置上下拖拽刷新列表
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 刚开始上拉时显示的文本
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 显示正在刷新的文本
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        mListView = mPullToRefreshListView.getRefreshableView();
        // The dialog is created once and reused by both date rows, which replace its listener each
        // time they open it.
        if (myDatePickerDialog == null) {
            myDatePickerDialog = new MyDatePickerDialog();
        }
        initPullRefreshLinstener();//监听刷新
    }

    private void initData() {
        // Start and end both begin at the same DateUtils.getTime value, and the first page is
        // requested with that range.
        startDate = DateUtils.getTime();
        endDate = DateUtils.getTime();
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);

        getTrainPaymentList("1");
    }

    // 下拉刷新第一页，上拉加载下一页
    private void initPullRefreshLinstener() {
        // OnRefreshListener2 gives separate callbacks for the two pull directions.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefresh = true;
                // 调用notifyDataSetChanged()实现刷新界面显示
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                // The empty AsyncTask calls onRefreshComplete on the UI thread in a later step
                // rather than inside this callback; the page-1 request goes out meanwhile, and its
                // reply clears and refills the list.
                new FinishRefresh().execute();//结束刷新
                getTrainPaymentList("1");//刷新之后请求最新数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When next is "-1", the code shows a toast and only ends the pull animation;
                // otherwise it requests the page in next, and closeDismiss stops the animation
                // when the request finishes.
                if (next.equals("-1")) {
                    ToastUtils.showToast(StatisticsOfArrearsActivity.this, "没有更多数据了！");
                    ThreadCommonUtils.runonuiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete(); //结束刷新
                        }
                    });
                } else {
                    getTrainPaymentList(next);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_start_date, R.id.ll_end_date, R.id.tv_query, R.id.ll_warningType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_start_date://开始日期
                // The picker opens on the date currently shown, and the newly set listener decides
                // whether the chosen date is accepted.
                myDatePickerDialog.datePickerDialog(StatisticsOfArrearsActivity.this, tvStartDate.getText().toString());
                myDatePickerDialog.setDatePickerListener(new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Accepts the new start if either side is empty or the start is not after
                        // the end; equal dates pass because only a strictly later start is
                        // refused.
                        if (date.isEmpty() || endDate.isEmpty() || !Date.valueOf(date).after(Date.valueOf(endDate))) {
                            startDate = date;
                            tvStartDate.setText(date);
                            // Clearing pullRefresh keeps the refresh toast off for this
                            // filter-driven reload of page 1.
                            pullRefresh = false;
                            getTrainPaymentList("1");
                        } else {
                            Toast.makeText(StatisticsOfArrearsActivity.this, "开始日期不能大于结束日期！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void splitDate(int startYear, int startMonth, int startDay) {

                    }
                });
                break;
            case R.id.ll_end_date://结束日期
                myDatePickerDialog.datePickerDialog(StatisticsOfArrearsActivity.this, tvEndDate.getText().toString());
                myDatePickerDialog.setDatePickerListener(new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        // Mirrors the start-date check: the end is refused only when the stored
                        // start is strictly after it.
                        if (startDate.isEmpty() || date.isEmpty() || !Date.valueOf(startDate).after(Date.valueOf(date))) {
                            endDate = date;
                            tvEndDate.setText(date);
                            pullRefresh = false;
                            getTrainPaymentList("1");
                        } else {
                            Toast.makeText(StatisticsOfArrearsActivity.this, "开始日期不能大于结束日期！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void splitDate(int startYear, int startMonth, int startDay) {

                    }
                });
                break;
            case R.id.tv_query:
                // The query reloads page 1 only when RepeatClickUtils.repeatClick returns true;
                // the search text is read inside getTrainPaymentList.
                if (RepeatClickUtils.repeatClick()) {
                    //请求查询
                    pullRefresh = false;
                    getTrainPaymentList("1");
                }
                break;
            case R.id.ll_warningType:
                if (RepeatClickUtils.repeatClick()) {
                    showOwnershipPop();  //权限所属
                }
                break;
        }
    }

    //        权限所属
    private void showOwnershipPop() {
        // Empties the application-wide list MyApplication.treeIdList2 before a new MapData is
        // built, so it starts empty for this popup.
        MyApplication.treeIdList2.clear();
        // The popup is not shown here; it is built inside this showTrainMapDialog override, and
        // only when MapData calls that method.
        mapData = new MapData(StatisticsOfArrearsActivity.this, cpd, false) {
            @Override
            protected void showTrainMapDialog() {
                super.showTrainMapDialog();
                // Dismisses any earlier popup first, so at most one is open when the new one is
                // assigned.
                if (myPopWindow != null) {
                    myPopWindow.dissmiss();
                }
                myPopWindow = new MyPopAbstract() {
                    @Override
                    protected void setMapSettingViewWidget(View view) {
                        lv_audit_status = (ListView) view.findViewById(R.id.lv_audit_status);
                        // mapData fills the popup's ListView with the ownership tree.
                        mapData.setTrainOwnershipData(lv_audit_status);
                        //获取控件相对软件界面坐标
                        int[] location = new int[2];
                        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        Rect rect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        ll_warningType.getLocationOnScreen(location);
                        int x = location[0];//左右
                        int width = ll_warningType.getWidth();
                        int width1 = view.getMeasuredWidth();
                        int y = location[1];//上下
                        int height = ll_warningType.getHeight();

                        // Picking a node stores its id as text, shows its name and closes the
                        // popup; it does not start a request, so the new filter applies on the
                        // next query or reload.
                        mapData.setMapTreeNodeResultLinstener(new MapData.MapTreeNodeResult() {
                            @Override
                            public void treeNodeResult(Node treeNode) {
                                linOfficeId = String.valueOf(treeNode.getAllTreeNode().id);
                                tv_type.setText(treeNode.getAllTreeNode().name);
                                myPopWindow.dissmiss();
                            }
                        });
                    }

                    @Override
                    protected int layout() {
                        return R.layout.admin_audit_status_pop2;
                    }
                }.popupWindowBuilder(StatisticsOfArrearsActivity.this).create();
                myPopWindow.keyCodeDismiss(true);
                // The popup opens below the type selector row.
                myPopWindow.showAsDropDown(ll_warningType);
            }
        };
    }


    /**
     * Type is the page number as text, with "1" meaning the first page. On a JSONException the
     * trace is only printed, and the request still goes out with the keys already put.
     */
    public void getTrainPaymentList(String Type) {//请求欠费统计列表
        loginName = et_searchContent.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("officeId", linOfficeId);
            jsonObject.put("loginName", loginName);
            jsonObject.put("pageNo", Type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag must match the case in dataSuccess, and Type is passed along so it returns there
        // as pageNo.
        requestNet("https://api.example/app/fb/getArrearsStatisticalList", jsonObject, "getArrearsStatisticalList", Type, true, false);
    }

    @Override
    protected void dataSuccess(JSONObject data, String tag, String pageNo) {
        super.dataSuccess(data, tag, pageNo);
        // Only the arrears tag is handled here; replies with any other tag go only to the
        // superclass.
        switch (tag) {
            case "getArrearsStatisticalList": //欠费统计列表
                Log.d("getArrearsStatistical", data.toString());
                setAdapter(data, pageNo);
                break;
        }
    }


    @Override
    protected void closeDismiss(String tag) {
        super.closeDismiss(tag);
        // Stops the refresh animation whatever the tag, which covers pull-ups that load another
        // page.
        mPullToRefreshListView.onRefreshComplete();//结束刷新
    }

    /**
     * Page "1" replaces the rows and any other page appends them. For example, a first reply with
     * ten rows and next 2 leaves ten rows and next "2". A second reply with five rows and next -1
     * brings the list to fifteen, and after that pull-ups only show the toast.
     */
    private void setAdapter(JSONObject data, String type) {
        StatisticsArrearsBean warningQueryBeans = (StatisticsArrearsBean) new Gson().fromJson(data.toString(), StatisticsArrearsBean.class);
        if (type.equals("1")) {
            if (pullRefresh) {
                pullRefresh = false;
                Toast.makeText(StatisticsOfArrearsActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
            }
            trainPaymentList.clear();
            if (commonAdapter != null) {
                // Setting the same adapter again on page 1 resets the list view, scrolling it back
                // to the top.
                mListView.setAdapter(commonAdapter);
            }
        }
        List<StatisticsArrearsBean.DataBean> dt = warningQueryBeans.getData();
        // Null or empty data adds nothing, so a first page without rows leaves the list cleared.
        if (dt != null && dt.size() > 0) {
            trainPaymentList.addAll(dt);
        }
        next = String.valueOf(warningQueryBeans.getNext());//是否有下一页

        // The count shown is the reply's size field, not the number of rows loaded so far.
        dataNum.setText(warningQueryBeans.getSize() + "");
        // The adapter is built only on the first reply and bound to trainPaymentList; later
        // replies change that list and just notify.
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<StatisticsArrearsBean.DataBean>(this, trainPaymentList, R.layout.item_statistics_arrears_list) {
                @Override
                public void convert(ViewHolder helper, StatisticsArrearsBean.DataBean item) {
                    helper.setText(R.id.tv_time, item.getCreateDate())
                            .setText(R.id.tv_login_name, item.getLoginName())
                            .setText(R.id.tv_waitRechargeString, item.getWaitRechargeString())
                            .setText(R.id.tv_creditScore, item.getCreditScore())
                            .setText(R.id.tv_proportion, item.getProportion())
                            .setText(R.id.tv_lateFeeString, item.getLateFeeString())
                            .setText(R.id.tv_continuousCount, item.getContinuousCount());
                }
            };
            mListView.setAdapter(commonAdapter);
        }
        commonAdapter.notifyDataSetChanged();
    }


    /**
     * Does nothing in the background, so onPostExecute ends the pull-down animation on the UI
     * thread soon after execute.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mPullToRefreshListView.onRefreshComplete();//结束刷新
        }
    }


}
