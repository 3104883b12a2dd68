/*
 * Binds the outlet-import screen's views to fields of NStationOutletImportActivity. inject looks
 * up each required view by id in source and casts it into its field. It attaches listeners that
 * forward clicks to target.onViewClicked only for tv_back and query. reset nulls the six fields
 * again.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NStationOutletImportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NStationOutletImportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two text inputs and the hint are bound as fields only, with no listener; their text is
    // read when a request is built.
    target.windowNo = (EditText) finder.findRequiredView(source, R.id.window_no, "field 'windowNo'");
    target.outletName = (EditText) finder.findRequiredView(source, R.id.outlet_name, "field 'outletName'");
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.dataRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    // The query button gets only a click listener and is not stored on the target.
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
   * Clears the field references only; the listeners on tv_back and query are left as they are.
   */
  public static void reset(NStationOutletImportActivity target) {
    target.tvBack = null;
    target.windowNo = null;
    target.outletName = null;
    target.queryHint = null;
    target.tvTitle = null;
    target.dataRec = null;
  }
}
