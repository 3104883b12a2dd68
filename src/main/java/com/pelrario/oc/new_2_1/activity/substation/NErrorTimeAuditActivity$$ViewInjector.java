/*
 * Binds NErrorTimeAuditActivity to its layout. inject looks up each view by id in source and casts
 * it into the matching field of target. Clickable views also get a listener that forwards to
 * target.onViewClicked, where a switch on the view id tells them apart. reset undoes the field
 * half by nulling the stored view references. inject must run after the layout is set, because
 * every lookup is required and a missing id stops binding with the description string as the error
 * text.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NErrorTimeAuditActivity$$ViewInjector {
  /**
   * The reusable local view serves views that need both a field and a click listener; views that
   * are only stored, such as tvTitle and recordRec, are cast straight into their field.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NErrorTimeAuditActivity target, Object source) {
    View view;
    // The description names both the field and the method bound here, so a missing tv_back id
    // produces an error that says what was being bound.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'recordRec'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
    target.timeEnd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.depot_name, "field 'depotName' and method 'onViewClicked'");
    target.depotName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'onViewClicked'");
    target.companyName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    target.allSelectBg = (LinearLayout) finder.findRequiredView(source, R.id.all_select_bg, "field 'allSelectBg'");
    target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
    // select, batch_ok, batch_no and all_bt get only a listener and no field, so the activity
    // reaches them only through the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.batch_no, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears just the nine fields that inject assigned; listeners stay attached to their views, and
   * the four listener-only views have no field to clear.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NErrorTimeAuditActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.recordRec = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.depotName = null;
    target.companyName = null;
    target.allSelectBg = null;
    target.allSelect = null;
  }
}
