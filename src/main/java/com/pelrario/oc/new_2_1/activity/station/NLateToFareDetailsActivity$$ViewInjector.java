/*
 * Connects the fields of NLateToFareDetailsActivity to the views found in source by resource id.
 * It also sends clicks on tv_back, tong_guo and ju_jue to target.onViewClicked. Each row of the
 * screen is a value TextView paired with a LinearLayout container. inject must run after the
 * layout is in place, because every lookup goes through findRequiredView. reset later drops the
 * stored field references.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NLateToFareDetailsActivity$$ViewInjector {
  /**
   * With ButterKnife's findRequiredView, a missing id stops injection with an error that quotes
   * the description string, for example "field 'tvTitle'". The final target parameter lets the
   * anonymous listeners call back into the activity.
   */
  public static void inject(ButterKnife.Finder finder, final NLateToFareDetailsActivity target, Object source) {
    View view;
    // tv_back is both stored in tvBack and given a click listener, so the local view is kept long
    // enough to attach the listener before it is reused.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // From here on, lookups are cast straight into fields. A layout whose view type differs from
    // the field type fails with a ClassCastException at this point.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.nameStr = (TextView) finder.findRequiredView(source, R.id.name_str, "field 'nameStr'");
    target.name = (LinearLayout) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.winNumberStr = (TextView) finder.findRequiredView(source, R.id.win_number_str, "field 'winNumberStr'");
    target.winNumber = (LinearLayout) finder.findRequiredView(source, R.id.win_number, "field 'winNumber'");
    target.stationStr = (TextView) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
    target.station = (LinearLayout) finder.findRequiredView(source, R.id.station, "field 'station'");
    target.apTimeStr = (TextView) finder.findRequiredView(source, R.id.ap_time_str, "field 'apTimeStr'");
    target.apTime = (LinearLayout) finder.findRequiredView(source, R.id.ap_time, "field 'apTime'");
    target.lateMoneyStr = (TextView) finder.findRequiredView(source, R.id.late_money_str, "field 'lateMoneyStr'");
    target.lateMoney = (LinearLayout) finder.findRequiredView(source, R.id.late_money, "field 'lateMoney'");
    target.stateStr = (TextView) finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
    target.state = (LinearLayout) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.personStr = (TextView) finder.findRequiredView(source, R.id.person_str, "field 'personStr'");
    target.person = (LinearLayout) finder.findRequiredView(source, R.id.person, "field 'person'");
    target.operateTimeStr = (TextView) finder.findRequiredView(source, R.id.operate_time_str, "field 'operateTimeStr'");
    target.operateTime = (LinearLayout) finder.findRequiredView(source, R.id.operate_time, "field 'operateTime'");
    target.reasonStr = (TextView) finder.findRequiredView(source, R.id.reason_str, "field 'reasonStr'");
    target.reason = (LinearLayout) finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.operate = (LinearLayout) finder.findRequiredView(source, R.id.operate, "field 'operate'");
    // tong_guo and ju_jue are only wired for clicks and never stored, so reset has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.tong_guo, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ju_jue, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each of the 21 fields that inject stored. The click listeners attached in inject are not
   * removed here.
   */
  public static void reset(NLateToFareDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.nameStr = null;
    target.name = null;
    target.winNumberStr = null;
    target.winNumber = null;
    target.stationStr = null;
    target.station = null;
    target.apTimeStr = null;
    target.apTime = null;
    target.lateMoneyStr = null;
    target.lateMoney = null;
    target.stateStr = null;
    target.state = null;
    target.personStr = null;
    target.person = null;
    target.operateTimeStr = null;
    target.operateTime = null;
    target.reasonStr = null;
    target.reason = null;
    target.operate = null;
  }
}
