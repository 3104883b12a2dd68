/*
 * Binds NStationWithholdDetailsActivity's layout. inject looks up nine views by id through the
 * finder and casts them into the target's fields, and only the back view gets a listener, which
 * forwards its click to target.onViewClicked. reset nulls the same nine fields and leaves the
 * listener in place.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStationWithholdDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NStationWithholdDetailsActivity target, Object source) {
        View view;
        // The other eight views are display-only and are filled by the activity from its bean.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.timeStr = (TextView) finder.findRequiredView(source, R.id.time_str, "field 'timeStr'");
        target.proposerStr = (TextView) finder.findRequiredView(source, R.id.proposer_str, "field 'proposerStr'");
        target.okTimeStr = (TextView) finder.findRequiredView(source, R.id.ok_time_str, "field 'okTimeStr'");
        target.customStr = (TextView) finder.findRequiredView(source, R.id.custom_str, "field 'customStr'");
        target.stateStr = (TextView) finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
        target.causeStr = (TextView) finder.findRequiredView(source, R.id.cause_str, "field 'causeStr'");
        // custom is kept as a layout so the activity can hide the whole custom-time row, not just
        // its text.
        target.custom = (LinearLayout) finder.findRequiredView(source, R.id.custom, "field 'custom'");
    }

    public static void reset(NStationWithholdDetailsActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.timeStr = null;
        target.proposerStr = null;
        target.okTimeStr = null;
        target.customStr = null;
        target.stateStr = null;
        target.causeStr = null;
        target.custom = null;
    }
}
