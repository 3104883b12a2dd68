/*
 * Connects NOldRemitActivity's fields to the views in its layout and sends clicks from five of
 * those views to the single onViewClicked handler. inject looks up each id in source, casts it,
 * and stores it on the target; reset clears the six stored references. The activity's own switch
 * on the view id decides what each click does.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NOldRemitActivity$$ViewInjector {
  /**
   * The description string passed to findRequiredView names the field or method being bound, so a
   * missing id can be reported against it.
   */
  public static void inject(ButterKnife.Finder finder, final NOldRemitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The same looked-up view is both stored as a field and given a listener, because tvBack,
    // timeStart and timeEnd need both.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
    target.timeEnd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.winNumberStart = (EditText) finder.findRequiredView(source, R.id.win_number_start, "field 'winNumberStart'");
    // all_bt and select only get a click listener and no field, which is why reset does not touch
    // them.
    view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets only the six stored view fields to null; listeners already attached to the views are left
   * in place.
   */
  public static void reset(NOldRemitActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.recordRec = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.winNumberStart = null;
  }
}
