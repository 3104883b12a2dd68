/*
 * Binds the outlet-detail screen's views for its activity. inject looks up each required id in
 * source, casts it and stores it on target, and wires tv_back, tv_refuse and tv_adopt so their
 * clicks reach target.onViewClicked, which branches on the view id. reset nulls the twelve stored
 * view fields and leaves the listeners on the views.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NConfigurationOutletDActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NConfigurationOutletDActivity target, Object source) {
    View view;
    // tv_back is stored as tvBack and also used as a click source.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // These eight text views only receive values the activity sets from its intent extras; none of
    // them is clickable.
    view = finder.findRequiredView(source, R.id.deal_time_str, "field 'dealTimeStr'");
    target.dealTimeStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.running_id_str, "field 'runningIdStr'");
    target.runningIdStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.deal_name_str, "field 'dealNameStr'");
    target.dealNameStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.deal_account_str, "field 'dealAccountStr'");
    target.dealAccountStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.trading_name_str, "field 'tradingNameStr'");
    target.tradingNameStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.transaction_channel_str, "field 'transactionChannelStr'");
    target.transactionChannelStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
    target.stateStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_str, "field 'timeStr'");
    target.timeStr = (TextView) view;
    // Stored so the activity can switch its visibility by the item's status.
    view = finder.findRequiredView(source, R.id.ll_To_examine, "field 'llToExamine'");
    target.llToExamine = (LinearLayout) view;
    // Stored so the activity can relabel it when type is 1.
    view = finder.findRequiredView(source, R.id.fuf, "field 'fuf'");
    target.fuf = (TextView) view;
    // tv_refuse and tv_adopt are not kept on target; onViewClicked turns their clicks into a
    // refuse or adopt request.
    view = finder.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_adopt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Mirrors the twelve field assignments in inject; the click listeners stay attached to the
   * views.
   */
  public static void reset(NConfigurationOutletDActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.dealTimeStr = null;
    target.runningIdStr = null;
    target.dealNameStr = null;
    target.dealAccountStr = null;
    target.tradingNameStr = null;
    target.transactionChannelStr = null;
    target.stateStr = null;
    target.timeStr = null;
    target.llToExamine = null;
    target.fuf = null;
  }
}
