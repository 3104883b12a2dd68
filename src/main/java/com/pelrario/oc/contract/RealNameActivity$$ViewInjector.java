/*
 * Binds RealNameActivity's title-bar views and its credential grid, and routes clicks on the
 * right-hand text and the back view to onViewClicked(View), which branches on the view id; reset
 * clears the same four fields.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyGridView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RealNameActivity$$ViewInjector {
  /**
   * Each lookup is required and throws if its id is absent from source, so the activity's layout
   * must contain all four ids when this runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.RealNameActivity target, Object source) {
    View view;
    // The id tv_text fills the field tvRight, so the id and field names differ here.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The view is cast to MyGridView, so the layout element with this id must be of that type or
    // the cast fails.
    target.iv_cropSrc = (MyGridView) finder.findRequiredView(source, R.id.iv_cropSrc, "field 'iv_cropSrc'");
  }

  /**
   * Listeners added in inject stay on their views after these fields are nulled.
   */
  public static void reset(com.pelrario.oc.contract.RealNameActivity target) {
    target.tvRight = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.iv_cropSrc = null;
  }
}
