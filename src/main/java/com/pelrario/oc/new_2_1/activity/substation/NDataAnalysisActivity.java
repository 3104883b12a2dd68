/*
 * Shows a payment data-analysis screen: warning counts for day, month and year, three progress
 * bars comparing amounts, and two pie charts of completed against uncompleted agency payments.
 * onCreate binds the views, configures both charts, then starts a chain of three requests through
 * requestNet from BaseActivity. dataSuccess matches each response by tag, fills the views, and
 * only then issues the next request, so the order is warning counts, own payment statistics,
 * agency payment statistics. The last response stops the swipe-refresh spinner. A pull to refresh,
 * or a return from the warning list with the matching code, restarts the chain from the first
 * request.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.admin.AdminConsolidatedRecord;
import com.pelrario.oc.common.HomepageCommon;
import com.pelrario.oc.custom.MySwipeRefreshLayout;
import com.pelrario.oc.trainstation.NewWarningInfoListA;
import com.pelrario.oc.trainstation.RemittanceDetailsA;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnChartValueSelectedListener so it can be set as the selection listener of both pie
 * charts in initPieChart.
 */
public class NDataAnalysisActivity extends BaseActivity implements OnChartValueSelectedListener {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_todayWarning)
    TextView tvTodayWarning;
    @InjectView(R.id.tv_toMonthWarning)
    TextView tvToMonthWarning;
    @InjectView(R.id.tv_toYearWarning)
    TextView tvToYearWarning;
    @InjectView(R.id.mProgressBar1)
    ProgressBar mProgressBar1;
    @InjectView(R.id.mProgressBar2)
    ProgressBar mProgressBar2;
    @InjectView(R.id.tv_amountReceived)
    TextView tvAmountReceived;
    @InjectView(R.id.mProgressBar3)
    ProgressBar mProgressBar3;
    @InjectView(R.id.tv_agencyPayment)
    TextView tvAgencyPayment;
    @InjectView(R.id.ll_agentPaymentCount)
    LinearLayout llAgentPaymentCount;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.pieChart1)
    PieChart pieChart1;
    @InjectView(R.id.tv_finishNumber)
    TextView tvFinishNumber;
    @InjectView(R.id.tv_noFinishNumber)
    TextView tvNoFinishNumber;
    @InjectView(R.id.pieChart2)
    PieChart pieChart2;
    @InjectView(R.id.tv_finishMoney)
    TextView tvFinishMoney;
    @InjectView(R.id.tv_noFinishMoney)
    TextView tvNoFinishMoney;
    @InjectView(R.id.newhomepage_swipeRefresh)
    MySwipeRefreshLayout newhomepageSwipeRefresh;
    @InjectView(R.id.tv_shouldReceive)
    TextView tvShouldReceive;
    @InjectView(R.id.tv_waitDo_earlyWarning)
    TextView tvWaitDoEarlyWarning;
    @InjectView(R.id.tv_lookMore_earlyWarning)
    TextView tvLookMoreEarlyWarning;
    @InjectView(R.id.ll_waitDo_earlyWarning)
    LinearLayout llWaitDoEarlyWarning;

    @InjectView(R.id.ll_paymentCount)
    LinearLayout llPaymentCount;

    private HomepageCommon homepageCommon;
    /**
     * Serves as the request code when the warning list is opened, and as the result code that
     * onActivityResult compares against.
     */
    private final int WAITDO_WARNING = 30;
    /**
     * Reused by each click case to build the next screen's Intent; it holds no state between
     * clicks that matters.
     */
    private Intent intent;
    /**
     * Set true when a pull to refresh starts, and back to false once adminStopRefreshing runs on
     * the UI thread.
     */
    private boolean refreshFlag;

    /**
     * ButterKnife.inject must come before initView and initPieChart, because both use the bound
     * fields. The charts are configured before initData fires the first request, so chart setup is
     * done before setAgentPaymentData sets their data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_data_analysis_activity);
        ButterKnife.inject(this);
        initView();
        initPieChart(pieChart1);
        initPieChart(pieChart2);
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("\u6570\u636e\u5206\u6790");
        // Passes the title text just set on the view to setTitleName from BaseActivity, so both
        // show the same string.
        setTitleName(tvTitle.getText().toString());
    }

    private void initData() {
        // Shows whatever DateUtils.getOldDate returns for an offset of -1.
        tvDate.setText(DateUtils.getOldDate(-1));

        // colors comes from BaseActivity.
        newhomepageSwipeRefresh.setColorScheme(colors);
        newhomepageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only while the layout reports it is refreshing, and marks refreshFlag so
                // that adminStopRefreshing later resets it.
                if (newhomepageSwipeRefresh.isRefreshing()) {
                    try {
                        refreshFlag = true;
                        setRequestPaymentWarnCount(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The first load runs the same chain as a pull to refresh, starting from the warning
        // counts.
        setRequestPaymentWarnCount(false);
    }

    private void initPieChart(PieChart pieChart) {
        // With percent values on, PercentFormatter later labels each slice as a share of the total
        // rather than as the raw number.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(50f);

        pieChart.setTransparentCircleRadius(0f);

        pieChart.setTransparentCircleColor(Color.BLACK);

        pieChart.setTransparentCircleAlpha(50);

        pieChart.setHoleColor(Color.WHITE);
        // These later calls replace the black colour and alpha 50 set just above, so white at
        // alpha 110 is what stays configured.
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // Both charts report taps to this activity, but onValueSelected and onNothingSelected are
        // empty, so a tap only highlights the slice.
        pieChart.setOnChartValueSelectedListener(this);

        // The 1400 ms animation is started here, during setup, before any data has been set.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);

        // hide the legend
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Requests the payment warning counts.
     */
    private void setRequestPaymentWarnCount(boolean refreshStatus) {
        // First link of the request chain. The tag "paymentWarnCount" must match the case label in
        // dataSuccess, or the chain stops after this response. refreshStatus is passed straight
        // through to requestNet.
        requestNet("https://oc.example/app/fb/paymentWarnCount", new JSONObject(), "paymentWarnCount", "1", refreshStatus, true);
    }

    /**
     * Requests the own payment statistics.
     */
    private void getOwnPaymentStatistical() {
        // Sends an empty JSON body with page "1". Its tag routes the response to
        // setOwnPaymentData.
        requestNet("https://oc.example/app/fb/getOwnPaymentStatistical", new JSONObject(), "getOwnPaymentStatistical", "1", false, true);
    }

    /**
     * Requests the agency payment statistics.
     */
    private void getPaymentStatisticalDetails() {
        // Last link of the chain. Its response is the one that stops the refresh spinner.
        requestNet("https://oc.example/app/fb/getAgencyPaymentStatistical", new JSONObject(), "getAgencyPaymentStatistical", "1", true, true);
    }

    @Override
    protected void dataSuccess(JSONObject result, String tag, String pageNo) {
        super.dataSuccess(result, tag, pageNo);
        // Each successful response triggers the next request, so the three calls run one after
        // another and never at the same time. A tag that matches no case does nothing and ends the
        // chain.
        switch (tag) {
            case "paymentWarnCount":
                paymentWarnData(result);
                getOwnPaymentStatistical();
                break;
            case "getOwnPaymentStatistical":
                setOwnPaymentData(result);
                getPaymentStatisticalDetails();
                break;
            case "getAgencyPaymentStatistical":
                setAgentPaymentData(result);
                adminStopRefreshing();
                break;
        }
    }

    private void paymentWarnData(JSONObject result) {
        try {
            // getJSONObject throws if "data" is missing. The catch then skips every update below,
            // and the views keep their earlier text.
            JSONObject jO = result.getJSONObject("data");
            String waitDo = jO.optString("waitHandle");
            // A count of "0" hides the pending row. Any other value shows the row, with the count
            // in coloured HTML ahead of a fixed suffix.
            if (waitDo != null && !"0".equals(waitDo)) {
                llWaitDoEarlyWarning.setVisibility(View.VISIBLE);
                tvWaitDoEarlyWarning.setText(Html.fromHtml("<font color='#4D90E7'>" + waitDo + "</font>\u6761\u5f85\u5904\u7406"));
            } else {
                // nothing pending: hide the pending-warning row
                llWaitDoEarlyWarning.setVisibility(View.GONE);
            }
            // The null fallback applies when "day" is absent, and then "0" is shown; month and
            // year follow the same rule.
            String today = jO.optString("day", null);
            if (today != null) {
                tvTodayWarning.setText(today);
            } else {
                tvTodayWarning.setText("0");
            }
            String month = jO.optString("month", null);
            if (month != null) {
                tvToMonthWarning.setText(month);
            } else {
                tvToMonthWarning.setText("0");
            }
            String year = jO.optString("year", null);
            if (year != null) {
                tvToYearWarning.setText(year);
            } else {
                tvToYearWarning.setText("0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setOwnPaymentData(JSONObject result) {
        try {
            JSONObject jO = result.getJSONObject("data");
            // isNull covers both an absent key and a JSON null. Either way the amount stays 0 and
            // its text view is left unchanged.
            String shouldReceive = jO.isNull("shouldReceive") ? null : jO.optString("shouldReceive");
            String realReceive = jO.isNull("realReceive") ? null : jO.optString("realReceive");
            String realPay = jO.isNull("realPay") ? null : jO.optString("realPay");
            int shouldReceiveAmount = 0;
            int receiveAmount = 0;
            int realPayAmount = 0;
            if (shouldReceive != null) {
                // Amounts are scaled to hundredths and rounded so the bars compare at cent
                // precision. For example "12.5", "10" and "3.456" become 1250, 1000 and 346.
                shouldReceiveAmount = getInt(Double.valueOf(shouldReceive) * 100);
                tvShouldReceive.setText(shouldReceive);
            }
            if (realReceive != null) {
                receiveAmount = getInt(Double.valueOf(realReceive) * 100);
                tvAmountReceived.setText(realReceive);
            }
            if (realPay != null) {
                realPayAmount = getInt(Double.valueOf(realPay) * 100);
                tvAgencyPayment.setText(realPay);
            }
            // The largest of the three amounts becomes the shared max, so the biggest bar is full.
            // With 1250, 1000 and 346 the bars show 100%, 80% and about 28%.
            int max = shouldReceiveAmount > receiveAmount ? shouldReceiveAmount : receiveAmount;
            max = max > realPayAmount ? max : realPayAmount;
            // The max is set before the progress values, so no value is clamped against an older,
            // smaller max. If all three amounts are 0, the max is 0.
            mProgressBar1.setMax(max);
            mProgressBar2.setMax(max);
            mProgressBar3.setMax(max);
            mProgressBar1.setProgress(shouldReceiveAmount);
            mProgressBar2.setProgress(receiveAmount);
            mProgressBar3.setProgress(realPayAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setAgentPaymentData(JSONObject result) {
        try {
            JSONObject jO = result.getJSONObject("data");
            // The key strings are used exactly as written here, and each one defaults to "0" when
            // absent.
            String completeCount = jO.optString("compeleteCount", "0");
            String unCompleteCount = jO.optString("unCompeleteCount", "0");
            String completeAmount = jO.optString("compeleteAmount", "0");
            String unCompleteAmount = jO.optString("unCompeleteAmount", "0");
            if (completeCount != null) {

                tvFinishNumber.setText(completeCount);
            }
            if (unCompleteCount != null) {
                tvNoFinishNumber.setText(unCompleteCount);
            }
            if (completeAmount != null) {
                tvFinishMoney.setText(completeAmount);
            }
            if (unCompleteAmount != null) {
                tvNoFinishMoney.setText(unCompleteAmount);
            }
            ArrayList<PieEntry> entries1 = new ArrayList<>();
            ArrayList<PieEntry> entries2 = new ArrayList<>();
            // both zero: add 1 to each so the chart still shows two equal slices
            if (("0".equals(completeCount) && "0".equals(unCompleteCount)) || ("0.0".equals(completeCount) && "0.0".equals(unCompleteCount)) || ("0.00".equals(completeCount) && "0.00".equals(unCompleteCount))) {
                entries1.add(new PieEntry(Float.parseFloat(completeCount) + 1));
                entries1.add(new PieEntry(Float.parseFloat(unCompleteCount) + 1));
            } else {
                entries1.add(new PieEntry(Float.parseFloat(completeCount)));
                entries1.add(new PieEntry(Float.parseFloat(unCompleteCount)));
            }
            if (("0".equals(completeAmount) && "0".equals(unCompleteAmount)) || ("0.0".equals(completeAmount) && "0.0".equals(unCompleteAmount)) || ("0.00".equals(completeAmount) && "0.00".equals(unCompleteAmount))) {
                entries2.add(new PieEntry(Float.parseFloat(completeAmount) + 1));
                entries2.add(new PieEntry(Float.parseFloat(unCompleteAmount) + 1));
            } else {
                entries2.add(new PieEntry(Float.parseFloat(completeAmount)));
                entries2.add(new PieEntry(Float.parseFloat(unCompleteAmount)));
            }
            // The first entry in each list is the completed value and the second is the
            // uncompleted one, and the colour lists below follow that order.
            PieDataSet dataSet1 = new PieDataSet(entries1, "");

            dataSet1.setDrawIcons(false);

            dataSet1.setSliceSpace(3f);
            dataSet1.setIconsOffset(new MPPointF(0, 40));
            dataSet1.setSelectionShift(5f);

            PieDataSet dataSet2 = new PieDataSet(entries2, "");

            dataSet2.setDrawIcons(false);

            dataSet2.setSliceSpace(3f);
            dataSet2.setIconsOffset(new MPPointF(0, 40));
            dataSet2.setSelectionShift(5f);


            ArrayList<Integer> colors1 = new ArrayList<Integer>();
            colors1.add(ContextCompat.getColor(MyApplication.mContext, R.color.color_C6A6DE));
            colors1.add(ContextCompat.getColor(MyApplication.mContext, R.color.color_E9EBFA));

            dataSet1.setColors(colors1);

            ArrayList<Integer> colors2 = new ArrayList<Integer>();
            colors2.add(ContextCompat.getColor(MyApplication.mContext, R.color.color_A2C9E4));
            // Both charts use the same colour for the uncompleted slice; only the completed
            // slice's colour differs.
            colors2.add(ContextCompat.getColor(MyApplication.mContext, R.color.color_E9EBFA));

            dataSet2.setColors(colors2);

            PieData data1 = new PieData(dataSet1);
            data1.setValueFormatter(new PercentFormatter());
            data1.setValueTextSize(11f);
            // Both charts use the same value text colour, which comes from this colour resource.
            data1.setValueTextColor(ContextCompat.getColor(MyApplication.mContext, R.color.color_00000000));


            PieData data2 = new PieData(dataSet2);
            data2.setValueFormatter(new PercentFormatter());
            data2.setValueTextSize(11f);
            data2.setValueTextColor(ContextCompat.getColor(MyApplication.mContext, R.color.color_00000000));

            pieChart1.setData(data1);

            // undo all highlights
            pieChart1.highlightValues(null);

            pieChart1.invalidate();

            pieChart2.setData(data2);

            // undo all highlights
            pieChart2.highlightValues(null);

            pieChart2.invalidate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_back, R.id.ll_today, R.id.ll_This_month, R.id.ll_this_year, R.id.ll_paymentCount, R.id.tv_lookMore_earlyWarning, R.id.ll_waitDo_earlyWarning, R.id.ll_agentPaymentCount})
    public void onViewClicked(View view) {
        // The switch below has no tv_back case, so this branch is the only one that handles that
        // view.
        if (view.getId() == R.id.tv_back) {
            finish();
        }
        // Each navigation below needs both PermissionUtil checks to pass, and then opens a screen
        // only when RepeatClickUtils.repeatClick() returns true.
        if (PermissionUtil.loginUserIsAuthentication(this) && PermissionUtil.changeOfficeIsAuthentication(this, 9)) {
            switch (view.getId()) {
                case R.id.ll_today:
                    if (RepeatClickUtils.repeatClick()) {
                        intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                        // The type extras "1" to "5" are the only thing that tells the warning
                        // list which of these rows opened it.
                        intent.putExtra("type", "3");
                        startActivityIntent(intent);
                    }
                    break;
                case R.id.ll_This_month:
                    if (RepeatClickUtils.repeatClick()) {
                        intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                        intent.putExtra("type", "4");
                        startActivityIntent(intent);
                    }
                    break;
                case R.id.ll_this_year:
                    if (RepeatClickUtils.repeatClick()) {
                        intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                        intent.putExtra("type", "5");
                        startActivityIntent(intent);
                    }
                    break;
                case R.id.ll_paymentCount:
                    if (RepeatClickUtils.repeatClick()) {
                        startActivityMethod(RemittanceDetailsA.class);
                    }
                    break;
                case R.id.ll_agentPaymentCount:
                    if (RepeatClickUtils.repeatClick()) {
                        intent = new Intent(MyApplication.mContext, AdminConsolidatedRecord.class);
                        intent.putExtra("intoTag", "agentPaymentCount");
                        startActivityIntent(intent);
                    }
                    break;
                case R.id.ll_waitDo_earlyWarning:
                    if (RepeatClickUtils.repeatClick()) {
                        intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("processingState", "0");
                        // Only this case and tv_lookMore_earlyWarning open with
                        // startActivityForResult, so only a return from them can make
                        // onActivityResult reload the counts.
                        startActivityForResult(intent, WAITDO_WARNING);
                    }
                    break;
                case R.id.tv_lookMore_earlyWarning:
                    if (RepeatClickUtils.repeatClick()) {
                        intent = new Intent(MyApplication.mContext, NewWarningInfoListA.class);
                        intent.putExtra("type", "2");
                        startActivityForResult(intent, WAITDO_WARNING);
                    }
                    break;
            }
        }
    }

    /**
     * Rounds half up to an int.
     */
    private int getInt(double result) {
        BigDecimal bigDecimal = new BigDecimal(result);
        return Integer.parseInt(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * Stops the swipe refresh indicator.
     */
    public void adminStopRefreshing() {
        // runOnUiThread makes sure the refresh layout is touched on the UI thread, whichever
        // thread dataSuccess was called on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check matters because onDestroy nulls this field through
                // ButterKnife.reset, so a response that arrives late does nothing.
                if (newhomepageSwipeRefresh != null) {
                    newhomepageSwipeRefresh.setRefreshing(false);
                    refreshFlag = false;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to WAITDO_WARNING restarts the three-request chain with
        // refreshStatus true.
        if (resultCode == WAITDO_WARNING) {
            // reload the warning counts after the warning list returns
            setRequestPaymentWarnCount(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls all bound views; later callbacks such as
        // adminStopRefreshing rely on that null check.
        ButterKnife.reset(this);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
