/*
 * Binds the error-apply screen's views to the activity's fields by resource id and wires up click
 * handling. inject looks up each required view in the source, casts it to the field's type, and
 * adds a listener to the back text, the right-side text and the apply button. Each listener
 * forwards the click to the activity's onViewClicked. reset sets all eight fields back to null so
 * the activity no longer holds the views.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NStationErrorApplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NStationErrorApplyActivity target, Object source) {
    View view;
    // The description string names the field and the method, so findRequiredView can report which
    // binding failed when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.data_rec, "field 'recordRec'");
    // The pull-to-refresh wrapper is stored here rather than its inner ListView; the activity
    // reaches the list through getRefreshableView.
    target.recordRec = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.dr, "field 'dr'");
    target.dr = (TextView) view;
    view = finder.findRequiredView(source, R.id.sq, "field 'sq'");
    target.sq = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_bt, "field 'applyBt' and method 'onViewClicked'");
    target.applyBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.record, "field 'record'");
    target.record = (LinearLayout) view;
  }

  public static void reset(NStationErrorApplyActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.recordRec = null;
    target.dr = null;
    target.sq = null;
    target.applyBt = null;
    target.record = null;
  }
}
