/*
 * Binds the return-supplement screen's views to the fields of NReturnSupplementActivity and sends
 * their clicks to one handler. inject looks up each view by id in source through the ButterKnife
 * Finder, casts it to TextView and stores it in the matching field. Six views get a listener that
 * forwards to target.onViewClicked: back, stop time, final time, the two status pickers and
 * submit. reset clears the nine stored fields.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NReturnSupplementActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * or method in that failure's message, so renaming a field or id means keeping this text and the
   * layout in step.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NReturnSupplementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // Every listener passes the clicked view itself, so onViewClicked must tell the six sources
    // apart by getId().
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
    view = finder.findRequiredView(source, R.id.time_back_str, "field 'timeBackStr'");
    target.timeBackStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.win_number_str, "field 'winNumberStr'");
    target.winNumberStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.name_str, "field 'nameStr'");
    target.nameStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.stop_time_str, "field 'stopTimeStr' and method 'onViewClicked'");
    target.stopTimeStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.finally_time_str, "field 'finallyTimeStr' and method 'onViewClicked'");
    target.finallyTimeStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.condition_list, "field 'conditionList' and method 'onViewClicked'");
    target.conditionList = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.late_delivery_list, "field 'lateDeliveryList' and method 'onViewClicked'");
    target.lateDeliveryList = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // submit is bound only for its click and no field keeps it, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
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
   * reset drops the activity's references to the nine views bound in inject. It undoes only the
   * field assignments, not the click listeners.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.station.NReturnSupplementActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.timeBackStr = null;
    target.winNumberStr = null;
    target.nameStr = null;
    target.stopTimeStr = null;
    target.finallyTimeStr = null;
    target.conditionList = null;
    target.lateDeliveryList = null;
  }
}
