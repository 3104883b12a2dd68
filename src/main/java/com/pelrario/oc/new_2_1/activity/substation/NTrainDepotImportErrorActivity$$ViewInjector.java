/*
 * Binds the import-correction screen's views to the activity fields: each view is looked up by id
 * in the source and cast to its field's type, and five views get click listeners that all forward
 * to the activity's single onViewClicked(View). inject must run after the layout is set so the
 * lookups succeed, and reset later clears the field references.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NTrainDepotImportErrorActivity$$ViewInjector {
  /**
   * Each findRequiredView call resolves one id and, in ButterKnife, throws IllegalStateException
   * if the view is absent, using the quoted description in the message. Every listener passes the
   * clicked view through, so onViewClicked tells the buttons apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NTrainDepotImportErrorActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.queryHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.station_name_hint, "field 'stationNameHint'");
    target.stationNameHint = (EditText) view;
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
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
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
    target.dataRcy = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The select button only gets a listener and no field, because the activity never reads it.
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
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

  /**
   * Nulls only the injected fields; the click listeners stay attached to their views, and the
   * select button has no field to clear.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NTrainDepotImportErrorActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.queryHint = null;
    target.stationNameHint = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.dataRcy = null;
    target.tvRightText = null;
  }
}
