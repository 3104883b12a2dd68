/*
 * Binds each widget the detail screen needs to the matching field of the activity by looking its
 * id up in source through finder. It also sends clicks on nine ids to the activity's single
 * onViewClicked handler. inject has to run after the activity's layout is in place, because each
 * lookup is a required one and fails when its id is absent. reset afterwards clears the same
 * fields so the activity no longer holds the views. Neither method keeps state of its own;
 * everything it touches lives on target.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NSPingZDetailsActivity$$ViewInjector {
  /**
   * The description string passed with each lookup names the field, the method, or both that
   * depend on that id, so a missing view can be traced to what needed it. The single local view is
   * reused for each id that both fills a field and receives a click listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NSPingZDetailsActivity target, Object source) {
    View view;
    // tv_back is both stored in a field and made clickable, so the looked-up view is kept in the
    // local first and then cast for the field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener passes the clicked view through unchanged so that onViewClicked can branch on
    // its id. Each listener installed in this method does exactly the same.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // From here on, ids that only fill a field are looked up and cast in one step. The cast has to
    // match the field's declared type.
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
    // The step list is bound here. Its adapter and layout manager are set later by the activity,
    // not here.
    target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    // The submit button serves several actions. Which request it sends is decided inside
    // onViewClicked, not here.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The two containers czLayout and czLayout2 are only stored here. The activity toggles their
    // visibility itself.
    target.czLayout = (LinearLayout) finder.findRequiredView(source, R.id.cz_layout, "field 'czLayout'");
    target.czLayout2 = (LinearLayout) finder.findRequiredView(source, R.id.cz_layout_2, "field 'czLayout2'");
    target.reason = (TextView) finder.findRequiredView(source, R.id.reason, "field 'reason'");
    // The approve and refuse choices are clickable LinearLayouts rather than buttons, so each is
    // cast to LinearLayout after the listener's view is taken.
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = (LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = (LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The reason input and the two selection icons are plain fields. Their state changes when ok
    // or no is clicked.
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
    // The image slots are bound out of numeric order, but each lookup is independent, so the order
    // does not matter. Only the ConstraintLayout containers get listeners; the ImageViews inside
    // them do not.
    target.upImg3 = (ImageView) finder.findRequiredView(source, R.id.up_img3, "field 'upImg3'");
    target.upImg1 = (ImageView) finder.findRequiredView(source, R.id.up_img1, "field 'upImg1'");
    target.upImgIcon1 = (LinearLayout) finder.findRequiredView(source, R.id.up_img_icon1, "field 'upImgIcon1'");
    // Slot 1's container is both a field and a click target, and the activity uses the field to
    // show or hide it.
    view = finder.findRequiredView(source, R.id.up_img_layout1, "field 'upImgLayout1' and method 'onViewClicked'");
    target.upImgLayout1 = (ConstraintLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.upImg2 = (ImageView) finder.findRequiredView(source, R.id.up_img2, "field 'upImg2'");
    target.upImgIcon2 = (LinearLayout) finder.findRequiredView(source, R.id.up_img_icon2, "field 'upImgIcon2'");
    // Slot 2's container follows the same pattern as slot 1.
    view = finder.findRequiredView(source, R.id.up_img_layout2, "field 'upImgLayout2' and method 'onViewClicked'");
    target.upImgLayout2 = (ConstraintLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.upImgIcon3 = (LinearLayout) finder.findRequiredView(source, R.id.up_img_icon3, "field 'upImgIcon3'");
    // Slot 3's container follows the same pattern as slots 1 and 2.
    view = finder.findRequiredView(source, R.id.up_img_layout3, "field 'upImgLayout3' and method 'onViewClicked'");
    target.upImgLayout3 = (ConstraintLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // bt_cancel and bt_confirm are looked up only to attach listeners. No field keeps them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that inject assigned. It does not detach the click listeners, so
   * views that are still alive keep a listener that refers to target.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NSPingZDetailsActivity target) {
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
    target.upImg3 = null;
    target.upImg1 = null;
    target.upImgIcon1 = null;
    target.upImgLayout1 = null;
    target.upImg2 = null;
    target.upImgIcon2 = null;
    target.upImgLayout2 = null;
    target.upImgIcon3 = null;
    target.upImgLayout3 = null;
  }
}
