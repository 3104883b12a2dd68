/*
 * Shows a remittance-data screen made of three panels: a paged list of today's imported or
 * not-yet-imported records, a cumulative line chart with week, month and year views, and an
 * expandable office ranking tree. Loading runs as a chain keyed by request tags. The reply to the
 * import list requests the chart, and the chart reply requests the ranking. When
 * loadControlExceptionDismiss arrives for a step started with isStart false, that callback issues
 * the next request instead. dataSuccess parses each reply with Gson into fields that the tab,
 * paging and period handlers read later. The static MyApplication.treeIdList3 records which
 * ranking nodes already have their children inserted.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.graphics.DashPathEffect;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.SimpleTreeListViewAdapter4;
import com.pelrario.oc.bean.AllTreeNode;
import com.pelrario.oc.bean.LineChartDataBean;
import com.pelrario.oc.bean.RankingBean;
import com.pelrario.oc.bean.TodayPaymentImportBean;
import com.pelrario.oc.bean.TodayPaymentUnImportBean;
import com.pelrario.oc.bean.TreeBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.MapData;
import com.pelrario.oc.common.MyOnChartGestureListener;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.common.NewMarkerView;
import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.common.tree.adapter.TreeListViewAdapter;
import com.pelrario.oc.custom.MyLineChart;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.trainstation.TotalIronImportDeailsA;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.NumberFormatUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NRemitDataActivity extends BaseActivity implements OnChartValueSelectedListener {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_todayPayment)
    LinearLayout llTodayPayment;
    @InjectView(R.id.tv_alreadyImport)
    TextView tvAlreadyImport;
    @InjectView(R.id.tv_noImport)
    TextView tvNoImport;
    @InjectView(R.id.tv_importNumberTitle)
    TextView tvImportNumberTitle;
    @InjectView(R.id.tv_importNumber)
    TextView tvImportNumber;
    @InjectView(R.id.tv_importAmount)
    TextView tvImportAmount;
    @InjectView(R.id.ll_importAmount)
    LinearLayout llImportAmount;
    @InjectView(R.id.ll_alreadyImportType)
    LinearLayout llAlreadyImportType;
    @InjectView(R.id.ll_noImportType)
    LinearLayout llNoImportType;
    @InjectView(R.id.todayPaymentListView)
    MyListView todayPaymentListView;
    @InjectView(R.id.tv_previousPage)
    TextView tvPreviousPage;
    @InjectView(R.id.tv_nextPage)
    TextView tvNextPage;
    @InjectView(R.id.tv_ownership_institution)
    TextView tvOwnershipInstitution;
    @InjectView(R.id.ll_cumulativePayment)
    LinearLayout llCumulativePayment;
    @InjectView(R.id.tv_paymentNumber)
    TextView tvPaymentNumber;
    @InjectView(R.id.tv_paymentAmount)
    TextView tvPaymentAmount;
    @InjectView(R.id.rb_day)
    RadioButton rbDay;
    @InjectView(R.id.rb_month)
    RadioButton rbMonth;
    @InjectView(R.id.rb_year)
    RadioButton rbYear;
    @InjectView(R.id.segmented1)
    SegmentedGroup segmented1;
    @InjectView(R.id.lc_admin_lineChart)
    MyLineChart lcAdminLineChart;
    @InjectView(R.id.ll_top10)
    LinearLayout llTop10;
    @InjectView(R.id.tv_passengerTransport)
    TextView tvPassengerTransport;
    @InjectView(R.id.tv_freightTransport)
    TextView tvFreightTransport;
    @InjectView(R.id.rb_topDay)
    RadioButton rbTopDay;
    @InjectView(R.id.rb_topMonth)
    RadioButton rbTopMonth;
    @InjectView(R.id.rb_topYear)
    RadioButton rbTopYear;
    @InjectView(R.id.segmented2)
    SegmentedGroup segmented2;
    @InjectView(R.id.achievementListView)
    MyListView achievementListView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.tv_linechart_explain)
    TextView tvLinechartExplain;
    @InjectView(R.id.tv_retract)
    TextView tvRetract;
    @InjectView(R.id.ll_inConstruction)
    LinearLayout llInConstruction;
    @InjectView(R.id.layout_title)
    LinearLayout layoutTitle;
    @InjectView(R.id.tv_admin_amount_paid)
    TextView tv_admin_amount_paid;
    @InjectView(R.id.tv_admin_consolidated_record)
    TextView tv_admin_consolidated_record;
    @InjectView(R.id.tv_average_value)
    TextView tv_average_value;

    /**
     * Office chosen in the ownership popup, sent as officeId by the chart request. It stays empty
     * until a node is picked, so the first chart load goes out with an empty id.
     */
    private String officeIdStr = "";
    private String officeNodeName = "";
    /**
     * Holds either "alreadyImport" or "noImport". It selects which endpoint the page buttons call
     * and which tab setViewStyle highlights.
     */
    private String todayPaymentTag = "alreadyImport";
    /**
     * segmented2's handler sends a ranking request only while this holds "passengerTransport".
     */
    private String achievementTopTag = "passengerTransport"; //passengerTransport  /  freightTransport
    private List<TodayPaymentImportBean.DataBean.ListBean> todayPaymentImportList = new ArrayList<>();
    private List<TodayPaymentUnImportBean.DataBean.ListBean> todayPaymentUnImportList = new ArrayList<>();
    private CommonAdapter<TodayPaymentImportBean.DataBean.ListBean> importAdpter;
    private CommonAdapter<TodayPaymentUnImportBean.DataBean.ListBean> unImportAdpter;
    /**
     * Page numbers from the last list reply, stored as text. "-1" in either one means there is no
     * page in that direction; the page buttons check this before sending a request.
     */
    private String next = "";
    private String prev = "";
    /**
     * Logged-in user's office, read once in initData. Top-level ranking requests always send it,
     * while child requests send the clicked node's id.
     */
    private String selfOfficeId;
    /**
     * Period sent with both top-level and child ranking requests. segmented2 sets it, and the
     * passenger tab resets it to "week".
     */
    private String timeType = "week";
    /**
     * Chart period recorded by segmented1; the chart itself is drawn from the cached lists chosen
     * in the same handler.
     */
    private String timeType2 = "week";
    private User user;
    private MapData mapData;
    /**
     * Screen position of the ownership popup. setMapSettingViewWidget computes it and
     * showAtLocation reads it right afterwards.
     */
    private float xs;
    private float ys;
    private MyPopWindow myPopWindow;
    /**
     * Rebuilt in full by every top-level ranking reply and handed to a new
     * SimpleTreeListViewAdapter4.
     */
    private List<TreeBean> trainOwnershipList;
    private SimpleTreeListViewAdapter4 simpleTreeListViewAdapter4 = null;
    private List<AllTreeNode> allTreelist = new ArrayList<AllTreeNode>();
    List<RankingBean.DataBean> rankingDataList;
    private List<RankingBean.DataBean> allRankingDataList = new ArrayList<RankingBean.DataBean>();
    /**
     * Flat list of every ranking row shown. It is cleared by each top-level reply and extended
     * with child rows as nodes expand.
     */
    List<AllTreeNode> allTreeNodesList = new ArrayList<AllTreeNode>();
    /**
     * itemid and positionnew are the id and row of the last clicked tree node.
     * setNextRankingAdapter reads them when the child reply arrives, so they always refer to the
     * most recent click.
     */
    private String itemid;
    private int positionnew;
    /**
     * Formats week and month axis labels as MM/dd. date2 is the scratch value it formats, shared
     * by every label call.
     */
    SimpleDateFormat fmt2 = new SimpleDateFormat("MM/dd");
    Date date2;
    private String defaultId;
    /**
     * Per-period chart inputs filled by sqlitLineChartData. Each period keeps the raw nested lists
     * from the reply, then parallel date and value lists in which index i is the i-th chart point.
     */
    private List<List<LineChartDataBean.DataBean.WeekBean>> weekLine = new ArrayList<>();
    private List<String> weekDateList = new ArrayList<>();
    private List<Double> weekValue= new ArrayList<>();


    private List<List<LineChartDataBean.DataBean.MonthBean>> monthLine = new ArrayList<>();
    private List<String> monthDateList = new ArrayList<>();
    private List<Double> monthValueList = new ArrayList<>();

    private List<List<LineChartDataBean.DataBean.YearBean>> yearLine = new ArrayList<>();
    private List<String> yearDataList = new ArrayList<>();
    private List<Double> yearValueList = new ArrayList<>();

    /**
     * Averages and totals for each period, already run through formatDigits. segmented1 shows them
     * when its period is picked.
     */
    private String weekShouldAmountAvg = "";
    private String weekShouldAmountTotal = "";

    private String monthShouldAmountAvg = "";
    private String monthShouldAmountTotal = "";

    private String yearShouldAmountAvg = "";
    private String yearShouldAmountTotal = "";

    /**
     * Caption prefixes derived from the current time in sqlitLineChartData. While they are empty,
     * the captions show "---".
     */
    private String monthFormat = "";
    private String yearFormat = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_remit_data_activity);
        // Order matters: inject needs the inflated layout, and initView and initData both use the
        // injected fields.
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("汇缴数据");
        setTitleName(tvTitle.getText().toString());

        // Switching the chart period sends no request; it redraws from the lists cached by the
        // last chart reply. Week and month pass tag "1", so their labels are parsed as dates.
        segmented1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String monthTracks = "---";
                switch (checkedId) {
                    case R.id.rb_day:
                        timeType2 = "week";
                        setLineChartDataTo(weekDateList, weekValue, "1");
                        tvPaymentAmount.setText(MoneyUtils.moneyTOdouhao2(weekShouldAmountTotal));       //汇缴额
                        tv_average_value.setText(MoneyUtils.moneyTOdouhao2(weekShouldAmountAvg));        //平均值
                        // Before any chart reply has been processed, monthFormat is empty and the
                        // caption falls back to "---".
                        tvLinechartExplain.setText(monthFormat.isEmpty() ? monthTracks : monthFormat + "月本周累计汇缴数据表");

                        break;
                    case R.id.rb_month:
                        timeType2 = "month";
                        setLineChartDataTo(monthDateList, monthValueList, "1");
                        tvPaymentAmount.setText(MoneyUtils.moneyTOdouhao2(monthShouldAmountTotal));       //汇缴额
                        tv_average_value.setText(MoneyUtils.moneyTOdouhao2(monthShouldAmountAvg));        //平均值
                        tvLinechartExplain.setText(monthFormat.isEmpty() ? monthTracks : monthFormat + "月本月累计汇缴数据表");

                        break;
                    case R.id.rb_year:
                        timeType2 = "year";
                        // Year uses tag "2", so its axis labels are printed exactly as received
                        // rather than parsed as dates.
                        setLineChartDataTo(yearDataList, yearValueList, "2");
                        tvPaymentAmount.setText(MoneyUtils.moneyTOdouhao2(yearShouldAmountTotal));       //汇缴额
                        tv_average_value.setText(MoneyUtils.moneyTOdouhao2(yearShouldAmountAvg));        //平均值
                        tvLinechartExplain.setText(yearFormat.isEmpty() ? monthTracks : yearFormat + "年本年累计汇缴数据表");
                        break;
                }

            }
        });

        // Each choice stores the period, empties treeIdList3 and reloads the top level of the
        // ranking, but only while the passenger tab is active; the freight branch does nothing.
        segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_topDay:
                        timeType = "week";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) {
                            requestPerformanceRanking(true);
                        } else if ("freightTransport".equals(achievementTopTag)) {
                            //货运暂无
                        }
                        break;
                    case R.id.rb_topMonth:
                        timeType = "month";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) {
                            requestPerformanceRanking(true);
                        } else if ("freightTransport".equals(achievementTopTag)) {
                            //货运暂无
                        }
                        break;
                    case R.id.rb_topYear:
                        timeType = "year";
                        MyApplication.treeIdList3.clear();
                        if ("passengerTransport".equals(achievementTopTag)) {
                            requestPerformanceRanking(true);
                        } else if ("freightTransport".equals(achievementTopTag)) {
                            //货运暂无
                        }
                        break;
                }
            }
        });

        // Both widgets sit in the same scroll view and are set non-focusable, so neither can take
        // focus.
        lcAdminLineChart.setFocusable(false);
        achievementListView.setFocusable(false);
    }

    private void initData() {
        user = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");
        // Needs a User saved under "loginResult"; if readObject returns null, getOfficeId throws.
        // Next, page 1 of imported records is requested with isControl false, and its reply starts
        // the chart-then-ranking chain.
        selfOfficeId = user.getOfficeId();

        /**
         * 获取今日汇缴数据
         */
        requestTodayPaymentImport(false, "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every injected field, so no view reference is kept after destruction.
        ButterKnife.reset(this);
    }


    @OnClick({R.id.ll_todayPayment, R.id.tv_alreadyImport, R.id.tv_noImport, R.id.tv_ownership_institution, R.id.tv_passengerTransport, R.id.tv_freightTransport, R.id.tv_previousPage, R.id.tv_nextPage, R.id.tv_retract})
    public void onViewClicked(View view) {
        // Each case first calls RepeatClickUtils.repeatClick, which returns false for clicks it
        // rejects; a rejected click does nothing.
        switch (view.getId()) {
            case R.id.ll_todayPayment:                     //汇缴数据列表
                /**
                 * 防止连续点击
                 */
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The full list opens only after both permission checks pass; the value 10 is
                // passed to changeOfficeIsAuthentication as is.
                if (PermissionUtil.loginUserIsAuthentication(this)) {
                    if (PermissionUtil.changeOfficeIsAuthentication(this, 10)) {
                        startActivityMethod(TotalIronImportDeailsA.class);   //汇缴数据列表表
                    }
                }
                break;
            case R.id.tv_alreadyImport:                     //已导入
                /**
                 * 防止连续点击
                 */
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The tag must be set before setViewStyle, which reads it to pick the highlighted
                // tab. The request restarts at page 1, whose reply also refreshes the counters and
                // then reloads the chart and the ranking.
                todayPaymentTag = "alreadyImport";
                tvImportNumberTitle.setText("导入数量：");
                llImportAmount.setVisibility(View.VISIBLE);
                llAlreadyImportType.setVisibility(View.VISIBLE);
                llNoImportType.setVisibility(View.GONE);
                setViewStyle(tvAlreadyImport, tvNoImport);
                requestTodayPaymentImport(true, "1");
                break;
            case R.id.tv_noImport:                     //未导入
                /**
                 * 防止连续点击
                 */
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The amount row and the import-type row are hidden because the unimported
                // statistics carry only a count. The list restarts at page 1 of the unimported
                // endpoint.
                todayPaymentTag = "noImport";
                tvImportNumberTitle.setText("未导入数量：");
                llImportAmount.setVisibility(View.GONE);
                llAlreadyImportType.setVisibility(View.GONE);
                llNoImportType.setVisibility(View.VISIBLE);
                setViewStyle(tvAlreadyImport, tvNoImport);
                requestTodayPaymentUnImport(true, "1");
                break;
            case R.id.tv_previousPage:                     //上一页
                /**
                 * 防止连续点击
                 */
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // prev comes from the last list reply, and "-1" means the first page is showing.
                // The same cursor serves both list types, so it always refers to the list
                // currently displayed.
                if ("-1".equals(prev)) {
                    ToastUtils.showToast(MyApplication.mContext, "已经是第一页了！");
                    return;
                }

                if ("alreadyImport".equals(todayPaymentTag)) {
                    requestTodayPaymentImport(true, prev);
                } else if ("noImport".equals(todayPaymentTag)) {
                    requestTodayPaymentUnImport(true, prev);
                }
                break;
            case R.id.tv_nextPage:                     //下一页
                /**
                 * 防止连续点击
                 */
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // next is "-1" on the last page; otherwise the same endpoint that is showing now
                // is asked for that page.
                if ("-1".equals(next)) {
                    ToastUtils.showToast(MyApplication.mContext, "已经是最后一页了！");
                    return;
                }
                if ("alreadyImport".equals(todayPaymentTag)) {
                    requestTodayPaymentImport(true, next);
                } else if ("noImport".equals(todayPaymentTag)) {
                    requestTodayPaymentUnImport(true, next);
                }
                break;
            case R.id.tv_ownership_institution:           //所属机构
                /**
                 * 防止连续点击
                 */
                if (RepeatClickUtils.repeatClick()) {
                    // Here the popup opens when repeatClick returns true, instead of returning
                    // early when it is false; both forms have the same effect.
                    showOwnershipPop();
                }
                break;
            case R.id.tv_passengerTransport:           //客运
                /**
                 * 防止连续点击
                 */
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // The passenger tab stays disabled while it is selected and is enabled again only
                // when freight is chosen.
                tvPassengerTransport.setEnabled(false);
                achievementTopTag = "passengerTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                layoutTitle.setVisibility(View.VISIBLE);
                segmented2.setVisibility(View.VISIBLE);
                MyApplication.treeIdList3.clear();
                // If rbTopDay was not checked yet, checking it fires segmented2's listener, which
                // also empties treeIdList3 and requests the week ranking.
                rbTopDay.setChecked(true);
                timeType = "week";
                requestPerformanceRanking(true);

                llInConstruction.setVisibility(View.GONE);
                achievementListView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_freightTransport:           //货运
                /**
                 * 防止连续点击
                 */
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                tvPassengerTransport.setEnabled(true);
                achievementTopTag = "freightTransport";
                setViewStyle2(tvPassengerTransport, tvFreightTransport);
                // Freight has no ranking data: the period selector and the list are hidden, and
                // the in-construction placeholder is shown instead.
                layoutTitle.setVisibility(View.GONE);
                segmented2.setVisibility(View.GONE);
                llInConstruction.setVisibility(View.VISIBLE);
                achievementListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    //显示所属机构
    private void showOwnershipPop() {

        // treeIdList2 is emptied before the office tree is built again, and any popup already open
        // is closed before a new MapData is made.
        MyApplication.treeIdList2.clear();
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }

        // The popup is built only inside the showTrainMapDialog override, so it appears only when
        // MapData calls that hook. The progress dialog cpd is handed to MapData.
        mapData = new MapData(this, cpd, false) {
            @Override
            protected void showTrainMapDialog() {
                super.showTrainMapDialog();
                if (myPopWindow != null) {
                    myPopWindow.dissmiss();
                }

                myPopWindow = new MyPopAbstract() {

                    @Override
                    protected void setMapSettingViewWidget(View view) {
                        ListView lvAuditStatus = (ListView) view.findViewById(R.id.lv_audit_status);
                        mapData.setTrainOwnershipData(lvAuditStatus);
                        int[] arrOffice = new int[2];

                        tvOwnershipInstitution.getLocationOnScreen(arrOffice);

                        // measure(0, 0) measures with unspecified size, which gives the popup's
                        // natural width for the offset below.
                        view.measure(0, 0);
                        Rect mRect = new Rect();

                        //得到 activity 的 ContentView
                        NRemitDataActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(mRect);
                        // Aligns the popup's right edge with the label's right edge and places it
                        // just below the label. For a label at x 600 with width 200 and a popup
                        // 300 wide, xs is 600 + 200 - 300 = 500.
                        xs = arrOffice[0] + tvOwnershipInstitution.getWidth() - view.getMeasuredWidth();
                        ys = arrOffice[1] + tvOwnershipInstitution.getHeight();
                        // Picking an office reloads the chart for it, and that reply then reloads
                        // the ranking. It also resets the period selector to week, shows the
                        // office name and closes the popup.
                        mapData.setMapTreeNodeResultLinstener(new MapData.MapTreeNodeResult() {
                            @Override
                            public void treeNodeResult(Node node) {
                                officeIdStr = String.valueOf(node.getAllTreeNode().id);
                                officeNodeName = node.getAllTreeNode().name;
                                setRequestlineChartData(true);
                                // These checks run after the request is sent. If rbDay was not
                                // checked, segmented1 redraws the old cached week data until the
                                // reply arrives.
                                rbDay.setChecked(true);
                                rbMonth.setChecked(false);
                                rbYear.setChecked(false);
                                tvOwnershipInstitution.setText(officeNodeName);
                                myPopWindow.dissmiss();
                            }
                        });
                    }

                    @Override
                    protected int layout() {
                        return R.layout.admin_audit_status_pop3;
                    }
                }.popupWindowBuilder(NRemitDataActivity.this).create();
                myPopWindow.keyCodeDismiss(true);
                // NO_GRAVITY places the popup at absolute screen coordinates, so xs and ys must
                // already hold the values from setMapSettingViewWidget.
                myPopWindow.showAtLocation(tvOwnershipInstitution, Gravity.NO_GRAVITY, (int) xs, (int) ys);

            }
        };
    }

    @Override
    protected void closeDismiss(String requestType) {
        super.closeDismiss(requestType);
        // Besides the base behaviour, the shared progress dialog is closed when the ranking
        // request ends, since the ranking is the last step of the load chain.
        if ("performanceRanking".equals(requestType)) {
            cpd.dismiss();
        }
    }

    @Override
    protected void loadControlExceptionDismiss(CustomProgressDialog cpd, String requestType, boolean isStart) {
        super.loadControlExceptionDismiss(cpd, requestType, isStart);
        // Keeps the chain moving for steps started with isStart false. A todayPaymentImport
        // callback still requests the chart, and a getTotalList callback still requests the
        // ranking, so the later panels can load.
        switch (requestType) {
            case "todayPaymentImport":
                if (isStart == false) {
                    setRequestlineChartData(false);
                }
                break;
            case "getTotalList":
                if (isStart == false) {
                    requestPerformanceRanking(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取今日已导入列表
     */
    private void requestTodayPaymentImport(boolean isControl, String pageNo) {
        JSONObject object = new JSONObject();
        try {
            // The "todayPaymentImport" tag given to requestNet selects the matching case in
            // dataSuccess and loadControlExceptionDismiss; pageNo goes both into the body and to
            // requestNet.
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestNet("https://oc.example/app/fb/todayPaymentImport", object, "todayPaymentImport", pageNo, isControl, true);
    }

    /**
     * 获取今日未导入列表
     */
    private void requestTodayPaymentUnImport(boolean isControl, String pageNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestNet("https://oc.example/app/fb/todayPaymentUnImport", object, "todayPaymentUnImport", pageNo, isControl, true);
    }


    /**
     * 请求累计汇缴折线图数据
     */
    private void setRequestlineChartData(boolean isStart) {
        // Sends officeIdStr, so the chart follows the office picked in the popup, while the
        // ranking keeps using selfOfficeId. MyApplication.urlAdd is appended to the path.
        String url = "https://oc.example/app/fb/getTotalList" + MyApplication.urlAdd;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("officeId", officeIdStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestNet(url, jsonObj, "getTotalList", "1", isStart, false);

    }

    /**
     * 请求绩效排行榜
     */
    private void requestPerformanceRanking(boolean isStart) {

        JSONObject object = new JSONObject();
        try {
            // Always ranks from the user's own office for the period in timeType, whatever office
            // the chart shows.
            object.put("officeId", selfOfficeId);
            object.put("timeType", timeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestNet("https://oc.example/app/fb/performanceRanking", object, "performanceRanking", "1", isStart, false);
    }


    @Override
    protected void dataSuccess(JSONObject jsonObj, String requestType, String pageNo) {
        super.dataSuccess(jsonObj, requestType, pageNo);
        // Routes each reply by the tag given to requestNet. An import reply always reloads the
        // chart and a chart reply always reloads the ranking, so paging the imported list also
        // refreshes both panels below it.
        switch (requestType) {
            case "todayPaymentImport":
                Log.d("todayPaymentImportData", jsonObj.toString());
                setImportAdapter(jsonObj, pageNo);
                /**
                 * 请求累计汇缴图表
                 * */
                setRequestlineChartData(true);
                break;
            case "todayPaymentUnImport":
                Log.d("unImportData", jsonObj.toString());
                setUnImportAdapter(jsonObj, pageNo);
                break;
            case "getTotalList":            //汇缴折线图
                sqlitLineChartData(jsonObj);
                // The ranking is about to be rebuilt from scratch, so the record of expanded nodes
                // is emptied before the request goes out.
                MyApplication.treeIdList3.clear();
                requestPerformanceRanking(true); //业绩排行榜
                break;
            case "performanceRanking":       //业绩排行榜
                Log.d("rankingData", jsonObj.toString());
                setRankingAdapter(jsonObj);
                break;
            case "nextPerformanceRanking":   //业绩排行榜  tree
                Log.d("rankingData", "next---" + jsonObj.toString());
                setNextRankingAdapter(jsonObj);
                break;
        }
    }

    /**
     * 设置业绩排行榜适配器
     */
    private void setRankingAdapter(JSONObject jsonObj) {

        // Rebuilds the whole tree from a top-level reply. Each row becomes an AllTreeNode
        // (standby1 as id, standby2 as parent, string1 as name, sumString as amount, standby3 as
        // rank), then a TreeBean with numeric ids for the adapter.
        allTreeNodesList.clear();
        RankingBean rankingBean = new Gson().fromJson(jsonObj.toString(), RankingBean.class);
        rankingDataList = rankingBean.getData();

        if (rankingDataList != null && rankingDataList.size() > 0) {
            for (int i = 0; i < rankingDataList.size(); i++) {
                AllTreeNode allTreeNode = new AllTreeNode();
                allTreeNode.id = rankingBean.getData().get(i).getStandby1();
                allTreeNode.parentId = rankingBean.getData().get(i).getStandby2();
                allTreeNode.officeName = rankingBean.getData().get(i).getString1();
                allTreeNode.salesAmount = rankingBean.getData().get(i).getSumString();
                allTreeNode.ranking = rankingBean.getData().get(i).getStandby3();
                allTreeNode.char1 = rankingBean.getData().get(i).getChar1();  // 待用
                allTreeNodesList.add(allTreeNode);

            }
        }

        // A new list on every reply, so rows from the previous ranking never carry over into the
        // new adapter.
        trainOwnershipList = new ArrayList<>();
        trainOwnershipList.clear();

        if (allTreeNodesList != null && allTreeNodesList.size() > 0) {
            for (int i = 0; i < allTreeNodesList.size(); i++) {
                AllTreeNode allTreeNode = allTreeNodesList.get(i);
                // Rows whose char1 is "3" keep their own parent. Such a row enters the tree only
                // when both its id and parentId are longer than 16 characters; shorter ones are
                // left out.
                if ("3".equals(allTreeNode.char1)) {
                    if (!"3".equals(allTreeNode.char1)) {

                        trainOwnershipList.add(new TreeBean(Long.parseLong(allTreeNode.id.substring(0, 15), 16), Long.parseLong(allTreeNode.parentId), allTreeNode.officeName, allTreeNode));

                    } else {
                        /**
                         * 最后一官方账号  有时id很长
                         */
                        if (allTreeNode.id.length() > 16 && allTreeNode.parentId.length() > 16) {
                            // Only the first 15 characters are read, as base 16. Fifteen hex
                            // digits give at most 2^60 - 1, which fits in a long, whereas 16
                            // digits can exceed Long.MAX_VALUE and make parseLong throw.
                            trainOwnershipList.add(new TreeBean(Long.parseLong(allTreeNode.id.substring(0, 15), 16), Long.parseLong(allTreeNode.parentId.substring(0, 15), 16), allTreeNode.officeName, allTreeNode));
                        }
                    }
                    Log.e("yyyyy", "id>>>>>>>" + allTreeNode.id + "--------parentId>>>>>" + allTreeNode.parentId + "\n");
                } else {
                    // Each remaining row gets the same fixed parent value, so all of them share
                    // one parent id in the tree.
                    allTreeNode.parentId = "2324323232131312a";
                    long nodeId;
                    // Id "1" is read as decimal 1. Any other id must be at least 15 hex characters
                    // long, or substring or parseLong throws.
                    if (allTreeNode.id.equals("1")) {
                        nodeId = Long.parseLong(allTreeNode.id);
                    } else {
                        nodeId = Long.parseLong(allTreeNode.id.substring(0, 15), 16);
                    }
                    trainOwnershipList.add(new TreeBean(nodeId, Long.parseLong(allTreeNode.parentId.substring(0, 15), 16), allTreeNode.officeName, allTreeNode));
                }
            }

            try {
                // The adapter is recreated on each response, so rows inserted by addExtraNode
                // disappear. Ids already in treeIdList3 stay recorded, which is why the tab and
                // time-range handlers and the chart reply clear it before requesting.
                simpleTreeListViewAdapter4 = new SimpleTreeListViewAdapter4<TreeBean>(achievementListView, MyApplication.mContext, trainOwnershipList, 0);
                // Setting a fresh adapter drops every child row that earlier clicks had inserted.
                achievementListView.setAdapter(simpleTreeListViewAdapter4);
                simpleTreeListViewAdapter4.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                    @Override
                    public void onClick(Node node, int node_position) {

                        itemid = node.getAllTreeNode().id;        //区分加载
                        // allTreelist collects the child reply for this click, so it is emptied
                        // first. positionnew records where setNextRankingAdapter will insert the
                        // children.
                        allTreelist.clear();
                        positionnew = node_position;
                        node.isLeaf();
                        // Only nodes whose char1 is not "3" are selected and expanded. Selection
                        // uses the same id parsing as the tree ids.
                        if (!"3".equals(node.getAllTreeNode().char1)) {
                            String nodeId = node.getAllTreeNode().id;
                            simpleTreeListViewAdapter4.setSelectedItem(node_position, "1".equals(nodeId) ? Long.parseLong(nodeId) : Long.parseLong(nodeId.substring(0, 15), 16));
                            simpleTreeListViewAdapter4.notifyDataSetChanged();
                        }
                        if (!"3".equals(node.getAllTreeNode().char1)) {
                            //请求
                            getNextLevel(node.getAllTreeNode().id);
                        }
                    }
                });
                simpleTreeListViewAdapter4.notifyDataSetChanged();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // An empty or missing data list leaves the ranking view with no adapter.
            achievementListView.setAdapter(null);
        }
    }


    /**
     * 下级分拨 业绩排行榜
     *
     * @param jsonObj
     */
    private void setNextRankingAdapter(JSONObject jsonObj) {
        // Handles the child reply for the node clicked last. Its rows are mapped like the top
        // level and appended to allTreelist, which the click emptied.
        RankingBean rankingBean = new Gson().fromJson(jsonObj.toString(), RankingBean.class);
        List<RankingBean.DataBean> dataList = rankingBean.getData();

        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                AllTreeNode allTreeNode = new AllTreeNode();
                allTreeNode.id = rankingBean.getData().get(i).getStandby1();
                allTreeNode.parentId = rankingBean.getData().get(i).getStandby2();
                allTreeNode.officeName = rankingBean.getData().get(i).getString1();
                allTreeNode.salesAmount = rankingBean.getData().get(i).getSumString();
                allTreeNode.ranking = rankingBean.getData().get(i).getStandby3();  // 排名
                allTreeNode.char1 = rankingBean.getData().get(i).getChar1();
                allTreelist.add(allTreeNode);
            }

            // treeIdList3 keeps a node's children from being inserted twice; a repeat click still
            // sends a request, but the reply adds nothing. The list is reversed before
            // addExtraNode inserts it at the clicked row, and the children also join
            // allTreeNodesList. An empty reply leaves the node unrecorded, so a later click tries
            // again.
            if (!MyApplication.treeIdList3.contains(itemid)) {
                Collections.reverse(allTreelist);
                simpleTreeListViewAdapter4.addExtraNode(positionnew, allTreelist);
                allTreeNodesList.addAll(allTreelist);
                MyApplication.treeIdList3.add(itemid);
            }
        }
    }


    /**
     * 请求下级分拨绩效列表
     *
     * @param parentId
     */
    private void getNextLevel(String parentId) {
        JSONObject object = new JSONObject();
        try {
            // Same endpoint as the top-level ranking, but with the clicked node's id as officeId
            // and the "nextPerformanceRanking" tag, so the reply reaches setNextRankingAdapter.
            object.put("officeId", parentId);
            object.put("timeType", timeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestNet("https://oc.example/app/fb/performanceRanking", object, "nextPerformanceRanking", "1", true, false);
    }

    /**
     * 设置未导入适配器
     *
     * @param jsonObj
     * @param pageNo
     */
    private void setUnImportAdapter(JSONObject jsonObj, String pageNo) {
        TodayPaymentUnImportBean beanUnImport = new Gson().fromJson(jsonObj.toString(), TodayPaymentUnImportBean.class);

        // Only page 1 carries the statistics block, so the unimported count changes only then;
        // later pages keep the count already shown.
        if (pageNo.equals("1")) {
            TodayPaymentUnImportBean.DataBean.StatisticalBean dStatistical = beanUnImport.getData().getStatistical();
            tvImportNumber.setText("" + dStatistical.getUnImportCount());        //未导入
        }

        // Both cursors are overwritten by every page. String.valueOf turns what the bean returns
        // into the text that the page buttons compare with "-1".
        next = String.valueOf(beanUnImport.getNext());
        prev = String.valueOf(beanUnImport.getPrev());

        todayPaymentUnImportList = beanUnImport.getData().getList();
        // A new adapter for each page, showing the serial number (integer1), string1 and standby2
        // of each row.
        unImportAdpter = new CommonAdapter<TodayPaymentUnImportBean.DataBean.ListBean>(MyApplication.mContext, todayPaymentUnImportList, R.layout.item_todaypayment_unimport) {
            @Override
            public void convert(ViewHolder holder, TodayPaymentUnImportBean.DataBean.ListBean bean) {
                double dSalesAmount = Double.valueOf(bean.getSum1String());
                int salesVolume = getInt(dSalesAmount);

                holder.setText(R.id.tv_serialNumber, "" + bean.getInteger1())
                        .setText(R.id.tv_parentOrganization, bean.getString1())
                        .setText(R.id.tv_orgName, bean.getStandby2());
            }
        };
        todayPaymentListView.setAdapter(unImportAdpter);
    }

    /**
     * 设置已导入适配器
     */
    private void setImportAdapter(JSONObject jsonObj, String pageNo) {
        TodayPaymentImportBean beanImport = new Gson().fromJson(jsonObj.toString(), TodayPaymentImportBean.class);
        /**
         * 统计只有第一页有
         */
        if (pageNo.equals("1")) {
            // The statistics exist only on page 1. Each counter is updated only when its value is
            // non-null, so a missing field keeps the previous text.
            TodayPaymentImportBean.DataBean.StatisticalBean dStatistical = beanImport.getData().getStatistical();

            if (dStatistical.getImportCount() != null) {                                //已导入数量
                tvImportNumber.setText(dStatistical.getImportCount());
            }

            if (dStatistical.getImportAmount() != null) {                               //已导入金额
                tvImportAmount.setText(MoneyUtils.moneyTOdouhao2(dStatistical.getImportAmount()));
            }
        }
        next = String.valueOf(beanImport.getNext());
        prev = String.valueOf(beanImport.getPrev());
        // The rows of the current page replace the previous page's rows; nothing is appended
        // across pages.
        todayPaymentImportList = beanImport.getData().getList();

        importAdpter = new CommonAdapter<TodayPaymentImportBean.DataBean.ListBean>(MyApplication.mContext, todayPaymentImportList, R.layout.item_todaypayment) {
            @Override
            public void convert(ViewHolder holder, TodayPaymentImportBean.DataBean.ListBean bean) {

                // The volume column is sum1String rounded half-up to an int, so 12.5 shows as 13
                // and 12.49 as 12. The amount column is sumString passed through
                // MoneyUtils.moneyTOdouhao2.
                double dSalesAmount = Double.valueOf(bean.getSum1String());
                int salesVolume = getInt(dSalesAmount);

                holder.setText(R.id.tv_serialNumber, "" + bean.getInteger1())
                        .setText(R.id.tv_stationName, bean.getString1())
                        .setText(R.id.tv_salesVolume, "" + salesVolume)
                        .setText(R.id.tv_salesAmount, MoneyUtils.moneyTOdouhao2(bean.getSumString()));
            }
        };

        todayPaymentListView.setAdapter(importAdpter);
        todayPaymentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    /**
     * 四舍五入 保留整数int类型
     *
     * @param dSalesAmount
     * @return
     */
    private int getInt(double dSalesAmount) {
        // new BigDecimal(double) keeps the exact binary value, and HALF_UP rounds that value: 2.5
        // gives 3 and -2.5 gives -3. At scale 0 toString has no decimal point or exponent, so
        // parseInt can read it; results outside the int range make parseInt throw
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(dSalesAmount);
        BigDecimal bd2 = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bd2.toString());
    }

    /**
     * 已导入 未导入 样式
     */
    private void setViewStyle(TextView tv1, TextView tv2) {
        // Must run after todayPaymentTag has been updated. tv1 is always the imported tab and tv2
        // the unimported one; the active tab gets blues text on shape_editext_white3, the other
        // white text on shape_editext_white4.
        if ("alreadyImport".equals(todayPaymentTag)) {
            tv1.setTextColor(getResources().getColor(R.color.blues));
            tv1.setBackgroundResource(R.drawable.shape_editext_white3);
            tv2.setTextColor(getResources().getColor(R.color.white));
            tv2.setBackgroundResource(R.drawable.shape_editext_white4);
        } else if ("noImport".equals(todayPaymentTag)) {
            tv1.setTextColor(getResources().getColor(R.color.white));
            tv1.setBackgroundResource(R.drawable.shape_editext_white4);
            tv2.setTextColor(getResources().getColor(R.color.blues));
            tv2.setBackgroundResource(R.drawable.shape_editext_white3);
        }
    }

    /**
     * 客运 货运 样式
     */
    private void setViewStyle2(TextView tv1, TextView tv2) {
        // Same scheme keyed on achievementTopTag, with tv1 as the passenger tab and tv2 as the
        // freight tab.
        if ("passengerTransport".equals(achievementTopTag)) {
            tv1.setTextColor(getResources().getColor(R.color.blues));
            tv1.setBackgroundResource(R.drawable.shape_editext_white3);
            tv2.setTextColor(getResources().getColor(R.color.white));
            tv2.setBackgroundResource(R.drawable.shape_editext_white4);
        } else if ("freightTransport".equals(achievementTopTag)) {
            tv1.setTextColor(getResources().getColor(R.color.white));
            tv1.setBackgroundResource(R.drawable.shape_editext_white4);
            tv2.setTextColor(getResources().getColor(R.color.blues));
            tv2.setBackgroundResource(R.drawable.shape_editext_white3);
        }
    }

    /**
     * The chart's single data set, kept so setData can update it in place while the chart still
     * holds data.
     */
    private LineDataSet set1;

    /**
     * 设置折线图
     */
    private void setLineChartDataTo(final List<String> dateListName, final List<Double> valueList, final String tag) {

        // The chart is cleared before the empty check, so calling with empty lists leaves it
        // showing no data.
        lcAdminLineChart.clear();
        lcAdminLineChart.invalidate();    //刷新图表

        if (dateListName.size() > 0 && valueList.size() > 0) {
            // The listeners and styling are applied again on every call. A drag or zoom removes
            // any highlighted point, while a single tap keeps it.
            lcAdminLineChart.setOnChartGestureListener(new MyOnChartGestureListener() {
                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                        lcAdminLineChart.highlightValues(null);
                    }
                }
            });
            // The activity is the value-selected listener, and both of its callbacks are empty.
            lcAdminLineChart.setOnChartValueSelectedListener(this);

            // no description text
            lcAdminLineChart.setDrawGridBackground(false);
            lcAdminLineChart.getDescription().setEnabled(false);

            // enable touch gestures
            lcAdminLineChart.setTouchEnabled(true);

            // enable scaling and dragging横向滚动
            lcAdminLineChart.setDragEnabled(true);
            lcAdminLineChart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            lcAdminLineChart.setPinchZoom(true);

            XAxis xAxis;
            {   // // X-Axis Style // //
                xAxis = lcAdminLineChart.getXAxis();
                xAxis.setDrawGridLines(false);
            }

            // Adds 5 on the left and 40 on the right around the plot area.
            lcAdminLineChart.setExtraOffsets(5, 0, 40, 0);

            lcAdminLineChart.setNoDataText("数据空了");

            /**
             * 设置限制线以绘制图表
             * MPAndroidChart 有 LimitLines，在图表上的任意位置上绘制辅助线。
             * 例如可以把数据平均值标记在图表上以清晰地看出数据与平均值的区别。
             */
            LimitLine ll = new LimitLine(10f, "标记");
            ll.setLineWidth(4f);                           //线宽 像素
            ll.enableDashedLine(10f, 10f, 0f);       //定义虚线参数
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);   //标记位置
            ll.setTextSize(10f);  //字体大小

            xAxis = lcAdminLineChart.getXAxis();
            xAxis.removeAllLimitLines();   //清除所有限制线
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.enableGridDashedLine(10f, 10f, 0f);
            // Granularity 1 with a minimum of 0 keeps axis values on whole indices 0, 1, 2 and so
            // on, which the formatter uses to index dateListName.
            xAxis.setGranularity(1f); // 设置  x 轴刻度间隔为 1
            xAxis.setLabelCount(3);   //设置标签数量
            xAxis.setAxisMinimum(0);

            //自定义x轴
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        // For tag "1" each label must be in yyyy-[m]m-[d]d form for Date.valueOf
                        // and prints as MM/dd; tag "2" prints the stored label. A parse failure,
                        // an index out of range or any other tag falls through to the raw float,
                        // so 3 prints as "3.0".
                        if (tag.equals("1")){
                            date2 = Date.valueOf(dateListName.get((int) value));  // 字符转 == 日期  ===yyyy-MM-dd
                            return String.valueOf(fmt2.format(date2));
                        }else if (tag.equals("2")){
                            return String.valueOf(dateListName.get((int) value));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return value + "";
                }

                public int getDecimalDigits() {
                    return 0;
                }
            });

            {   // // Y-Axis Style // //
                YAxis axisLeft = lcAdminLineChart.getAxisLeft();
                axisLeft.removeAllLimitLines(); // // reset all limit lines to avoid overlapping lines
                // A y minimum of 0 keeps the axis from dropping below zero when autoscaling.
                axisLeft.setAxisMinimum(0);
                // horizontal grid lines
                axisLeft.enableGridDashedLine(3f, 1f, 0f);
                axisLeft.setDrawZeroLine(true);  // draw a zero line 当数据有负值时，有一条常规线零
                axisLeft.setGridColor(getResources().getColor(R.color.green_chart));
                // draw limit lines behind data instead of on top
                axisLeft.setDrawLimitLinesBehindData(true);
                /**
                 * 自定义y轴
                 */
                axisLeft.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Left-axis labels use the same formatDigits routine as the point values
                        // and the marker text.
                        return "" + NumberFormatUtils.formatDigits(value);
                    }
                });
            }

            lcAdminLineChart.getAxisRight().setEnabled(false);  //隐藏右侧坐标轴

            ArrayList<Entry> values = new ArrayList<>();

            // 数据
            for (int i = 0; i < valueList.size(); i++) {
                // Entry x is the list index, so point i lines up with dateListName.get(i). Its y
                // is the value formatted by formatDigits and parsed back into a float.
                Float y = Float.parseFloat(NumberFormatUtils.formatDigits(valueList.get(i).doubleValue()));
                values.add(new Entry(i, y));
            }

            setData(values);
            // Each redraw animates the line along x over 2500 ms.
            lcAdminLineChart.animateX(2500);

            Legend l = lcAdminLineChart.getLegend();
            l.setEnabled(false);
            l.setForm(Legend.LegendForm.LINE);

            // create a custom MarkerView (extend MarkerView) and specify the layout
            // to use for it
            final NewMarkerView mv = new NewMarkerView(MyApplication.mContext, R.layout.ll_text);

            // set the marker to the chart
            mv.setChartView(lcAdminLineChart);
            mv.setCallBack(new NewMarkerView.CallBack() {
                @Override
                public void onCallBack(float value, String type) {
                    // value is the highlighted x index. The guard skips indexes past the plotted
                    // points, and text is filled only when type is non-empty: x 2.0 shows
                    // dateListName[2] and valueList[2] followed by 元.
                    int position = (int) value;
                    if (position >= values.size()) return;
                    if (!TextUtils.isEmpty(type)) {
                        mv.getTvContent().setVisibility(View.VISIBLE);
                        String dNumberFormat = NumberFormatUtils.formatDigits(valueList.get(position));
                        mv.getTvContent().setText(dateListName.get(position) + "\n" + dNumberFormat + "元");
                    }
                }
            });
            // set the marker to the chart
            lcAdminLineChart.setMarkerView(mv);
        }
    }

    private void setData(ArrayList<Entry> values) {

        // When the chart still has a data set, the new entries are swapped into it and both data
        // and chart are notified; otherwise a new set is built and styled.
        if (lcAdminLineChart.getData() != null &&
                lcAdminLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lcAdminLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lcAdminLineChart.getData().notifyDataChanged();  //数据更新后，通知图表
            lcAdminLineChart.notifyDataSetChanged();  //数据刷新
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "---");
            set1.enableDashedLine(0f, 0f, 0f);            //绘制虚线
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(getResources().getColor(R.color.green_chart));
            set1.setCircleColor(getResources().getColor(R.color.alpha_bule_chart));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels print the raw float, for example 1500.0.
                    return "" + value;
                }
            });

            set1.setFillColor(getResources().getColor(R.color.alpha_green_chart));
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            lcAdminLineChart.setData(data);
            // Inverts each data set's draw-values flag. A new LineDataSet draws values by default,
            // so this turns its point labels off.
            for (ILineDataSet iSet : lcAdminLineChart.getData().getDataSets()) {
                LineDataSet set = (LineDataSet) iSet;
                set.setDrawValues(!set.isDrawValuesEnabled());
            }

            lcAdminLineChart.invalidate();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * 返回累计汇缴折线图数据-----------累计汇缴折线图数据：（getTotalList）
     */
    private void sqlitLineChartData(JSONObject jsonObj) {
        // Every per-period list is emptied first because the loops below insert with add(i, ...)
        // starting at 0, which expects empty lists.
        weekLine.clear();
        weekDateList.clear();
        weekValue.clear();

        monthLine.clear();
        monthDateList.clear();
        monthValueList.clear();

        yearLine.clear();
        yearDataList.clear();
        yearValueList.clear();

        // The time comes from DateUtils.nowTime when it is set, otherwise from
        // DateUtils.getTime(), and it must be in yyyy-[m]m-[d]d form for Date.valueOf. Formatted
        // as yyyy年MM月dd, monthFormat keeps the text before 月 (yyyy年MM) and yearFormat the text
        // before 年 (yyyy).
        String timeText= DateUtils.nowTime!=null? DateUtils.nowTime: DateUtils.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");
        String trackTime= format.format(java.sql.Date.valueOf(timeText));
        monthFormat = trackTime.substring(0,trackTime.indexOf("月") );
        yearFormat = trackTime.substring(0,trackTime.indexOf("年") );

        tvLinechartExplain.setText(monthFormat.isEmpty() ?  "---" :monthFormat+ "月本周累计汇缴数据表");

        // When several data entries carry week, month or year lists, the last non-null one wins.
        // Amount and count use -1 to mean absent, which keeps the earlier label text.
        LineChartDataBean lineChartBean = new Gson().fromJson(jsonObj.toString(), LineChartDataBean.class);
        List<LineChartDataBean.DataBean> dataList = lineChartBean.getData();

        for (int i=0; i<dataList.size(); i++){
            LineChartDataBean.DataBean dataBean = dataList.get(i);

            if (dataBean.getWeek()!=null){
                weekLine=dataBean.getWeek();
            }
            if (dataBean.getMonth()!=null){
                monthLine=dataBean.getMonth();
            }
            if (dataBean.getYear()!=null){
                yearLine=dataBean.getYear();
            }

            if (dataBean.getAmount()!=-1){           //累计汇缴金额
                tv_admin_amount_paid.setText(MoneyUtils.moneyTOdouhao2(dataBean.getAmount()+""));
            }

            if (dataBean.getCount()!=-1){              //累计汇缴总次数
                tv_admin_consolidated_record.setText(dataBean.getCount()+"");
            }
        }

        if (weekLine.size()>0){
            // Only the first bean of each inner list is read, and point i takes that bean's date
            // and value.
            for (int i=0; i<weekLine.size(); i++){
                List<LineChartDataBean.DataBean.WeekBean> weekBeans = weekLine.get(i);
                if (weekBeans.get(0).getDate()!=null){
                    weekDateList.add(i,weekBeans.get(0).getDate());
                    weekValue.add(i,weekBeans.get(0).getValue());
                }

                if (weekBeans.get(0).getShouldAmountAvg()!=-1){   //平均值
                    // Week figures go straight to the labels because the week series is what gets
                    // drawn after a reply. Across the loop, the last average and total that are
                    // not -1 are the ones kept.
                    tv_average_value.setText(MoneyUtils.moneyTOdouhao2(weekBeans.get(0).getShouldAmountAvg()+""));

                    weekShouldAmountAvg = NumberFormatUtils.formatDigits(weekBeans.get(0).getShouldAmountAvg());
                }


                   if (weekBeans.get(0).getShouldAmountTotal()!=-1){     //汇缴额
                    tvPaymentAmount.setText(MoneyUtils.moneyTOdouhao2(weekBeans.get(0).getShouldAmountTotal()+"") );

                       weekShouldAmountTotal = NumberFormatUtils.formatDigits(weekBeans.get(0).getShouldAmountTotal());
                }
            }
        }

        if (monthLine.size()>0){
            for (int i=0; i<monthLine.size(); i++){
                List<LineChartDataBean.DataBean.MonthBean> monthBeans = monthLine.get(i);
                if (monthBeans.get(0).getDate()!=null){
                    monthDateList.add(i,monthBeans.get(0).getDate());
                    monthValueList.add(i,monthBeans.get(0).getValue());
                }

                if (monthBeans.get(0).getShouldAmountAvg()!=-1){   //平均值
                    // Month and year figures are only stored here; segmented1 shows them when that
                    // period is picked.
                    monthShouldAmountAvg = NumberFormatUtils.formatDigits(monthBeans.get(0).getShouldAmountAvg());
                }

                if (monthBeans.get(0).getShouldAmountTotal()!=-1){     //汇缴额
                    monthShouldAmountTotal = NumberFormatUtils.formatDigits(monthBeans.get(0).getShouldAmountTotal());
                }
            }
        }

        if (yearLine.size()>0){
            for (int i=0; i<yearLine.size(); i++){
                List<LineChartDataBean.DataBean.YearBean> yearBeans = yearLine.get(i);

                if (yearBeans.get(0).getDate()!=null){
                    yearDataList.add(i,yearBeans.get(0).getDate());
                    yearValueList.add(i,yearBeans.get(0).getValue());
                }


                if (yearBeans.get(0).getShouldAmountAvg()!=-1){   //平均值
                    yearShouldAmountAvg = NumberFormatUtils.formatDigits(yearBeans.get(0).getShouldAmountAvg());
                }

                if (yearBeans.get(0).getShouldAmountTotal()!=-1){     //汇缴额
                    yearShouldAmountTotal = NumberFormatUtils.formatDigits(yearBeans.get(0).getShouldAmountTotal());
                }
            }
        }

        // Every chart reply draws the week series. The month and year series appear only when
        // segmented1's selection changes.
        setLineChartDataTo(weekDateList, weekValue, "1");   //  表格日期
    }


    /**
     * Bound only to tv_back, it closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
