/*
 * Binds each view id in the deposit screen's layout to the matching field of target and routes
 * clicks to the screen's onViewClicked. inject looks up every view in source through finder, casts
 * it to the field's declared type and stores it. Nine of the ids also get a listener that passes
 * the clicked view on, and onViewClicked tells them apart by id. reset sets the fifteen bound
 * fields back to null.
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

public class NSubstationDepositActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * or method in that error. Each cast throws if the layout holds a different widget type than the
   * field declares.
   */
  public static void inject(ButterKnife.Finder finder, final NSubstationDepositActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener forwards the clicked view itself, so one handler serves all nine ids by
    // switching on its getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    target.dataRec = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'onViewClicked'");
    target.companyName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.depot_name, "field 'depotName' and method 'onViewClicked'");
    target.depotName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.station_name, "field 'stationName' and method 'onViewClicked'");
    target.stationName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_confirmed, "field 'noConfirmed' and method 'onViewClicked'");
    target.noConfirmed = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmed, "field 'confirmed' and method 'onViewClicked'");
    target.confirmed = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_title, "field 'selectTitle'");
    // No cast here, because the field is declared as a plain View.
    target.selectTitle = view;
    view = finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
    target.allSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.all_select_bg, "field 'allSelectBg'");
    target.allSelectBg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.queryHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.window_no, "field 'windowNo'");
    target.windowNo = (EditText) view;
    // all_bt, batch_ok and query get only a click listener and no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.query, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all fifteen fields assigned in inject; the click listeners set there are left on their
   * views.
   */
  public static void reset(NSubstationDepositActivity target) {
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
