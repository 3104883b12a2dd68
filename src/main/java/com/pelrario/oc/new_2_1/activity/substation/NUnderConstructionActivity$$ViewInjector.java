/*
 * Binds the back and title views of the under-construction screen to the activity, wires the back
 * button to onViewClicked(), and lets reset clear both fields.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NUnderConstructionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NUnderConstructionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The listener calls the no-argument onViewClicked, so the clicked view is not passed
          // along.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NUnderConstructionActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
  }
}
