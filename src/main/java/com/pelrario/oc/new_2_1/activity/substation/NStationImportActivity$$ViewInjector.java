/*
 * Binds the station-import screen's views to fields of NStationImportActivity and routes their
 * clicks back to it. inject looks up each required view by id in source and casts it into the
 * matching field. For tv_back, time_start, station_name and query it also attaches a listener that
 * forwards the clicked view to target.onViewClicked, which then switches on the view's id. reset
 * nulls the six fields that inject set.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStationImportActivity$$ViewInjector {
  /**
   * The description string given to findRequiredView names the field and method that the view is
   * looked up for.
   */
  public static void inject(ButterKnife.Finder finder, final NStationImportActivity target, Object source) {
    View view;
    // The same local view is reused, so the cast into the field and the listener both act on the
    // view just found.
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
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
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
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.importRcy = (RecyclerView) finder.findRequiredView(source, R.id.import_rcy, "field 'importRcy'");
    // The query button gets no field, only the click listener, so the activity never holds a
    // reference to it.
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
   * Clears only the field references; the listeners set by inject stay on the views themselves.
   */
  public static void reset(NStationImportActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.timeStart = null;
    target.stationName = null;
    target.queryHint = null;
    target.importRcy = null;
  }
}
