/*
 * Binds the add-outlet screen's views to the fields of NStationAddOutletActivity. inject finds
 * each required view by id in source and casts it to its field's type (TextView, RecyclerView or
 * EditText). The back and search views get listeners that forward to target.onViewClicked, which
 * tells them apart by id. reset clears the four fields.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStationAddOutletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NStationAddOutletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
    target.dataRcy = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
    target.stationStr = (EditText) view;
    // search is bound only for its click and has no field, so reset skips it.
    view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.pelrario.oc.new_2_1.activity.station.NStationAddOutletActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.dataRcy = null;
    target.stationStr = null;
  }
}
