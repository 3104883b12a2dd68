/*
 * Binds the late-fee screen's six view fields to its activity and routes the clicks of four views
 * to onViewClicked; reset clears those six fields.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStationLateDeliveryGoldOutletActivity$$ViewInjector {
  /**
   * Each view is found with findRequiredView, which fails and names the given field or method when
   * the id is absent, then is cast to the field's type. Back, start date and end date each get
   * both a field and a listener that passes the clicked view on.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NStationLateDeliveryGoldOutletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
    target.timeEnd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
    // select has only a listener and no field, so reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the view references held in the activity; the listeners stay attached to the views.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.station.NStationLateDeliveryGoldOutletActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.queryHint = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.dataRcy = null;
  }
}
