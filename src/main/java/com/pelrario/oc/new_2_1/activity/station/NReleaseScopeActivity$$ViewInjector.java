/*
 * Binds the views of NReleaseScopeActivity's layout to its fields and wires its clicks, and reset
 * undoes the field binding. inject looks up each id in source, casts the view to the field's type
 * and stores it. The back, select-all and confirm views each get a listener that forwards to
 * onViewClicked, which tells them apart by view id.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NReleaseScopeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NReleaseScopeActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names what needed the view in that failure.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.rec, "field 'rec'");
    target.rec = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.station_num, "field 'stationNum'");
    target.stationNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) view;
    // The select-all and confirm views are not kept in fields; only their clicks reach the
    // activity.
    view = finder.findRequiredView(source, R.id.all_select, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(NReleaseScopeActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.rec = null;
    target.stationNum = null;
    target.select = null;
    target.number = null;
  }
}
