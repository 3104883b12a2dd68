/*
 * Binds OrganizeManageA's title and back views to its fields and adds listeners that send clicks
 * on both the back view and the search view to the activity's onClick.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class OrganizeManageA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.OrganizeManageA target, Object source) {
    target.tvTitle = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    View view;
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
    // The search view is looked up only so it can get a listener. No field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  public static void reset(com.pelrario.oc.contract.OrganizeManageA target) {
    target.tvTitle = null;
    target.tvBack = null;
  }
}
