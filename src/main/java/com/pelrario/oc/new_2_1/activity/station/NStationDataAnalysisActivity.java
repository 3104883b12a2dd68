/*
 * Shows a payment statistics dashboard: today's and unfinished payment figures, payment warning
 * counts, a week/month/year line chart of collected amounts, and a top-ten office ranking. The
 * first load is one chain under a single progress dialog: today's figures, then the warning count,
 * then the chart totals, then the ranking. Each step is started from the previous step's success
 * or failure callback, and the ranking request's close hook dismisses the dialog. Parsed series
 * and summary strings are kept in fields, so the period tabs redraw the chart and the ranking
 * without another request. Picking an office in a popup tree refreshes just the today block or
 * just the chart.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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
import com.pelrario.oc.admin.AdminConsolidatedRecord;
import com.pelrario.oc.bean.AdminRankingBean;
import com.pelrario.oc.bean.ConversionRankingBean;
import com.pelrario.oc.bean.LineChartDataBean;
import com.pelrario.oc.common.MapData;
import com.pelrario.oc.common.MyOnChartGestureListener;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.common.NewMarkerView;
import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.custom.MyLineChart;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.trainstation.NewWarningInfoListA;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.NumberFormatUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ViewHolder;
import com.pelrario.oc.volleynet.VolleyAbstract;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and chart selection; the selection callbacks are empty, so a tap on the
 * chart only drives the marker view.
 */
public class NStationDataAnalysisActivity extends BaseActivity implements OnChartValueSelectedListener, View.OnClickListener {
    /**
     * The dataset currently on the chart; setData reuses it when the chart already holds data.
     */
    private LineDataSet set1;
    private MyLineChart lcAdminLineChart;
    private TextView tv_linechart_explain, tv_admin_ownership_institution, tv_admin_ownership_institution2,
            tv_admin_amount_paid, tv_admin_total_amount_paid, tv_admin_average, tv_admin_consolidated_record;
    private TextView tv_admin_week, tv_admin_month, tv_admin_year, tv_admin_week2, tv_admin_month2, tv_admin_year2;
    private TextView tv_importedPaysysRecord, tv_importedSumMoney, tv_noFinishPaysysRecord, tv_noFinishSumMoney;
    /**
     * Set to "1" by the today-payment success handler, then read and reset to "0" by PdDismiss; a
     * "0" there means no success was handled, so PdDismiss starts the warning request and closes
     * the dialog itself.
     */
    private String requestSuccessIsClosed = "0";// 请求不成功关闭
    /**
     * Raw series from the totals response. For each period the outer list holds one chart point,
     * and only the first element of each inner list is read; the date and value lists below hold
     * the extracted points by index.
     */
    private List<List<LineChartDataBean.DataBean.WeekBean>> weekLine = new ArrayList<>();
    private List<String> weekDateList = new ArrayList<>();
    private List<Double> weekValue = new ArrayList<>();
    private List<List<LineChartDataBean.DataBean.MonthBean>> monthLine = new ArrayList<>();
    private List<String> monthDateList = new ArrayList<>();
    private List<Double> monthValueList = new ArrayList<>();
    private List<List<LineChartDataBean.DataBean.YearBean>> yearLine = new ArrayList<>();
    private List<String> yearDataList = new ArrayList<>();
    private List<Double> yearValueList = new ArrayList<>();
    private LinearLayout ll_imported, ll_noFinish, ll_payWaitDoEarlyWarning;
    private TextView lookMore_payEarlyWarning;
    /**
     * Formatted average and total for each period, filled by sqlitLineChartData and copied into
     * the summary views when a period tab is chosen; they stay empty if every point carried -1.
     */
    private String weekShouldAmountAvg = "", weekShouldAmountTotal = "";
    private String monthShouldAmountAvg = "", monthShouldAmountTotal = "";
    private String yearShouldAmountAvg = "", yearShouldAmountTotal = "";
    /**
     * Prefixes of today's date cut from a 年/月 pattern, used in the chart caption.
     */
    private String monthFormat = "", yearFormat = "";
    /**
     * Formats x-axis labels for the week and month views; date2 only holds the last parsed label.
     */
    SimpleDateFormat fmt2 = new SimpleDateFormat("MM/dd");
    Date date2;
    /**
     * Ranking lists from the last top-ten response, shared by the three ranking tabs through
     * setAdapter.
     */
    List<AdminRankingBean.DataBean.MonthBean> monthBeanList;
    List<AdminRankingBean.DataBean.WeekBean> weekBeanList;
    List<AdminRankingBean.DataBean.YearBean> yearBeanList;
    /**
     * Set from the picked tree node and sent as officeId by the chart totals request; it stays
     * empty until a node is picked.
     */
    private String officeIdStr = "";// 选择机构id
    private ScrollView scrollView;
    private View v;
    /**
     * Popup position worked out in showOwnershipPop and passed to showAtLocation.
     */
    private float xs, ys;
    /**
     * Which picker opened the popup, "todayPayment" or "getTotalList"; set in onClick and read
     * when a node is selected.
     */
    private String institutionTag;
    private String officeNodeName;
    MapData mapData;
    MyPopWindow myPopWindow;
    private MyListView admin_lv_ranking;
    private LinearLayout ll_early_warning;
    private Intent intent;
    /**
     * Request code for every warning-list screen started here; onActivityResult compares the
     * result code, not the request code, with it.
     */
    private final int WAITDO_WARNING = 30; //待处理预警
    private TextView tv_payWaitDoEarlyWarning, day_payEarlyWarningNum, moth_payEarlyWarningNum, year_payEarlyWarningNum;

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Looks up the views, wires the listeners and then starts the load chain; initWidget must run
     * after the lookups because it sets listeners on those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_view_subscription_management);
        butterknife.ButterKnife.inject(this);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        v = (View) findViewById(R.id.v);
        tv_admin_ownership_institution = (TextView) findViewById(R.id.tv_admin_ownership_institution);
        tv_admin_ownership_institution2 = (TextView) findViewById(R.id.tv_admin_ownership_institution2);
        tv_importedPaysysRecord = (TextView) findViewById(R.id.tv_importedPaysysRecord);
        tv_importedSumMoney = (TextView) findViewById(R.id.tv_importedSumMoney);
        tv_noFinishPaysysRecord = (TextView) findViewById(R.id.tv_noFinishPaysysRecord);
        tv_noFinishSumMoney = (TextView) findViewById(R.id.tv_noFinishSumMoney);
        tv_admin_amount_paid = (TextView) findViewById(R.id.tv_admin_amount_paid);
        tv_admin_consolidated_record = (TextView) findViewById(R.id.tv_admin_consolidated_record);
        tv_admin_total_amount_paid = (TextView) findViewById(R.id.tv_admin_total_amount_paid);
        tv_admin_average = (TextView) findViewById(R.id.tv_admin_average);
        tv_admin_week = (TextView) findViewById(R.id.tv_admin_week);
        tv_admin_month = (TextView) findViewById(R.id.tv_admin_month);
        tv_admin_year = (TextView) findViewById(R.id.tv_admin_year);
        tv_admin_week2 = (TextView) findViewById(R.id.tv_admin_week2);
        tv_admin_month2 = (TextView) findViewById(R.id.tv_admin_month2);
        tv_admin_year2 = (TextView) findViewById(R.id.tv_admin_year2);
        lcAdminLineChart = (MyLineChart) findViewById(R.id.lc_admin_lineChart);
        admin_lv_ranking = (MyListView) findViewById(R.id.admin_lv_ranking);
        tv_linechart_explain = (TextView) findViewById(R.id.tv_linechart_explain);
        ll_imported = (LinearLayout) findViewById(R.id.ll_imported2);
        ll_noFinish = (LinearLayout) findViewById(R.id.ll_noFinish2);
        ll_payWaitDoEarlyWarning = (LinearLayout) findViewById(R.id.ll_payWaitDoEarlyWarning);
        tv_payWaitDoEarlyWarning = (TextView) findViewById(R.id.tv_payWaitDoEarlyWarning);
        lookMore_payEarlyWarning = (TextView) findViewById(R.id.lookMore_payEarlyWarning);
        day_payEarlyWarningNum = (TextView) findViewById(R.id.day_payEarlyWarningNum);
        moth_payEarlyWarningNum = (TextView) findViewById(R.id.moth_payEarlyWarningNum);
        year_payEarlyWarningNum = (TextView) findViewById(R.id.year_payEarlyWarningNum);
        ll_early_warning = (LinearLayout) findViewById(R.id.ll_early_warning);
        // The chart gives up focus and the placeholder v requests it, so the first focus lands on
        // v rather than on the chart.
        lcAdminLineChart.setFocusable(false);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        initWidget();
        initData();
    }

    /**
     * tvBack and tvTitle come from ButterKnife.inject, which onCreate runs before this.
     */
    private void initWidget() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("数据分析");
        tvBack.setOnClickListener(this);
        setTitleName(tvTitle.getText().toString());
        tv_admin_week.setOnClickListener(this);
        tv_admin_month.setOnClickListener(this);
        tv_admin_year.setOnClickListener(this);
        tv_admin_week2.setOnClickListener(this);
        tv_admin_month2.setOnClickListener(this);
        tv_admin_year2.setOnClickListener(this);
        tv_admin_ownership_institution.setOnClickListener(this);
        tv_admin_ownership_institution2.setOnClickListener(this);
        ll_imported.setOnClickListener(this);
        ll_noFinish.setOnClickListener(this);
        ll_payWaitDoEarlyWarning.setOnClickListener(this);
        lookMore_payEarlyWarning.setOnClickListener(this);
        this.setPremissionShowHideView("fb:alarm:view", ll_early_warning);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // An empty office id with firstTag false still sends officeId as an empty string;
        // isNotClose false makes this request go on to the warning count.
        getFinTodayPaysys("", false, false);
        // Marks week as selected in both tab rows, matching the week chart and the week ranking
        // drawn when the data arrives.
        switchBackgroud(tv_admin_week2, false);
        switchBackgroud(tv_admin_week, true);
    }

    /**
     * 查询机构今日缴款、未完成缴款数据
     *
     * @param skipOfficeId 机构id
     * @param firstTag     为true时不传机构id
     * @param isNotClose   true请求结束即关闭加载框，false继续请求交款预警统计
     */
    private void getFinTodayPaysys(String skipOfficeId, boolean firstTag, final boolean isNotClose) {
        // Shown here. With isNotClose true PdDismiss closes it; otherwise a successful request
        // leaves it open, and closeDismiss for the ranking request dismisses it later.
        cpd.show();
        JSONObject jsonObject = new JSONObject();
        // firstTag true sends an empty body with no officeId at all.
        if (!firstTag) {
            try {
                jsonObject.put("officeId", skipOfficeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String url = "https://payment.example/app/acct/todayPayment" + MyApplication.urlAdd;
        // Results come back through the VolleyAbstract overrides below; the plain volleyResponse
        // hook is empty and netVolleyResponese handles the JSON.
        JsonObjectRequest jsonObjectRequest = volleyNetCommon.jsonObjectRequest(Request.Method.POST, url, jsonObject, new VolleyAbstract(this) {
            @Override
            public void volleyResponse(Object response) {

            }

            @Override
            public void volleyError(VolleyError error) {
                Toast.makeText(MyApplication.mContext, R.string.netError, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void netVolleyResponese(JSONObject response) {
                // Tells PdDismiss that success has already started the next request, so PdDismiss
                // neither repeats it nor closes the dialog.
                requestSuccessIsClosed = "1"; // 1 数据请求成功 不关闭加载框
                // Only the first load goes on to the warning count; an office pick (isNotClose
                // true) refreshes this block alone.
                if (!isNotClose)
                    setRequestPaymentWarnCount(false);
                Log.d("todayPaymentData", response.toString());
                try {
                    JSONObject data = response.getJSONObject("data");
                    // From the optInt and optString defaults, a missing count shows as "0" and a
                    // missing sum as an empty string.
                    String todayCount = String.valueOf(data.optInt("todayCount"));
                    String todaySum = data.optString("todaySum");
                    String unCompleteCount = String.valueOf(data.optInt("unCompleteCount"));
                    String unCompleteSum = data.optString("unCompleteSum");
                    tv_importedPaysysRecord.setText((todayCount == null) ? "" : todayCount);
                    tv_importedSumMoney.setText((todaySum == null) ? "" : todaySum);
                    tv_noFinishPaysysRecord.setText((unCompleteCount == null) ? "" : unCompleteCount);
                    tv_noFinishSumMoney.setText((unCompleteSum == null) ? "" : unCompleteSum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Dialog-closing hook for this request. While the flag is still "0" no success was
            // handled, so on the first load it starts the warning count itself, and it closes the
            // dialog; the flag is then reset for the next call. A refresh from the picker always
            // closes the dialog here.
            @Override
            protected void PdDismiss() {
                if (requestSuccessIsClosed.equals("0")) {
                    if (!isNotClose)
                        setRequestPaymentWarnCount(false);
                    cpd.dismiss();
                }
                requestSuccessIsClosed = "0";
                if (isNotClose)
                    cpd.dismiss();
            }

            @Override
            protected void errorMessages(String messages) {
                super.errorMessages(messages);
                Toast.makeText(MyApplication.mContext, messages, Toast.LENGTH_SHORT).show();
            }
        }, "finTodayPayment", true);
        volleyNetCommon.addQueue(jsonObjectRequest);
    }

    /**
     * Requests the chart totals for officeIdStr. requestMode false is the chained load, which goes
     * on to the ranking from dataSuccess or loadControlExceptionDismiss; true is a standalone
     * refresh after an office pick.
     */
    private void setRequestlineChartData(boolean requestMode) {
        String url = "https://payment.example/app/fb/getTotalList" + MyApplication.urlAdd;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("officeId", officeIdStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag "getTotalList" selects the matching branch in dataSuccess and in the failure
        // handler.
        requestNet(url, jsonObject, "getTotalList", "1", requestMode, false);
    }

    /**
     * 交款预警统计
     */
    private void setRequestPaymentWarnCount(boolean requestMode) {
        // Sends an empty body, so the warning counts never depend on the picked office.
        // requestMode false makes the chart request follow; true, used after a warning list
        // returns, only refreshes the counts.
        String url = "https://payment.example/app/fb/paymentWarnCount" + MyApplication.urlAdd;

        requestNet(url, new JSONObject(), "paymentWarnCount", "1", requestMode, true);
    }

    /**
     * Dispatches results by tag. On the first load the order is paymentWarnCount, then
     * getTotalList, then getTop10; the ranking request is always sent with requestMode true, so it
     * ends the chain.
     */
    @Override
    protected void dataSuccess(JSONObject obj, String tag, String pageNo, boolean requestMode) {
        super.dataSuccess(obj, tag, pageNo, requestMode);
        switch (tag) {
            case "getTotalList":
                sqlitLineChartData(obj);
                String url1 = "https://payment.example/app/fb/getTop10" + MyApplication.urlAdd;
                // Only the chained load goes on to the ranking; a chart refresh after an office
                // pick keeps the ranking already shown.
                if (!requestMode) {
                    // The ranking request sends an empty body, so it does not depend on the picked
                    // office.
                    requestNet(url1, new JSONObject(), "getTop10", "1", true, false);
                }
                break;
            case "paymentWarnCount":
                paymentWarnData(obj);
                // A warning refresh after a child screen returns passes true and stops here.
                if (!requestMode) {
                    setRequestlineChartData(false);
                }
                break;
            case "getTop10":
                getRankingData(obj);
                break;
        }
    }

    /**
     * 交款预警统计
     */
    private void paymentWarnData(JSONObject jb) {
        try {
            // A missing data object throws here, before any view is touched, so every view keeps
            // its old text.
            JSONObject data = jb.getJSONObject("data");
            String waitHandle = data.optString("waitHandle");
            // optString gives an empty string, not null, for a missing key, so only an explicit
            // "0" hides the banner; any other value is shown as a highlighted count followed by
            // 条待处理.
            if (waitHandle == null || "0".equals(waitHandle)) {
                ll_payWaitDoEarlyWarning.setVisibility(View.GONE);
            } else {
                ll_payWaitDoEarlyWarning.setVisibility(View.VISIBLE);
                tv_payWaitDoEarlyWarning.setText(Html.fromHtml("<font color='#4D90E7'>" + waitHandle + "</font>条待处理"));
            }

            // The null fallback lets a missing count show as "0"; the month and year counts below
            // follow the same rule.
            String day = data.optString("day", null);
            if (day != null) {
                day_payEarlyWarningNum.setText(day);
            } else {
                day_payEarlyWarningNum.setText("0");
            }


            String month = data.optString("month", null);
            if (month != null) {
                moth_payEarlyWarningNum.setText(month);
            } else {
                moth_payEarlyWarningNum.setText("0");
            }

            String year = data.optString("year", null);
            if (year != null) {
                year_payEarlyWarningNum.setText(year);
            } else {
                year_payEarlyWarningNum.setText("0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ranking request is last in the chain, so its close hook dismisses the shared dialog;
     * other tags are left to the base class.
     */
    @Override
    protected void closeDismiss(String requestTag) {
        super.closeDismiss(requestTag);
        switch (requestTag) {
            case "getTop10":
                cpd.dismiss();
                break;
        }
    }

    /**
     * Keeps the chain going when a step fails: a failed warning count still requests the chart,
     * and a failed chart still requests the ranking, so the request whose close hook dismisses the
     * dialog is still sent. Refreshes (requestMode true) stop here.
     */
    @Override
    protected void loadControlExceptionDismiss(CustomProgressDialog cpd, String requestTag, boolean requestMode) {
        super.loadControlExceptionDismiss(cpd, requestTag, requestMode);
        switch (requestTag) {
            case "paymentWarnCount":
                if (!requestMode) {
                    setRequestlineChartData(false);
                }
                break;
            case "getTotalList":
                if (!requestMode) {
                    String url = "https://payment.example/app/fb/getTop10" + MyApplication.urlAdd;
                    requestNet(url, new JSONObject(), "getTop10", "1", true, false);
                }
                break;
        }
    }

    /**
     * Rebuilds every period's points and summaries from a totals response and then draws the week
     * chart. All nine lists are cleared first, so a refresh after an office pick does not add to
     * the previous office's points.
     */
    private void sqlitLineChartData(JSONObject obj) {
        weekLine.clear();
        weekDateList.clear();
        weekValue.clear();
        monthLine.clear();
        monthDateList.clear();
        monthValueList.clear();
        yearLine.clear();
        yearDataList.clear();
        yearValueList.clear();
        String times = "";
        // Uses DateUtils.nowTime when it is set, else DateUtils.getTime(); the string must be in
        // java.sql.Date's yyyy-[m]m-[d]d form or Date.valueOf throws IllegalArgumentException.
        if (DateUtils.nowTime != null) {
            times = DateUtils.nowTime;
        } else {
            times = DateUtils.getTime();
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd");
        String format = fmt.format(Date.valueOf(times));// Date转string
        // For a result shaped YYYY年MM月DD, the cuts give monthFormat "YYYY年MM" (everything before
        // 月) and yearFormat "YYYY" (everything before 年); the captions append their 月 or 年 text to
        // these.
        monthFormat = format.substring(0, format.indexOf("月"));
        yearFormat = format.substring(0, format.indexOf("年"));
        tv_linechart_explain.setText(monthFormat.isEmpty() ? "---" : monthFormat + "月本周累计汇缴数据表");
        Gson gson = new Gson();
        LineChartDataBean lineChartDataBean = gson.fromJson(obj.toString(), LineChartDataBean.class);

        List<LineChartDataBean.DataBean> data = lineChartDataBean.getData();
        // An empty data list leaves the cleared series, and the amount and count views keep their
        // old text.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LineChartDataBean.DataBean dataBean = data.get(i);
                // A later entry with a non-null series replaces the list taken from an earlier
                // one; -1 marks amount or count as absent and leaves the previous text.
                if (dataBean.getWeek() != null) {
                    weekLine = dataBean.getWeek();
                }
                if (dataBean.getMonth() != null) {
                    monthLine = dataBean.getMonth();
                }
                if (dataBean.getYear() != null) {
                    yearLine = dataBean.getYear();
                }
                if (dataBean.getAmount() != -1) {
                    tv_admin_amount_paid.setText(NumberFormatUtils.formatDigits(dataBean.getAmount()));
                }
                if (dataBean.getCount() != -1) {
                    tv_admin_consolidated_record.setText(dataBean.getCount() + "");
                }

            }
        }
        // Each week point is the first element of its inner list. Date and value are added
        // together at index j, so the two lists stay the same length and line up with the chart's
        // x index. The average and total come from the last point that is not -1; the week ones
        // also go straight to the summary views because the week chart is shown by default.
        if (weekLine.size() > 0) {
            for (int j = 0; j < weekLine.size(); j++) {
                List<LineChartDataBean.DataBean.WeekBean> weekBeen = weekLine.get(j);
                if (weekBeen.get(0).getDate() != null) {
                    weekDateList.add(j, weekBeen.get(0).getDate());
                    weekValue.add(j, weekBeen.get(0).getValue());
                }
                if (weekBeen.get(0).getShouldAmountAvg() != -1) {
                    tv_admin_average.setText(NumberFormatUtils.formatDigits(weekBeen.get(0).getShouldAmountAvg()) + "");
                    weekShouldAmountAvg = NumberFormatUtils.formatDigits(weekBeen.get(0).getShouldAmountAvg()) + "";
                }
                if (weekBeen.get(0).getShouldAmountTotal() != -1) {
                    tv_admin_total_amount_paid.setText(NumberFormatUtils.formatDigits(weekBeen.get(0).getShouldAmountTotal()) + "");
                    weekShouldAmountTotal = NumberFormatUtils.formatDigits(weekBeen.get(0).getShouldAmountTotal()) + "";
                }
            }
        }

        // Month and year follow the same rules but only store their summaries, which onClick
        // copies into the views when their tab is picked.
        if (monthLine.size() > 0) {
            for (int j = 0; j < monthLine.size(); j++) {
                List<LineChartDataBean.DataBean.MonthBean> monthBeen = monthLine.get(j);
                if (monthBeen.get(0).getDate() != null) {
                    monthDateList.add(j, monthBeen.get(0).getDate());
                    monthValueList.add(j, monthBeen.get(0).getValue());
                }
                if (monthBeen.get(0).getShouldAmountAvg() != -1) {
                    monthShouldAmountAvg = NumberFormatUtils.formatDigits(monthBeen.get(0).getShouldAmountAvg()) + "";
                }
                if (monthBeen.get(0).getShouldAmountTotal() != -1) {
                    monthShouldAmountTotal = NumberFormatUtils.formatDigits(monthBeen.get(0).getShouldAmountTotal()) + "";
                }
            }
        }
        if (yearLine.size() > 0) {
            for (int j = 0; j < yearLine.size(); j++) {
                List<LineChartDataBean.DataBean.YearBean> yearBeen = yearLine.get(j);
                if (yearBeen.get(0).getDate() != null) {
                    yearDataList.add(j, yearBeen.get(0).getDate());
                    yearValueList.add(j, yearBeen.get(0).getValue());
                }
                if (yearBeen.get(0).getShouldAmountAvg() != -1) {
                    yearShouldAmountAvg = NumberFormatUtils.formatDigits(yearBeen.get(0).getShouldAmountAvg()) + "";
                }
                if (yearBeen.get(0).getShouldAmountTotal() != -1) {
                    yearShouldAmountTotal = NumberFormatUtils.formatDigits(yearBeen.get(0).getShouldAmountTotal()) + "";
                }
            }
        }

        // Tag "1" makes the x labels parse each date and show it as MM/dd.
        setLineChartDataTo(weekDateList, weekValue, "1");

    }

    /**
     * Redraws the chart from parallel date and value lists; tag "1" shows dates as MM/dd and "2"
     * prints the stored label unchanged. If either list is empty the chart is only cleared, and no
     * listeners, axes or marker are set.
     */
    private void setLineChartDataTo(final List<String> dateList, final List<Double> valueList, final String tag) {
        // Cleared and invalidated first, so a switch to an empty period leaves a blank chart
        // instead of the previous one.
        lcAdminLineChart.clear();
        lcAdminLineChart.invalidate();//刷新界面
        if (dateList.size() > 0 && valueList.size() > 0) {
            lcAdminLineChart.setOnChartGestureListener(new MyOnChartGestureListener() {
                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    // Any gesture other than a single tap, such as a drag or a pinch, clears the
                    // highlight so the marker does not stay on an old point.
                    if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                        lcAdminLineChart.highlightValues(null);// 设置高亮，传入null表示不需要高亮
                    }
                }
            });
            lcAdminLineChart.setOnChartValueSelectedListener(this);
            lcAdminLineChart.setDrawGridBackground(false);
            lcAdminLineChart.getDescription().setEnabled(false);
            lcAdminLineChart.setTouchEnabled(true);//设置是否可以触摸
            lcAdminLineChart.setDragEnabled(true);// 是否可以拖拽
            lcAdminLineChart.setScaleEnabled(true);// 是否可以缩放
            lcAdminLineChart.setPinchZoom(true);

            lcAdminLineChart.getXAxis().setDrawGridLines(false);
            //left, top, right, bottom
            lcAdminLineChart.setExtraOffsets(5, 0, 40, 0);
            lcAdminLineChart.setNoDataText("数据空了");
            LimitLine ll1 = new LimitLine(10f, "标记");
            ll1.setLineWidth(4f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll1.setTextSize(10f);
            XAxis xAxis = lcAdminLineChart.getXAxis();
            xAxis.removeAllLimitLines();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.enableGridDashedLine(10f, 10f, 0f);//网格(grid)虚线
            // Granularity 1 keeps labels on whole x values, which are the indices into dateList
            // that the formatter below uses.
            xAxis.setGranularity(1f);//设置x轴数据移动时的最小间隔
            xAxis.setLabelCount(3);
            xAxis.setAxisMinimum(0f);//设置x轴的最小值
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // value is an x index and (int) value picks the date. For tag "1" the string
                    // is parsed with Date.valueOf and shown as MM/dd. Any failure, including an
                    // index past the list, falls back to the raw float, so 3 shows as "3.0".
                    try {
                        if (tag.equals("1")) {
                            date2 = Date.valueOf(dateList.get((int) value));// string转Date
                            return String.valueOf(fmt2.format(date2));
                        } else if (tag.equals("2")) {
                            return String.valueOf(dateList.get((int) value));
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

            YAxis leftAxis = lcAdminLineChart.getAxisLeft();
            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            leftAxis.setAxisMinimum(0f);//设置Y轴的最小值
            leftAxis.enableGridDashedLine(3f, 1f, 0f);//设置网格虚线
            leftAxis.setDrawZeroLine(true);//设置是否绘制y轴的0刻度线
            leftAxis.setGridColor(getResources().getColor(R.color.green_chart));//设置网格颜色
            leftAxis.setDrawLimitLinesBehindData(true);
            // Left-axis labels use NumberFormatUtils.formatDigits, the same formatter as the
            // plotted values.
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return NumberFormatUtils.formatDigits(value) + "";
                }

            });
            lcAdminLineChart.getAxisRight().setEnabled(false);//禁用Y右轴数据值

            ArrayList<Entry> values = new ArrayList<>();
            // Each value is rounded through formatDigits and parsed back to a float, so the
            // plotted y is the formatted figure and formatDigits must return text that
            // Float.parseFloat accepts; x is the list index.
            for (int i = 0; i < valueList.size(); i++) {
                float val = Float.parseFloat(NumberFormatUtils.formatDigits(valueList.get(i)));
                values.add(new Entry(i, val));
            }
            setData(values);
            // The X animation runs on every redraw, a tab switch included.
            lcAdminLineChart.animateX(2500);//设置动画
            Legend l = lcAdminLineChart.getLegend();
            l.setEnabled(false);// 不显示图例说明
            l.setForm(Legend.LegendForm.LINE);

            // The marker is recreated on each redraw and its callback captures this call's lists,
            // so it always describes the period on screen.
            NewMarkerView mv = new NewMarkerView(MyApplication.mContext, R.layout.ll_text); //自定义标记View
            mv.setChartView(lcAdminLineChart); //这个对应的图表
            mv.setCallBack(new NewMarkerView.CallBack() {
                @Override
                public void onCallBack(float value, String tag) {
                    // value is the highlighted x, cut to an index, and indices outside the data
                    // are ignored. Text is shown only when tag is non-empty; it pairs the date
                    // with the amount in 元, so index 2 shows dateList entry 2, a line break, then
                    // the formatted value.
                    int v = (int) value;
                    if (v >= values.size())// 超出数据范围不显示
                        return;
                    if (!TextUtils.isEmpty(tag)) {
                        mv.getTvContent().setVisibility(View.VISIBLE);
                        String valueAbsorb = NumberFormatUtils.formatDigits(valueList.get(v));
                        mv.getTvContent().setText(dateList.get(v) + "\n" + valueAbsorb + "元");
                    }
                }
            });
            lcAdminLineChart.setMarkerView(mv);
        }
    }

    /**
     * Replaces the points of the first dataset when the chart already holds data; otherwise builds
     * one styled, filled dataset and attaches it.
     */
    private void setData(ArrayList<Entry> values) {

        if (lcAdminLineChart.getData() != null &&
                lcAdminLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lcAdminLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lcAdminLineChart.getData().notifyDataChanged();
            lcAdminLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "---");
            set1.enableDashedLine(0f, 0f, 0f);//曲线(line)的线段长度、间距（px）、偏移量
            set1.enableDashedHighlightLine(10f, 5f, 0f);// 高亮线虚线
            set1.setColor(getResources().getColor(R.color.green_chart));// 线的颜色
            set1.setCircleColor(getResources().getColor(R.color.alpha_bule_chart));// 圆圈的颜色
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);// 圆圈半径
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15f);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value + "";
                }
            });
            set1.setFillColor(getResources().getColor(R.color.alpha_green_chart));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            lcAdminLineChart.setData(data);
            // Flips each set's value-label flag; for this single new set that inverts the
            // LineDataSet default.
            for (ILineDataSet iSet : lcAdminLineChart.getData().getDataSets()) {
                LineDataSet mSet = (LineDataSet) iSet;
                boolean toggle = !mSet.isDrawValuesEnabled();
                mSet.setDrawValues(toggle);  // 切换 值的显示
            }
            lcAdminLineChart.invalidate();
        }
    }

    /**
     * Selection needs no handling here; the marker callback in setLineChartDataTo shows the
     * selected point.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Replaces the three ranking lists from a getTop10 response and shows the week list, matching
     * the first ranking tab. The old lists are cleared before the new Gson lists take their place.
     */
    public void getRankingData(JSONObject js) {
        if (monthBeanList != null)
            monthBeanList.clear();
        if (weekBeanList != null)
            weekBeanList.clear();
        if (yearBeanList != null)
            yearBeanList.clear();
        String resData = js.toString();
        Gson gson = new Gson();
        AdminRankingBean adminRankingBean = gson.fromJson(resData, AdminRankingBean.class);
        AdminRankingBean.DataBean dataBean = adminRankingBean.getData();
        monthBeanList = dataBean.getMonth();
        weekBeanList = dataBean.getWeek();
        yearBeanList = dataBean.getYear();
        setAdapter("1");
    }

    /**
     * Builds the rows for one period: "1" week, "2" month, "3" year; any other value gives an
     * empty list. Only the first ten entries are used, and each row keeps its zero-based position
     * as its rank number.
     */
    private void setAdapter(String type) {
        // 网点数据
        List<ConversionRankingBean> dataConversionRanking= new ArrayList<>();
        dataConversionRanking.clear();
        if (type.equals("1")) {
            if (weekBeanList != null && weekBeanList.size() > 0) {
                for (int i = 0; i < weekBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.WeekBean weekBean = weekBeanList.get(i);
                        dataConversionRanking.add(new ConversionRankingBean(weekBean.getAgencyName(), weekBean.getOfficeCode(), weekBean.getShouldAmountString(), i));
                    }
                }
            }
        }
        if (type.equals("2")) {
            if (monthBeanList != null && monthBeanList.size() > 0) {
                for (int i = 0; i < monthBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.MonthBean monthBean = monthBeanList.get(i);
                        dataConversionRanking.add(new ConversionRankingBean(monthBean.getAgencyName(), monthBean.getOfficeCode(), monthBean.getShouldAmountString(), i));
                    }
                }
            }
        }
        if (type.equals("3")) {
            if (yearBeanList != null && yearBeanList.size() > 0) {
                for (int i = 0; i < yearBeanList.size(); i++) {
                    if (i < 10) {
                        AdminRankingBean.DataBean.YearBean yearBean = yearBeanList.get(i);
                        dataConversionRanking.add(new ConversionRankingBean(yearBean.getAgencyName(), yearBean.getOfficeCode(), yearBean.getShouldAmountString(), i));
                    }
                }
            }
        }
        // 设置排行榜列表
        setTopRankingAdapter(dataConversionRanking, admin_lv_ranking);
    }

    /**
     * A new adapter is built on each call, so a tab switch rebuilds the whole list; item clicks do
     * nothing.
     */
    public void setTopRankingAdapter(List<ConversionRankingBean> data, MyListView lv) {
        final CommonAdapter adapter = new CommonAdapter<ConversionRankingBean>(MyApplication.mContext, data, R.layout.item_admin_subscription_management_ranking) {
            @Override
            public void convert(ViewHolder helper, ConversionRankingBean item) {
                // 初始化共享控件
                final ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);
                final TextView tvRanking = (TextView) helper.getView(R.id.tv_ranking);
                final TextView tvDebitAccount = (TextView) helper.getView(R.id.tv_debit_account);
                final TextView tvName = (TextView) helper.getView(R.id.tv_name);
                final TextView tvAmount = (TextView) helper.getView(R.id.tv_amount);
                // The tag is set to item.number just before the comparison, so every row enters
                // this block: the image is shown, the rank text hidden, and positions 0, 1 and 2
                // get the first, second and third crown.
                ivHead.setTag(item.number);
                if (ivHead.getTag().equals(item.number)) {
                    ivHead.setVisibility(View.VISIBLE);
                    tvRanking.setVisibility(View.GONE);
                    switch (item.number) {
                        case 0:
                            ivHead.setImageDrawable(getResources().getDrawable(R.drawable.crown));
                            break;
                        case 1:
                            ivHead.setImageDrawable(getResources().getDrawable(R.drawable.crown_second));
                            break;
                        case 2:
                            ivHead.setImageDrawable(getResources().getDrawable(R.drawable.crown_third));
                            break;
                    }
                }
                tvDebitAccount.setText(item.officeCode);
                tvName.setText(item.agencyName);
                tvAmount.setText(item.shouldAmountString);
                // Positions after the third switch back to a numeric rank shown from one, so
                // number 3 shows "4".
                if (item.number > 2) {
                    ivHead.setVisibility(View.GONE);
                    tvRanking.setVisibility(View.VISIBLE);
                    tvRanking.setText((item.number + 1) + "");
                }
            }
        };
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Marks one tab as selected: tag true resets the three chart tabs and false the three ranking
     * tabs to the unselected style, then v gets the selected style. A null v only resets the row.
     */
    private void switchBackgroud(View v, boolean tag) {
        if (tag) {
            tv_admin_week.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
            tv_admin_month.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
            tv_admin_year.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
        } else {
            tv_admin_week2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
            tv_admin_month2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
            tv_admin_year2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style3));
        }
        if (null != v)
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebutton_click_style));
    }

    /**
     * 弹出机构选择
     */
    private void showOwnershipPop(final TextView tvInstitution) {
        // Clears the shared tree selection list on MyApplication and closes any open popup before
        // a new MapData is built; the popup itself is created in showTrainMapDialog.
        MyApplication.treeIdList2.clear();
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        mapData = new MapData(NStationDataAnalysisActivity.this, cpd, false) {
            @Override
            protected void showTrainMapDialog() {
                super.showTrainMapDialog();
                if (myPopWindow != null) {
                    myPopWindow.dissmiss();
                }
                myPopWindow = new MyPopAbstract() {
                    @Override
                    protected int layout() {
                        return R.layout.admin_audit_status_pop3;
                    }

                    @Override
                    protected void setMapSettingViewWidget(final View contentView) {
                        ListView lv_audit_status = (ListView) contentView.findViewById(R.id.lv_audit_status);
                        mapData.setTrainOwnershipData(lv_audit_status);

                        //计算弹窗位置
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        // 算出contentView的宽和高
                        contentView.measure(w, h);

                        int[] location = new int[2];
                        // 获取anchor的坐标，相对于整个屏幕原点
                        tvInstitution.getLocationOnScreen(location);

                        Rect frame = new Rect();
                        NStationDataAnalysisActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

                        // Right-aligns the popup with the anchor and puts it just below: an anchor
                        // at x 600 with width 200 and a popup 300 wide give xs = 500, and an
                        // anchor at y 400 with height 50 gives ys = 450.
                        xs = location[0] + tvInstitution.getWidth() - contentView.getMeasuredWidth();
                        ys = location[1] + tvInstitution.getHeight();// 在原位置
                        mapData.setMapTreeNodeResultLinstener(new MapData.MapTreeNodeResult() {
                            @Override
                            public void treeNodeResult(Node node) {
                                // Both pickers write officeIdStr and officeNodeName; only the
                                // chart request reads officeIdStr, while today's figures get the
                                // id as an argument.
                                officeIdStr = "" + node.getAllTreeNode().id;
                                officeNodeName = node.getAllTreeNode().name;
                                if (("todayPayment").equals(institutionTag)) {
                                    // isNotClose true refreshes the today block alone and closes
                                    // the dialog when it is done.
                                    getFinTodayPaysys(officeIdStr, false, true);
                                } else if (("getTotalList").equals(institutionTag)) {
                                    // A refresh rebuilds the series and draws the week chart, so
                                    // the chart tab goes back to week; the ranking is not
                                    // requested again.
                                    setRequestlineChartData(true);
                                    switchBackgroud(tv_admin_week, true);// 默认选择按周
                                }
                                tvInstitution.setText(officeNodeName);
                                myPopWindow.dissmiss();
                            }
                        });
                    }

                }.popupWindowBuilder(NStationDataAnalysisActivity.this).create();
                myPopWindow.keyCodeDismiss(true);//  自定义弹窗关闭
                // Shown at absolute screen coordinates with NO_GRAVITY, using xs and ys from
                // above.
                myPopWindow.showAtLocation(tvInstitution, Gravity.NO_GRAVITY, (int) xs, (int) ys);
            }
        };
    }

    /**
     * Chart tabs redraw from the stored lists and copy the stored summaries, so they send no
     * request; year uses tag "2" because its labels are not parsed as dates. Ranking tabs only
     * rebuild the list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_admin_week:
                setLineChartDataTo(weekDateList, weekValue, "1");
                switchBackgroud(tv_admin_week, true);
                tv_admin_average.setText(weekShouldAmountAvg);
                tv_admin_total_amount_paid.setText(weekShouldAmountTotal);
                // Week and month captions build on monthFormat and year on yearFormat; each shows
                // --- if its prefix is empty.
                tv_linechart_explain.setText(monthFormat.isEmpty() ? "---" : monthFormat + "月本周累计汇缴数据表");
                break;
            case R.id.tv_admin_month:
                setLineChartDataTo(monthDateList, monthValueList, "1");
                switchBackgroud(tv_admin_month, true);
                tv_admin_average.setText(monthShouldAmountAvg);
                tv_admin_total_amount_paid.setText(monthShouldAmountTotal);
                tv_linechart_explain.setText(monthFormat.isEmpty() ? "---" : monthFormat + "月本月累计汇缴数据表");
                break;
            case R.id.tv_admin_year:
                setLineChartDataTo(yearDataList, yearValueList, "2");
                switchBackgroud(tv_admin_year, true);
                tv_admin_average.setText(yearShouldAmountAvg);
                tv_admin_total_amount_paid.setText(yearShouldAmountTotal);
                tv_linechart_explain.setText(yearFormat.isEmpty() ? "---" : yearFormat + "年本年累计汇缴数据表");
                break;
            case R.id.tv_admin_week2:
                setAdapter("1");
                switchBackgroud(tv_admin_week2, false);
                break;
            case R.id.tv_admin_month2:
                setAdapter("2");
                switchBackgroud(tv_admin_month2, false);
                break;
            case R.id.tv_admin_year2:
                setAdapter("3");
                switchBackgroud(tv_admin_year2, false);
                break;
            case R.id.tv_admin_ownership_institution:
                // The picker tag decides which block the selected office refreshes; the popup
                // opens only when RepeatClickUtils.repeatClick() returns true.
                institutionTag = "todayPayment";
                // 弹出机构选择pop
                if (RepeatClickUtils.repeatClick())
                    showOwnershipPop(tv_admin_ownership_institution);
                break;
            case R.id.tv_admin_ownership_institution2:
                institutionTag = "getTotalList";
                // 弹出机构选择pop
                if (RepeatClickUtils.repeatClick())
                    showOwnershipPop(tv_admin_ownership_institution2);
                break;
            case R.id.ll_imported2:
                startActivityMethod(AdminConsolidatedRecord.class);
                break;
            case R.id.ll_noFinish2:
                // Opens the same screen as the imported entry, but with a paidUpState extra.
                intent = new Intent(MyApplication.mContext, AdminConsolidatedRecord.class);
                intent.putExtra("paidUpState", "paidUpState");
                startActivityIntent(intent);
                break;
            case R.id.ll_payWaitDoEarlyWarning:
                // 待处理预警
                intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                // type "1" with processingState "0" opens the list on pending warnings; it is
                // started for a result so the counts can refresh on return.
                intent.putExtra("type", "1");
                intent.putExtra("processingState", "0");
                startActivityForResult(intent, WAITDO_WARNING);
                break;
            case R.id.lookMore_payEarlyWarning:
                // 查看更多预警
                intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, WAITDO_WARNING);
                break;
        }
    }

    /**
     * Refreshes only the warning counts when the child returns result code 30; requestMode true
     * means the chart and the ranking are not reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == WAITDO_WARNING) {
            //刷新列表
            setRequestPaymentWarnCount(true);
        }
    }

    /**
     * ButterKnife.reset nulls tvBack and tvTitle through the generated injector.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Bound by the injector to the today, month and year warning entries. Each opens the warning
     * list with its own type (today "3", month "4", year "5") and, like the other warning entries,
     * is started for a result.
     */
    @OnClick({R.id.yj_month, R.id.yj_today, R.id.yj_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yj_month:
                intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                intent.putExtra("type", "4");
                startActivityForResult(intent, WAITDO_WARNING);
                break;
            case R.id.yj_today:
                intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                intent.putExtra("type", "3");
                startActivityForResult(intent, WAITDO_WARNING);
                break;
            case R.id.yj_year:
                intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                intent.putExtra("type", "5");
                startActivityForResult(intent, WAITDO_WARNING);
                break;
        }
    }
}
