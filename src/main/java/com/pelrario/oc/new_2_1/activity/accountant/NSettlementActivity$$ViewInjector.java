/*
 * Binds the settlement screen's views to the activity's fields by resource id and attaches click
 * listeners, and reset clears those fields again. inject has to run after the activity's layout is
 * set, because every lookup uses findRequiredView against source. Six views send their clicks to
 * the one onViewClicked handler, which tells them apart by view id. Two of these, query and
 * batch_ok, get a listener but no field.
 */
package com.pelrario.oc.new_2_1.activity.accountant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NSettlementActivity$$ViewInjector {
  /**
   * The third argument of each findRequiredView call describes the binding being made, so it can
   * name the field or method if the id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.accountant.NSettlementActivity target, Object source) {
    View view;
    // One View object is both cast into the field and given the listener, so the field and the
    // click routing refer to the same widget.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select, "field 'select' and method 'onViewClicked'");
    target.select = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
    view = finder.findRequiredView(source, R.id.all_bt, "field 'allBt' and method 'onViewClicked'");
    target.allBt = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.allSelectBg = (LinearLayout) finder.findRequiredView(source, R.id.all_select_bg, "field 'allSelectBg'");
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    // query is bound only for its click, so no field is assigned here and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.query, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the nine fields that inject assigns. The click listeners set on the views are
   * left in place.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.accountant.NSettlementActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.time = null;
    target.select = null;
    target.dataRec = null;
    target.allSelect = null;
    target.allBt = null;
    target.allSelectBg = null;
    target.queryHint = null;
  }
}
