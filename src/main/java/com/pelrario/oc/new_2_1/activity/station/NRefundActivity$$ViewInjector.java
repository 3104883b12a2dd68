/*
 * Wires the views of NRefundActivity. inject finds each view by resource id in the source, casts
 * it to its field type and stores it in the target, and reset nulls those fields again. The back
 * view and the four filter buttons all forward clicks to the single onViewClicked, which tells
 * them apart by view id. The pending count label and the pull-to-refresh list get no listener
 * here.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NRefundActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NRefundActivity target, Object source) {
    View view;
    // The same local view is reused for each view that also needs a click listener, so the cast
    // and setOnClickListener both act on the view just found.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.add_select, "field 'addSelect' and method 'onViewClicked'");
    target.addSelect = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_select, "field 'pendingSelect' and method 'onViewClicked'");
    target.pendingSelect = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.pendingNum = (TextView) finder.findRequiredView(source, R.id.pending_num, "field 'pendingNum'");
    view = finder.findRequiredView(source, R.id.consent_select, "field 'consentSelect' and method 'onViewClicked'");
    target.consentSelect = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.reject_select, "field 'rejectSelect' and method 'onViewClicked'");
    target.rejectSelect = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The list view is cast to PullToRefreshListView, so a layout view of another type makes this
    // cast throw.
    target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
  }

  /**
   * Clears the eight fields set by inject; the listeners stay attached to the views.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.station.NRefundActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.addSelect = null;
    target.pendingSelect = null;
    target.pendingNum = null;
    target.consentSelect = null;
    target.rejectSelect = null;
    target.recordRec = null;
  }
}
