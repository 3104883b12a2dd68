/*
 * Wires the views of NRefundDetailsActivity to its fields, and clears them again. inject looks up
 * each required view in source by its layout id, casts it to the field's type and stores it on the
 * target. Four views (tv_back, submit, ok and no) also get a click listener that forwards the
 * click to target.onViewClicked. reset sets every field that inject fills back to null.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NRefundDetailsActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string if the id is not in source. That
   * string names the field and, for clickable views, the method too. Each cast throws
   * ClassCastException if the layout declares a different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final NRefundDetailsActivity target, Object source) {
    View view;
    // The looked-up view is kept in the local view so it can be both cast into the field and given
    // a listener, without a second lookup.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The anonymous listener captures the final target and passes the clicked view through, so
    // onViewClicked can tell the four buttons apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.stationStr = (TextView) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
    target.winStr = (TextView) finder.findRequiredView(source, R.id.win_str, "field 'winStr'");
    target.applyStr = (TextView) finder.findRequiredView(source, R.id.apply_str, "field 'applyStr'");
    target.pointStr = (TextView) finder.findRequiredView(source, R.id.point_str, "field 'pointStr'");
    target.balanceStr = (TextView) finder.findRequiredView(source, R.id.balance_str, "field 'balanceStr'");
    target.stopTimeStr = (TextView) finder.findRequiredView(source, R.id.stop_time_str, "field 'stopTimeStr'");
    target.finallyTimeStr = (TextView) finder.findRequiredView(source, R.id.finally_time_str, "field 'finallyTimeStr'");
    target.finallyPayStr = (TextView) finder.findRequiredView(source, R.id.finally_pay_str, "field 'finallyPayStr'");
    target.lateGodStr = (TextView) finder.findRequiredView(source, R.id.late_god_str, "field 'lateGodStr'");
    target.applyTimeStr = (TextView) finder.findRequiredView(source, R.id.apply_time_str, "field 'applyTimeStr'");
    target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    // Same pattern as tv_back: the view is stored as a Button, and its clicks are sent to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.czLayout = (LinearLayout) finder.findRequiredView(source, R.id.cz_layout, "field 'czLayout'");
    target.refuseReason = (TextView) finder.findRequiredView(source, R.id.refuse_reason, "field 'refuseReason'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.edit = (EditText) finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.okIcon = (ImageView) finder.findRequiredView(source, R.id.ok_icon, "field 'okIcon'");
    target.noIcon = (ImageView) finder.findRequiredView(source, R.id.no_icon, "field 'noIcon'");
  }

  /**
   * Nulls the 21 fields that inject assigned, so the activity no longer holds the views. The click
   * listeners stay attached to the views themselves. Calling any field-using method after reset
   * would dereference null.
   */
  public static void reset(NRefundDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.stationStr = null;
    target.winStr = null;
    target.applyStr = null;
    target.pointStr = null;
    target.balanceStr = null;
    target.stopTimeStr = null;
    target.finallyTimeStr = null;
    target.finallyPayStr = null;
    target.lateGodStr = null;
    target.applyTimeStr = null;
    target.dataRec = null;
    target.submit = null;
    target.czLayout = null;
    target.refuseReason = null;
    target.ok = null;
    target.no = null;
    target.edit = null;
    target.okIcon = null;
    target.noIcon = null;
  }
}
