/*
 * Binds the fragment's views from a layout by id and routes their clicks into the fragment. inject
 * stores each required view in its field on the target and gives the clickable ones a listener
 * that forwards the clicked view to the target's onViewClicked. reset undoes the field assignments
 * when the fragment's view goes away. inject must run after the layout exists and before any field
 * is used; reset must run once the views are no longer needed.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NAddBackHeadquartersFragment$$ViewInjector {
  /**
   * Each view is looked up with findRequiredView, so a layout that lacks any of these ids fails
   * here and not later at first use. The quoted string names the field or method the view is bound
   * for and appears in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.fragment.main.NAddBackHeadquartersFragment target, Object source) {
    target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
    View view;
    view = finder.findRequiredView(source, R.id.add_select, "field 'addSelect' and method 'onViewClicked'");
    target.addSelect = (Button) view;
    // Every listener passes the clicked view itself, so a single onViewClicked can tell the
    // buttons apart by switching on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.back_select, "field 'backSelect' and method 'onViewClicked'");
    target.backSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.stationNameHint = (EditText) finder.findRequiredView(source, R.id.station_name_hint, "field 'stationNameHint'");
    target.recordNum = (TextView) finder.findRequiredView(source, R.id.record_num, "field 'recordNum'");
    target.appendStr = (TextView) finder.findRequiredView(source, R.id.append_str, "field 'appendStr'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
    target.timeEnd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.appendHint = (TextView) finder.findRequiredView(source, R.id.append_hint, "field 'appendHint'");
    target.hint = (LinearLayout) finder.findRequiredView(source, R.id.hint, "field 'hint'");
    // The derive and select views are bound only for their clicks and are kept in no field, so
    // reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.derive, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Nulls every field that inject assigned. The click listeners are not removed; they stay on the
   * views and drop away with them.
   */
  public static void reset(com.pelrario.oc.new_2_1.fragment.main.NAddBackHeadquartersFragment target) {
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
    target.hint = null;
  }
}
