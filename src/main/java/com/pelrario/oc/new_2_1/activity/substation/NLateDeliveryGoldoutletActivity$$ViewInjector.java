/*
 * Binds the activity's back button, hint text and list view into its fields by resource id, and
 * sends back-button clicks to onViewClicked; reset clears the same three fields.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NLateDeliveryGoldoutletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NLateDeliveryGoldoutletActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
  }

  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NLateDeliveryGoldoutletActivity target) {
    target.tvBack = null;
    target.queryHint = null;
    target.dataRcy = null;
  }
}
