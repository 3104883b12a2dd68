/*
 * Wires the views of NRetreaAuditDetailsActivity. inject looks up each view by id in source
 * through the finder, casts it to TextView or LinearLayout, and stores it in the matching field of
 * target. It also sets click listeners that forward to target.onViewClicked. reset later nulls the
 * stored fields so target no longer holds them. inject must run after the layout exists in source,
 * because every lookup is required.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NRetreaAuditDetailsActivity$$ViewInjector {
	/**
	 * Each findRequiredView call passes a text naming the field or method. ButterKnife uses that
	 * text in the error it raises when the id is not found in source. No lookup here is optional,
	 * so one missing id fails the whole injection.
	 */
	public static void inject(ButterKnife.Finder finder, final NRetreaAuditDetailsActivity target, Object source) {
		View view;
		// The back view is both stored in tvBack and given a listener, which is why its
		// description names a field and a method.
		view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
		target.tvBack = (TextView) view;
		// The anonymous listener captures target, which is why the parameter is final. The clicked
		// view is passed on so onViewClicked can tell the three click sources apart by id.
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
					android.view.View clicked)
				{
					target.onViewClicked(clicked);
				}
			});
		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.timeBackStr = (TextView) finder.findRequiredView(source, R.id.time_back_str, "field 'timeBackStr'");
		target.winNumberStr = (TextView) finder.findRequiredView(source, R.id.win_number_str, "field 'winNumberStr'");
		target.nameStr = (TextView) finder.findRequiredView(source, R.id.name_str, "field 'nameStr'");
		target.stationStr = (TextView) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
		target.administerStr = (TextView) finder.findRequiredView(source, R.id.administer_str, "field 'administerStr'");
		target.depositStr = (TextView) finder.findRequiredView(source, R.id.deposit_str, "field 'depositStr'");
		target.posStr = (TextView) finder.findRequiredView(source, R.id.pos_str, "field 'posStr'");
		target.posTimeStr = (TextView) finder.findRequiredView(source, R.id.pos_time_str, "field 'posTimeStr'");
		target.surplusStr = (TextView) finder.findRequiredView(source, R.id.surplus_str, "field 'surplusStr'");
		target.surplusMoneyStr = (TextView) finder.findRequiredView(source, R.id.surplus_money_str, "field 'surplusMoneyStr'");
		target.stateStr = (TextView) finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
		target.stayBackStr = (TextView) finder.findRequiredView(source, R.id.stay_back_str, "field 'stayBackStr'");
		target.stopTimeStr = (TextView) finder.findRequiredView(source, R.id.stop_time_str, "field 'stopTimeStr'");
		target.finallyTimeStr = (TextView) finder.findRequiredView(source, R.id.finally_time_str, "field 'finallyTimeStr'");
		target.areaStr = (TextView) finder.findRequiredView(source, R.id.area_str, "field 'areaStr'");
		target.conditionStr = (TextView) finder.findRequiredView(source, R.id.condition_str, "field 'conditionStr'");
		target.lateDeliveryStr = (TextView) finder.findRequiredView(source, R.id.late_delivery_str, "field 'lateDeliveryStr'");
		target.butt = (LinearLayout) finder.findRequiredView(source, R.id.butt, "field 'butt'");
		// The tong_guo and ju_jue views are looked up only to attach listeners. No field keeps
		// them, so reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.tong_guo, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
					android.view.View clicked)
				{
					target.onViewClicked(clicked);
				}
			});
		view = finder.findRequiredView(source, R.id.ju_jue, "method 'onViewClicked'");
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
					android.view.View clicked)
				{
					target.onViewClicked(clicked);
				}
			});
	}

	/**
	 * Nulls the same twenty fields that inject filled. The click listeners set on the views are
	 * left in place.
	 */
	public static void reset(NRetreaAuditDetailsActivity target) {
		target.tvBack = null;
		target.tvTitle = null;
		target.timeBackStr = null;
		target.winNumberStr = null;
		target.nameStr = null;
		target.stationStr = null;
		target.administerStr = null;
		target.depositStr = null;
		target.posStr = null;
		target.posTimeStr = null;
		target.surplusStr = null;
		target.surplusMoneyStr = null;
		target.stateStr = null;
		target.stayBackStr = null;
		target.stopTimeStr = null;
		target.finallyTimeStr = null;
		target.areaStr = null;
		target.conditionStr = null;
		target.lateDeliveryStr = null;
		target.butt = null;
	}
}
