/*
 * Binds the balance details screen's views. inject looks up each required view by id in source,
 * casts it to the field's type and stores it on the target. It also routes clicks on the back view
 * to onViewClicked. reset clears those fields so the screen drops its view references.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NBalanceDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NBalanceDetailsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and this description string names the field
    // and method in the error.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_recy, "field 'contentRecy'");
    target.contentRecy = (RecyclerView) view;
  }

  /**
   * After this call all four bound fields are null.
   */
  public static void reset(NBalanceDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.balance = null;
    target.contentRecy = null;
  }
}
