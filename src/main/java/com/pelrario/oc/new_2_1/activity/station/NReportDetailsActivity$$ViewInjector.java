/*
 * Connects the fields of NReportDetailsActivity to the views of its layout and releases them
 * again. inject finds each of the 26 ids in source with findRequiredView, casts the result to
 * TextView or LinearLayout to match the field, and stores it. reset sets each of those same fields
 * back to null. Only the back view gets a click listener, which forwards to onViewClicked.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NReportDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NReportDetailsActivity target, Object source) {
    View view;
    // The description string names the field and method that needed this id, for the failure
    // findRequiredView raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // Each cast throws ClassCastException if the layout puts a different view type under the id.
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.depot, "field 'depot'");
    target.depot = (TextView) view;
    view = finder.findRequiredView(source, R.id.station, "field 'station'");
    target.station = (TextView) view;
    view = finder.findRequiredView(source, R.id.station_ipt, "field 'stationIpt'");
    target.stationIpt = (TextView) view;
    view = finder.findRequiredView(source, R.id.reversal, "field 'reversal'");
    target.reversal = (TextView) view;
    view = finder.findRequiredView(source, R.id.upload_time, "field 'uploadTime'");
    target.uploadTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.qian_str, "field 'qianStr'");
    target.qianStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.first, "field 'first'");
    target.first = (TextView) view;
    view = finder.findRequiredView(source, R.id.direct_connection, "field 'directConnection'");
    target.directConnection = (TextView) view;
    view = finder.findRequiredView(source, R.id.transfer_time, "field 'transferTime'");
    target.transferTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.wecat, "field 'wecat'");
    target.wecat = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.bank = (TextView) view;
    view = finder.findRequiredView(source, R.id.subtotal, "field 'subtotal'");
    target.subtotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.ry_str, "field 'ryStr'");
    target.ryStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.end, "field 'end'");
    target.end = (TextView) view;
    view = finder.findRequiredView(source, R.id.ljqj, "field 'ljqj'");
    target.ljqj = (TextView) view;
    view = finder.findRequiredView(source, R.id.ljqjand, "field 'ljqjand'");
    target.ljqjand = (TextView) view;
    view = finder.findRequiredView(source, R.id.ICBC, "field 'ICBC'");
    target.ICBC = (TextView) view;
    // The four title bindings are LinearLayouts that the activity shows or hides as whole rows;
    // the other 22 are TextViews.
    view = finder.findRequiredView(source, R.id.depot_title, "field 'depotTitle'");
    target.depotTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.station_title, "field 'stationTitle'");
    target.stationTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.subtotal_title, "field 'subtotalTitle'");
    target.subtotalTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.total_title, "field 'totalTitle'");
    target.totalTitle = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject assigned, so a field added to inject needs a matching
   * line here.
   */
  public static void reset(NReportDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.time = null;
    target.companyName = null;
    target.depot = null;
    target.station = null;
    target.stationIpt = null;
    target.reversal = null;
    target.uploadTime = null;
    target.qianStr = null;
    target.first = null;
    target.directConnection = null;
    target.transferTime = null;
    target.wecat = null;
    target.bank = null;
    target.subtotal = null;
    target.total = null;
    target.ryStr = null;
    target.end = null;
    target.ljqj = null;
    target.ljqjand = null;
    target.ICBC = null;
    target.depotTitle = null;
    target.stationTitle = null;
    target.subtotalTitle = null;
    target.totalTitle = null;
  }
}
