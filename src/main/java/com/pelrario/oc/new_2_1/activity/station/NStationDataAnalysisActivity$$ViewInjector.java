/*
 * Binds NStationDataAnalysisActivity's back and title text views to their layout views and sends
 * clicks on the today, month and year warning entries to target.onViewClicked. reset later nulls
 * only the two text fields and leaves the click listeners on their views.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStationDataAnalysisActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so the layout must contain all five ids; the description
   * string names the field or method that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final NStationDataAnalysisActivity target, Object source) {
    target.tvBack = (TextView) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.yj_today, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yj_month, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yj_year, "method 'onViewClicked'");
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
   * Called through ButterKnife.reset from the activity's onDestroy.
   */
  public static void reset(NStationDataAnalysisActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
  }
}
