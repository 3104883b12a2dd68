/*
 * Wires the activity's layout to its fields and click handling. inject looks up each view by id,
 * casts it into the matching field of the target activity, and attaches a click listener to eight
 * of them that forwards the clicked view to target.onViewClicked. That method then switches on the
 * view id. reset undoes only the field assignments, so the activity must not touch those fields
 * after it runs.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NAddBackHeadquartersActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, and the quoted text names the field or method so a
   * missing id can be reported against it. The cast after each lookup must match the view type
   * declared in the layout, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final NAddBackHeadquartersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // Every listener attached here calls the same onViewClicked with the clicked view, so adding a
    // clickable view needs both a listener here and a matching case in that switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
    target.recordRec = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.add_select, "field 'addSelect' and method 'onViewClicked'");
    target.addSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_select, "field 'backSelect' and method 'onViewClicked'");
    target.backSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.station_name_hint, "field 'stationNameHint'");
    target.stationNameHint = (EditText) view;
    view = finder.findRequiredView(source, R.id.record_num, "field 'recordNum'");
    target.recordNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.append_str, "field 'appendStr'");
    target.appendStr = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.append_hint, "field 'appendHint'");
    target.appendHint = (TextView) view;
    // The derive and select views get only a listener and are stored in no field, which is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.derive, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
   * Nulls the twelve fields that inject assigned, and the activity calls this through
   * ButterKnife.reset in onDestroy. The listeners stay attached to the views, so only the field
   * references are released.
   */
  public static void reset(NAddBackHeadquartersActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.recordRec = null;
    target.addSelect = null;
    target.backSelect = null;
    target.stationNameHint = null;
    target.recordNum = null;
    target.appendStr = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.change = null;
    target.appendHint = null;
  }
}
