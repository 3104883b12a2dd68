/*
 * Connects the activity's view fields to the views in its inflated layout and routes clicks to the
 * activity. `inject` looks up each view by id and casts it to the field's type. For the back
 * button, the batch toggle, the select-all row and the batch-agree button, it also installs a
 * listener that forwards the click to the shared `onClick`, which tells them apart by view id.
 * `reset` later clears every field it set.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.NonScrollListView;

public class OfficeApplyForA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OfficeApplyForA target, Object source) {
    View view;
    // The quoted text names the field and method in the error reported when the layout lacks this
    // id, so a missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onClick'");
    target.tv_text = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_new_apply_for, "field 'lvApplyFor'");
    target.lvApplyFor = (NonScrollListView) view;
    view = finder.findRequiredView(source, R.id.lv_application_record, "field 'lvApplicationRecord'");
    target.lvApplicationRecord = (NonScrollListView) view;
    view = finder.findRequiredView(source, R.id.ll_all_selector, "field 'll_all_selector' and method 'onClick'");
    target.ll_all_selector = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_all_selector, "field 'iv_all_selector'");
    target.iv_all_selector = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_batch_agree, "field 'tv_batch_agree' and method 'onClick'");
    target.tv_batch_agree = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field that `inject` assigned, so the activity stops holding these views; the click
   * listeners stay on the views themselves.
   */
  public static void reset(OfficeApplyForA target) {
    target.tv_text = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvNoData = null;
    target.lvApplyFor = null;
    target.lvApplicationRecord = null;
    target.ll_all_selector = null;
    target.iv_all_selector = null;
    target.tv_batch_agree = null;
  }
}
