/*
 * Binds the screen's eight views onto the activity's fields and later clears them. inject looks up
 * each id in source, casts it to the field's widget type and stores it. For the back, cancel-text
 * and right-text views it also adds a click listener that forwards to the activity's
 * onViewClicked. reset nulls the same eight fields.
 */
package com.pelrario.oc.new_2_1.activity.all;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NWorkbenchEdit2Activity$$ViewInjector {
  /**
   * Each description string names the field, and the method where there is one, bound to that id,
   * for the error findRequiredView raises when the view is missing. The three clickable views
   * share one handler, which tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final NWorkbenchEdit2Activity target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_back_str, "field 'tvBackStr' and method 'onViewClicked'");
    target.tvBackStr = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.my_hint_str, "field 'myHintStr'");
    target.myHintStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.work_all_grid_view, "field 'workAllGridView'");
    target.workAllGridView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.work_no_grid_view, "field 'workNoGridView'");
    target.workNoGridView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets every field that inject assigned back to null, so the two methods must list the same
   * fields.
   */
  public static void reset(NWorkbenchEdit2Activity target) {
    target.tvBack = null;
    target.tvBackStr = null;
    target.tvTitle = null;
    target.myHintStr = null;
    target.workAllGridView = null;
    target.workNoGridView = null;
    target.scrollView = null;
    target.tvRightText = null;
  }
}
