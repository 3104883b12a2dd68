/*
 * Binds the capital-flow detail screen's views to the activity's fields, and wires the back view's
 * click to the activity's handler. inject looks up each id in the given source, casts the result
 * to the field's type and stores it on the target. Because every lookup is required, inject must
 * run after the layout holding these ids has been set. reset later clears the same fields so the
 * activity no longer holds the views.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NCapitalDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NCapitalDetailsActivity target, Object source) {
    View view;
    // The description names both the field and the method, so a failed required lookup can report
    // which binding lacked its view.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener captures the final target and forwards each click, with the clicked view, to
    // onViewClicked, which switches on that view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.dealTimeStr = (TextView) finder.findRequiredView(source, R.id.deal_time_str, "field 'dealTimeStr'");
    target.runningIdStr = (TextView) finder.findRequiredView(source, R.id.running_id_str, "field 'runningIdStr'");
    target.dealNameStr = (TextView) finder.findRequiredView(source, R.id.deal_name_str, "field 'dealNameStr'");
    target.dealAccountStr = (TextView) finder.findRequiredView(source, R.id.deal_account_str, "field 'dealAccountStr'");
    target.dealMoneyStr = (TextView) finder.findRequiredView(source, R.id.deal_money_str, "field 'dealMoneyStr'");
    target.balanceStr = (TextView) finder.findRequiredView(source, R.id.balance_str, "field 'balanceStr'");
    target.dealTypeStr = (TextView) finder.findRequiredView(source, R.id.deal_type_str, "field 'dealTypeStr'");
    target.dealPlaceStr = (TextView) finder.findRequiredView(source, R.id.deal_place_str, "field 'dealPlaceStr'");
    target.dealStateStr = (TextView) finder.findRequiredView(source, R.id.deal_state_str, "field 'dealStateStr'");
    target.relevanceStr = (TextView) finder.findRequiredView(source, R.id.relevance_str, "field 'relevanceStr'");
    target.updateTimeStr = (TextView) finder.findRequiredView(source, R.id.update_time_str, "field 'updateTimeStr'");
    target.bot = (ConstraintLayout) finder.findRequiredView(source, R.id.bot, "field 'bot'");
    target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
  }

  /**
   * Nulls all fifteen fields that inject assigned. The click listener stays set on the back view.
   */
  public static void reset(NCapitalDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.dealTimeStr = null;
    target.runningIdStr = null;
    target.dealNameStr = null;
    target.dealAccountStr = null;
    target.dealMoneyStr = null;
    target.balanceStr = null;
    target.dealTypeStr = null;
    target.dealPlaceStr = null;
    target.dealStateStr = null;
    target.relevanceStr = null;
    target.updateTimeStr = null;
    target.bot = null;
    target.dataRec = null;
  }
}
