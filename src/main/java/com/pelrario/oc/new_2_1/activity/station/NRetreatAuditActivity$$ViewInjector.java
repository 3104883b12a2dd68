/*
 * Binds NRetreatAuditActivity's seven view fields to the views found by id in the source. It also
 * wires the back, filter label, append tab and audit tab views to the activity's single
 * onViewClicked handler. inject has to run before the activity reads any of these fields, and
 * reset sets the fields back to null.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NRetreatAuditActivity$$ViewInjector {
  /**
   * findRequiredView is given a description naming the field and method, so ButterKnife can report
   * a missing id by name. Each cast assumes the id points to a view of the field's type: TextView,
   * Button, RecyclerView or ImageView.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NRetreatAuditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (android.widget.TextView) view;
    // Every listener here passes the clicked view on unchanged, so onViewClicked tells the four
    // sources apart only by the view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.stay_audit, "field 'stayAudit' and method 'onViewClicked'");
    target.stayAudit = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.dataRcy = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
    view = finder.findRequiredView(source, R.id.add_select, "field 'addSelect' and method 'onViewClicked'");
    target.addSelect = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.change_select, "field 'changeSelect' and method 'onViewClicked'");
    target.changeSelect = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.stayAuditIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.stay_audit_icon, "field 'stayAuditIcon'");
  }

  /**
   * Sets all seven bound fields to null; the click listeners set in inject are left on the views
   * themselves.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.station.NRetreatAuditActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.stayAudit = null;
    target.dataRcy = null;
    target.addSelect = null;
    target.changeSelect = null;
    target.stayAuditIcon = null;
  }
}
