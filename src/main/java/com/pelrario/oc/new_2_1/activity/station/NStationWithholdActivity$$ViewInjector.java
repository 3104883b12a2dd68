/*
 * Binds the activity's views, found in the given source by resource id, into its fields and sends
 * clicks on five of them to onViewClicked; reset clears those fields again.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

/**
 * 视图注入工具
 */
public class NStationWithholdActivity$$ViewInjector {

	 

    /**
     * 绑定控件并设置点击监听
     */
	public static void inject(ButterKnife.Finder finder, final NStationWithholdActivity target, Object source) {

		// Each findRequiredView call is given a text that names the field or method, which the
		// Finder uses in its error when a required view is missing.
		View view;
		view = finder.findRequiredView(source, R.id.tv_back,"field 'tvBack' and method 'onViewClicked'");
		target.tvBack = (TextView) view;
		// Every listener here forwards to the same onViewClicked, which tells the views apart by
		// their id.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onViewClicked(v);

			}
		});

		view = finder.findRequiredView(source, R.id.tv_title,"field 'tvTitle'");
		target.tvTitle = (TextView) view;

		view = finder.findRequiredView(source, R.id.data_rec,"field 'recordRec'");
		target.recordRec = (PullToRefreshListView) view;

		view = finder.findRequiredView(source, R.id.time_start,"field 'timeStart' and method 'onViewClicked'");
		target.timeStart = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onViewClicked(v);

			}
		});

		view = finder.findRequiredView(source, R.id.time_end,"field 'timeEnd' and method 'onViewClicked'");
		target.timeEnd = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onViewClicked(v);

			}
		});

		view = finder.findRequiredView(source, R.id.tv_right_text,"field 'tvRightText' and method 'onViewClicked'");
		target.tvRightText = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onViewClicked(v);

			}
		});

		// The select view gets only a click listener and no field, so reset has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.select,"method 'onViewClicked'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onViewClicked(v);

			}
		});

	}

	/**
	 * Sets the six view fields to null so the activity no longer refers to them; the click
	 * listeners set in inject stay on the views.
	 */
	public static void reset(NStationWithholdActivity target) {

		target.tvBack = null;
		target.tvTitle = null;
		target.recordRec = null;
		target.timeStart = null;
		target.timeEnd = null;
		target.tvRightText = null;

	}

}
