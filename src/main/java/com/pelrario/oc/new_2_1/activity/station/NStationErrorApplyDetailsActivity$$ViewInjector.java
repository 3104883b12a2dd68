/*
 * Binds the details screen's nine text views to the activity's fields by resource id. Only the
 * back text gets a click listener, which forwards clicks to onViewClicked, and reset sets every
 * bound field back to null.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStationErrorApplyDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NStationErrorApplyDetailsActivity target, Object source) {
    View view;
    // The description names the field and the method, so a missing id can be reported against this
    // binding.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The remaining views come from the record-detail layout; the activity only sets their text,
    // so they need no listeners.
    view = finder.findRequiredView(source, R.id.time_str, "field 'timeStr'");
    target.timeStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
    target.stationStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.group_str, "field 'groupStr'");
    target.groupStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_str, "field 'applyStr'");
    target.applyStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.import_str, "field 'importStr'");
    target.importStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.ok_time_str, "field 'okTimeStr'");
    target.okTimeStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.ok_time_hint, "field 'okTimeHint'");
    target.okTimeHint = (TextView) view;
  }

  public static void reset(NStationErrorApplyDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.timeStr = null;
    target.stationStr = null;
    target.groupStr = null;
    target.applyStr = null;
    target.importStr = null;
    target.okTimeStr = null;
    target.okTimeHint = null;
  }
}
