/*
 * Wires the views of NReceivableDetailsAllActivity. inject looks up each layout view by its
 * resource id in the source, casts it to TextView and stores it in the matching field of the
 * target. reset sets the same fields back to null. The only listener goes on the back view and
 * forwards to onViewClicked. inject must run before the activity touches any of these fields,
 * which its onCreate does through ButterKnife.inject.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NReceivableDetailsAllActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NReceivableDetailsAllActivity target, Object source) {
    View view;
    // The description string names the field and method being bound, and ButterKnife puts it in
    // the error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // Each click passes the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.dealTimeStr = (TextView) finder.findRequiredView(source, R.id.deal_time_str, "field 'dealTimeStr'");
    target.runningIdStr = (TextView) finder.findRequiredView(source, R.id.running_id_str, "field 'runningIdStr'");
    target.dealNameStr = (TextView) finder.findRequiredView(source, R.id.deal_name_str, "field 'dealNameStr'");
    target.dealAccountStr = (TextView) finder.findRequiredView(source, R.id.deal_account_str, "field 'dealAccountStr'");
    target.tradingNameStr = (TextView) finder.findRequiredView(source, R.id.trading_name_str, "field 'tradingNameStr'");
    target.transactionChannelStr = (TextView) finder.findRequiredView(source, R.id.transaction_channel_str, "field 'transactionChannelStr'");
    target.dealMoneyStr = (TextView) finder.findRequiredView(source, R.id.deal_money_str, "field 'dealMoneyStr'");
    target.balanceStr = (TextView) finder.findRequiredView(source, R.id.balance_str, "field 'balanceStr'");
    target.dealTypeStr = (TextView) finder.findRequiredView(source, R.id.deal_type_str, "field 'dealTypeStr'");
    target.dealPlaceStr = (TextView) finder.findRequiredView(source, R.id.deal_place_str, "field 'dealPlaceStr'");
    target.dealStateStr = (TextView) finder.findRequiredView(source, R.id.deal_state_str, "field 'dealStateStr'");
    target.relevanceStr = (TextView) finder.findRequiredView(source, R.id.relevance_str, "field 'relevanceStr'");
  }

  /**
   * Nulls all fourteen fields that inject assigned; the click listener on the back view is not
   * removed here.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.station.NReceivableDetailsAllActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.dealTimeStr = null;
    target.runningIdStr = null;
    target.dealNameStr = null;
    target.dealAccountStr = null;
    target.tradingNameStr = null;
    target.transactionChannelStr = null;
    target.dealMoneyStr = null;
    target.balanceStr = null;
    target.dealTypeStr = null;
    target.dealPlaceStr = null;
    target.dealStateStr = null;
    target.relevanceStr = null;
  }
}
