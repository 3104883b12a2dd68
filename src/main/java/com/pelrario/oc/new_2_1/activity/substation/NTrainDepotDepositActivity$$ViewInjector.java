/*
 * Binds the deposit screen's views to the fields of NTrainDepotDepositActivity and wires its
 * clickable views to that activity's single onViewClicked handler. inject looks up each id in
 * source through the ButterKnife Finder, casts the view to the field's declared type and stores
 * it. reset later nulls those same fields. inject has to run after the layout is in place, because
 * every lookup is required.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NTrainDepotDepositActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a missing id stops the binding with the quoted
   * description naming the field or method. The casts follow the declared field types, so a layout
   * view of another class fails here rather than at first use.
   */
  public static void inject(ButterKnife.Finder finder, final NTrainDepotDepositActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // view is reused for each view that needs both a field and a click listener, so the listener
    // goes onto the same object that was just stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // Each listener passes the clicked view on unchanged. onViewClicked tells the sources apart by
    // view id, which is why all nine listeners can share one target method.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // dataRec is the pull-to-refresh wrapper; the activity takes its inner ListView from it for
    // the adapter and the row clicks.
    target.dataRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    target.data = (HorizontalScrollView) finder.findRequiredView(source, R.id.data, "field 'data'");
    target.company = (TextView) finder.findRequiredView(source, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'onViewClicked'");
    target.companyName = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.depot_name, "field 'depotName' and method 'onViewClicked'");
    target.depotName = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.station_name, "field 'stationName' and method 'onViewClicked'");
    target.stationName = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_confirmed, "field 'noConfirmed' and method 'onViewClicked'");
    target.noConfirmed = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmed, "field 'confirmed' and method 'onViewClicked'");
    target.confirmed = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // selectTitle is stored as a plain View with no cast, matching its field type.
    target.selectTitle = finder.findRequiredView(source, R.id.select_title, "field 'selectTitle'");
    target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
    target.allSelectBg = (LinearLayout) finder.findRequiredView(source, R.id.all_select_bg, "field 'allSelectBg'");
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.windowNo = (EditText) finder.findRequiredView(source, R.id.window_no, "field 'windowNo'");
    // all_bt, batch_ok and query get a listener but no field, so the activity holds no reference
    // to these three views.
    view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.query, "method 'onViewClicked'");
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
   * Clears only the fields that inject set. The click listeners stay on the views, and the three
   * listener-only views have nothing to clear here.
   */
  public static void reset(NTrainDepotDepositActivity target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.dataRec = null;
    target.data = null;
    target.company = null;
    target.companyName = null;
    target.depotName = null;
    target.stationName = null;
    target.noConfirmed = null;
    target.confirmed = null;
    target.selectTitle = null;
    target.allSelect = null;
    target.allSelectBg = null;
    target.queryHint = null;
    target.windowNo = null;
  }
}
