/*
 * Binds the activity's views from a finder source: inject looks up each required view by id,
 * stores the text views on the target's fields, and routes clicks on the back and submit views to
 * the target's single onViewClicked handler. reset clears those fields again. inject must run
 * before anything reads the fields.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NPingZApplyActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final NPingZApplyActivity target, Object source) {
    View view;
    // The description string names both the field and the method, so a failed required lookup
    // reports what the id was bound to. This one view fills tvBack and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          // Back and submit share one handler, which tells them apart by the clicked view's id.
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.stationStr = (TextView) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
    target.winStr = (TextView) finder.findRequiredView(source, R.id.win_str, "field 'winStr'");
    target.outletStr = (TextView) finder.findRequiredView(source, R.id.outlet_str, "field 'outletStr'");
    target.applyStr = (TextView) finder.findRequiredView(source, R.id.apply_str, "field 'applyStr'");
    target.pointStr = (TextView) finder.findRequiredView(source, R.id.point_str, "field 'pointStr'");
    target.balanceStr = (TextView) finder.findRequiredView(source, R.id.balance_str, "field 'balanceStr'");
    target.stopTimeStr = (TextView) finder.findRequiredView(source, R.id.stop_time_str, "field 'stopTimeStr'");
    target.finallyTimeStr = (TextView) finder.findRequiredView(source, R.id.finally_time_str, "field 'finallyTimeStr'");
    target.finallyPayStr = (TextView) finder.findRequiredView(source, R.id.finally_pay_str, "field 'finallyPayStr'");
    target.lateGodStr = (TextView) finder.findRequiredView(source, R.id.late_god_str, "field 'lateGodStr'");
    // The submit view only gets a listener and is stored in no field, so reset has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all twelve fields that inject sets; the click listeners already attached to the views
   * are not removed.
   */
  public static void reset(NPingZApplyActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.stationStr = null;
    target.winStr = null;
    target.outletStr = null;
    target.applyStr = null;
    target.pointStr = null;
    target.balanceStr = null;
    target.stopTimeStr = null;
    target.finallyTimeStr = null;
    target.finallyPayStr = null;
    target.lateGodStr = null;
  }
}
