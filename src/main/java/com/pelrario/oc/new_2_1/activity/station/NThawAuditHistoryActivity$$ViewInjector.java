/*
 * Binds the views of NThawAuditHistoryActivity by resource id and wires their clicks. inject looks
 * up each view in source through the finder, casts it into the matching target field, and attaches
 * a listener that forwards the click to target.onViewClicked; reset nulls the six view fields
 * again.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NThawAuditHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NThawAuditHistoryActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the text names the field and
    // method that needed it for that error.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (android.widget.TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvRightText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.recordRec = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (android.widget.TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
    target.timeEnd = (android.widget.TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The select view is only made clickable; no field stores it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Clears only the six fields bound in inject; the click listeners set there stay on the views.
   */
  public static void reset(NThawAuditHistoryActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.recordRec = null;
    target.timeStart = null;
    target.timeEnd = null;
  }
}
