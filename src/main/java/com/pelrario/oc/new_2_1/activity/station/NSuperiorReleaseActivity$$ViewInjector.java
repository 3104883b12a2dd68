/*
 * Binds the activity's title, back button, two tab labels and pull-to-refresh list from the given
 * source, and sends clicks on the back button and both tabs to the activity's onViewClicked.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NSuperiorReleaseActivity$$ViewInjector
{


	/**
	 * Each lookup passes a description used in the error raised when the view id is absent; the
	 * found view is kept in localView so one lookup both fills the field and gets the listener.
	 */
	public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NSuperiorReleaseActivity target, Object source)
	{
		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		View localView = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
		target.tvBack = (TextView) localView;
		localView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{

				target.onViewClicked(view);

			}

		});
		localView = finder.findRequiredView(source, R.id.passenger_transport, "field 'passengerTransport' and method 'onViewClicked'");
		target.passengerTransport = (TextView) localView;
		localView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{

				target.onViewClicked(view);

			}

		});
		localView = finder.findRequiredView(source, R.id.freight, "field 'freight' and method 'onViewClicked'");
		target.freight = (TextView) localView;
		localView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{

				target.onViewClicked(view);

			}

		});
		target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");

	}


	/**
	 * Nulls the same five fields that inject fills.
	 */
	public static void reset(com.pelrario.oc.new_2_1.activity.station.NSuperiorReleaseActivity target)
	{
		target.tvTitle = null;
		target.tvBack = null;
		target.passengerTransport = null;
		target.freight = null;
		target.recordRec = null;

	}

}
