/*
 * Binds the views of NHeadquartersOfficeTeamActivity's layout to its fields and wires the back
 * view's click to onViewClicked. inject must run after the layout is set, and reset clears the
 * same four fields.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NHeadquartersOfficeTeamActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NHeadquartersOfficeTeamActivity target, Object source) {
    View view;
    // findRequiredView looks each id up in source; the description string names the field and
    // method that depend on that id.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      })
      ;
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.stationRcy = (RecyclerView) finder.findRequiredView(source, R.id.station_rcy, "field 'stationRcy'");
  }

  /**
   * Nulls exactly the four fields inject assigns, so adding or removing a binding must be done in
   * both methods.
   */
  public static void reset(NHeadquartersOfficeTeamActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.name = null;
    target.stationRcy = null;
  }
}
