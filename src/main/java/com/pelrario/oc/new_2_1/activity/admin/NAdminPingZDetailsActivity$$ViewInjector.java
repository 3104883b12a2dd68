/*
 * Binds the refund-details activity's view fields to views in its layout by resource id, forwards
 * clicks on seven of those views to the activity's one onViewClicked handler, and lets reset clear
 * the fields again. inject looks up each id in source through the finder, casts the result to the
 * field's widget type and stores it on target, so the layout must already hold every id before it
 * runs. Each clickable view gets a listener that passes the clicked view on, so the handler can
 * tell them apart by id. reset only nulls fields and leaves the listeners attached to the views.
 */
package com.pelrario.oc.new_2_1.activity.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NAdminPingZDetailsActivity$$ViewInjector {
  /**
   * Every lookup is required: the quoted description names the field or method and goes into the
   * failure message when an id is not found, so a layout missing any of these ids stops injection
   * at that lookup, and fields assigned before it stay assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.admin.NAdminPingZDetailsActivity target, Object source) {
    // Holds a looked-up view when it must both be stored in a field and given a click listener, so
    // the lookup is done only once.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener captures target, which is why the parameter is final; p0 is the clicked view,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views without click handling are looked up and cast in one step; a layout view of another
    // widget type under this id would fail the cast.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.stationStr = (TextView) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
    target.winStr = (TextView) finder.findRequiredView(source, R.id.win_str, "field 'winStr'");
    target.applyStr = (TextView) finder.findRequiredView(source, R.id.apply_str, "field 'applyStr'");
    target.pointStr = (TextView) finder.findRequiredView(source, R.id.point_str, "field 'pointStr'");
    target.balanceStr = (TextView) finder.findRequiredView(source, R.id.balance_str, "field 'balanceStr'");
    target.stopTimeStr = (TextView) finder.findRequiredView(source, R.id.stop_time_str, "field 'stopTimeStr'");
    target.finallyTimeStr = (TextView) finder.findRequiredView(source, R.id.finally_time_str, "field 'finallyTimeStr'");
    target.finallyPayStr = (TextView) finder.findRequiredView(source, R.id.finally_pay_str, "field 'finallyPayStr'");
    target.lateGodStr = (TextView) finder.findRequiredView(source, R.id.late_god_str, "field 'lateGodStr'");
    target.applyTimeStr = (TextView) finder.findRequiredView(source, R.id.apply_time_str, "field 'applyTimeStr'");
    // The process timeline list; the activity attaches its layout manager and adapter later, in
    // setDataList.
    target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.czLayout = (LinearLayout) finder.findRequiredView(source, R.id.cz_layout, "field 'czLayout'");
    target.czLayout2 = (LinearLayout) finder.findRequiredView(source, R.id.cz_layout_2, "field 'czLayout2'");
    target.czLayoutTop = (LinearLayout) finder.findRequiredView(source, R.id.cz_layout_top, "field 'czLayoutTop'");
    target.reason = (TextView) finder.findRequiredView(source, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.edit = (EditText) finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.okIcon = (ImageView) finder.findRequiredView(source, R.id.ok_icon, "field 'okIcon'");
    target.noIcon = (ImageView) finder.findRequiredView(source, R.id.no_icon, "field 'noIcon'");
    target.launchStr = (TextView) finder.findRequiredView(source, R.id.launch_str, "field 'launchStr'");
    target.affiliationStr = (TextView) finder.findRequiredView(source, R.id.affiliation_str, "field 'affiliationStr'");
    target.groupStr = (TextView) finder.findRequiredView(source, R.id.group_str, "field 'groupStr'");
    target.platformStr = (TextView) finder.findRequiredView(source, R.id.platform_str, "field 'platformStr'");
    target.outletStr = (TextView) finder.findRequiredView(source, R.id.outlet_str, "field 'outletStr'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.refuseReason = (TextView) finder.findRequiredView(source, R.id.refuse_reason, "field 'refuseReason'");
    target.upImg = (ImageView) finder.findRequiredView(source, R.id.up_img, "field 'upImg'");
    target.up_img_icon = (LinearLayout) finder.findRequiredView(source, R.id.up_img_icon, "field 'up_img_icon'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This view gets a click handler but no field, so the activity keeps no reference to it and
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.up_img_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned so the activity drops its view references; the click
   * listeners set by inject stay on the views and still point at target.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.admin.NAdminPingZDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.stationStr = null;
    target.winStr = null;
    target.applyStr = null;
    target.pointStr = null;
    target.balanceStr = null;
    target.stopTimeStr = null;
    target.finallyTimeStr = null;
    target.finallyPayStr = null;
    target.lateGodStr = null;
    target.applyTimeStr = null;
    target.dataRec = null;
    target.submit = null;
    target.czLayout = null;
    target.czLayout2 = null;
    target.czLayoutTop = null;
    target.reason = null;
    target.ok = null;
    target.no = null;
    target.edit = null;
    target.okIcon = null;
    target.noIcon = null;
    target.launchStr = null;
    target.affiliationStr = null;
    target.groupStr = null;
    target.platformStr = null;
    target.outletStr = null;
    target.time = null;
    target.refuseReason = null;
    target.upImg = null;
    target.up_img_icon = null;
    target.btConfirm = null;
    target.btCancel = null;
  }
}
