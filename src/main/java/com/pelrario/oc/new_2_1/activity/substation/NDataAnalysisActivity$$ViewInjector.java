/*
 * Binds NDataAnalysisActivity's view fields to the views found by resource id, wires their click
 * handlers, and later clears those fields. inject looks up each required view through the
 * ButterKnife Finder from the given source and casts it into the matching target field. For each
 * clickable view it attaches a listener that hands the clicked view to target.onViewClicked, which
 * tells the cases apart by view id. Three rows (ll_today, ll_This_month, ll_this_year) get only a
 * listener and no field. reset nulls every field that inject assigned, so it only makes sense
 * after inject has run on the same target.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.pelrario.oc.R;
import com.pelrario.oc.custom.MySwipeRefreshLayout;

public class NDataAnalysisActivity$$ViewInjector {
  /**
   * Every id goes through findRequiredView, so a layout without one of these ids fails here rather
   * than leaving a null field. The string argument names the field or method that needed the view.
   * The single local view is reused so that each clickable view can be both stored and given its
   * listener.
   */
  public static void inject(ButterKnife.Finder finder, final NDataAnalysisActivity target, Object source) {
    View view;
    // tv_back is needed both as the tvBack field and as a click source, so the lookup result is
    // kept in view before the cast.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // Each listener is a separate anonymous class, but all of them call the same onViewClicked, so
    // the activity must switch on clicked.getId() to decide what to do.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          // Passes the clicked view itself, not its id, so onViewClicked reads the id from it.
          target.onViewClicked(clicked);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTodayWarning = (TextView) finder.findRequiredView(source, R.id.tv_todayWarning, "field 'tvTodayWarning'");
    target.tvToMonthWarning = (TextView) finder.findRequiredView(source, R.id.tv_toMonthWarning, "field 'tvToMonthWarning'");
    target.tvToYearWarning = (TextView) finder.findRequiredView(source, R.id.tv_toYearWarning, "field 'tvToYearWarning'");
    // ll_paymentCount is stored as a LinearLayout and also made clickable; its click reaches the
    // same onViewClicked as every other listener here.
    view = finder.findRequiredView(source, R.id.ll_paymentCount, "field 'llPaymentCount' and method 'onViewClicked'");
    target.llPaymentCount = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mProgressBar1 = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar1, "field 'mProgressBar1'");
    target.mProgressBar2 = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar2, "field 'mProgressBar2'");
    target.tvAmountReceived = (TextView) finder.findRequiredView(source, R.id.tv_amountReceived, "field 'tvAmountReceived'");
    target.mProgressBar3 = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar3, "field 'mProgressBar3'");
    target.tvAgencyPayment = (TextView) finder.findRequiredView(source, R.id.tv_agencyPayment, "field 'tvAgencyPayment'");
    view = finder.findRequiredView(source, R.id.ll_agentPaymentCount, "field 'llAgentPaymentCount' and method 'onViewClicked'");
    target.llAgentPaymentCount = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.pieChart1 = (PieChart) finder.findRequiredView(source, R.id.pieChart1, "field 'pieChart1'");
    target.tvFinishNumber = (TextView) finder.findRequiredView(source, R.id.tv_finishNumber, "field 'tvFinishNumber'");
    target.tvNoFinishNumber = (TextView) finder.findRequiredView(source, R.id.tv_noFinishNumber, "field 'tvNoFinishNumber'");
    target.pieChart2 = (PieChart) finder.findRequiredView(source, R.id.pieChart2, "field 'pieChart2'");
    target.tvFinishMoney = (TextView) finder.findRequiredView(source, R.id.tv_finishMoney, "field 'tvFinishMoney'");
    target.tvNoFinishMoney = (TextView) finder.findRequiredView(source, R.id.tv_noFinishMoney, "field 'tvNoFinishMoney'");
    // The refresh container is cast to the custom MySwipeRefreshLayout type, which is the type the
    // activity field declares.
    target.newhomepageSwipeRefresh = (MySwipeRefreshLayout) finder.findRequiredView(source, R.id.newhomepage_swipeRefresh, "field 'newhomepageSwipeRefresh'");
    target.tvShouldReceive = (TextView) finder.findRequiredView(source, R.id.tv_shouldReceive, "field 'tvShouldReceive'");
    target.tvWaitDoEarlyWarning = (TextView) finder.findRequiredView(source, R.id.tv_waitDo_earlyWarning, "field 'tvWaitDoEarlyWarning'");
    // This view and ll_waitDo_earlyWarning below are the two click sources the activity opens for
    // a result.
    view = finder.findRequiredView(source, R.id.tv_lookMore_earlyWarning, "field 'tvLookMoreEarlyWarning' and method 'onViewClicked'");
    target.tvLookMoreEarlyWarning = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_waitDo_earlyWarning, "field 'llWaitDoEarlyWarning' and method 'onViewClicked'");
    target.llWaitDoEarlyWarning = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // These three rows are looked up only to attach listeners; the activity declares no field for
    // them, so nothing is cast or stored.
    view = finder.findRequiredView(source, R.id.ll_today, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_This_month, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_this_year, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Clears the same 24 fields that inject assigned. The click listeners stay on the views; only
   * the activity's references are dropped.
   */
  public static void reset(NDataAnalysisActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvTodayWarning = null;
    target.tvToMonthWarning = null;
    target.tvToYearWarning = null;
    target.llPaymentCount = null;
    target.mProgressBar1 = null;
    target.mProgressBar2 = null;
    target.tvAmountReceived = null;
    target.mProgressBar3 = null;
    target.tvAgencyPayment = null;
    target.llAgentPaymentCount = null;
    target.tvDate = null;
    target.pieChart1 = null;
    target.tvFinishNumber = null;
    target.tvNoFinishNumber = null;
    target.pieChart2 = null;
    target.tvFinishMoney = null;
    target.tvNoFinishMoney = null;
    target.newhomepageSwipeRefresh = null;
    target.tvShouldReceive = null;
    target.tvWaitDoEarlyWarning = null;
    target.tvLookMoreEarlyWarning = null;
    target.llWaitDoEarlyWarning = null;
  }
}
