/*
 * Binds OneClickAuthorizationActivity's views by looking each required view up in the source and
 * casting it onto the activity's fields, and sends clicks on the back view to the activity's
 * onClick; reset sets the same four fields back to null.
 */
package com.pelrario.oc.contract;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class OneClickAuthorizationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.OneClickAuthorizationActivity target, Object source) {
    target.tvTitle = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    View view;
    // One lookup serves both the field and the click listener, so the view is kept in a local
    // before it is cast.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = ((TextView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.myTabLayout = ((TabLayout) finder.findRequiredView(source, R.id.myTab, "field 'myTabLayout'"));
    target.myViewPager = ((ViewPager) finder.findRequiredView(source, R.id.myView, "field 'myViewPager'"));
  }

  /**
   * Only the fields are cleared here; the listener set in inject stays on the view.
   */
  public static void reset(com.pelrario.oc.contract.OneClickAuthorizationActivity target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.myTabLayout = null;
    target.myViewPager = null;
  }
}
