/*
 * Binds CompanySetA's back button and title by id, casting both to TextView, and forwards
 * back-button clicks to target.onClick. reset nulls the same two fields that inject sets.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class CompanySetA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompanySetA target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(CompanySetA target) {
    target.tvBack = null;
    target.tvTitle = null;
  }
}
