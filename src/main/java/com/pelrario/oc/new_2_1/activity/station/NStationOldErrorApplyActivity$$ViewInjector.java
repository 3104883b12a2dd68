/*
 * Binds the history activity's views and click handlers by resource id, and can later clear them.
 * inject looks up each required view from the source, stores it in the matching field of the
 * target, and sends clicks on the back button, both date fields and the select button to the
 * target's single onViewClicked handler. reset clears the stored fields.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NStationOldErrorApplyActivity$$ViewInjector {
  /**
   * findRequiredView takes a description string naming the field and method, which the finder can
   * report if the id is not present in the source. Each clickable view is stored first and then
   * given a listener that forwards the clicked view to onViewClicked.
   */
  public static void inject(ButterKnife.Finder finder, final NStationOldErrorApplyActivity target, Object source) {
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
    target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'recordRec'");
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
    // The select view is only wired for clicks and is not kept in any field, so reset has nothing
    // to clear for it.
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
   * Only the field references are set to null; the click listeners set during inject stay on the
   * views.
   */
  public static void reset(NStationOldErrorApplyActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.recordRec = null;
    target.timeStart = null;
    target.timeEnd = null;
  }
}
