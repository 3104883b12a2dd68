/*
 * Wires NStationWithholdChangeActivity's layout to its fields and its click handler. inject looks
 * up each view by resource id in source through the finder, and casts and stores seven of them in
 * the target's fields. It gives eight views a listener that forwards the click to
 * target.onViewClicked, which tells them apart by view id. The activity calls
 * ButterKnife.inject(this) right after setContentView, so all these ids must be in that layout by
 * then. reset nulls the same seven fields but leaves the listeners on the views.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStationWithholdChangeActivity$$ViewInjector {
    /**
     * Each findRequiredView call takes a description naming the field and/or method bound to that
     * id. ButterKnife puts it in the error thrown when the id is not found, so a missing view
     * stops inject rather than leaving a null field.
     */
    public static void inject(ButterKnife.Finder finder, final NStationWithholdChangeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.immediatelyIcon = (ImageView) finder.findRequiredView(source, R.id.immediately_icon, "field 'immediatelyIcon'");
        target.delayedIcon = (ImageView) finder.findRequiredView(source, R.id.delayed_icon, "field 'delayedIcon'");
        view = finder.findRequiredView(source, R.id.time_fz, "field 'timeFz' and method 'onViewClicked'");
        target.timeFz = (TextView) view;
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.timingIcon = (ImageView) finder.findRequiredView(source, R.id.timing_icon, "field 'timingIcon'");
        view = finder.findRequiredView(source, R.id.time_ds, "field 'timeDs' and method 'onViewClicked'");
        target.timeDs = (TextView) view;
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last five ids (immediately, delayed_layout, timing_layout, add, move) are only click
        // targets. No field keeps them, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.immediately, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delayed_layout, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.timing_layout, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.move, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears only the field references; the listeners set by inject stay on the views and still
     * point at target.
     */
    public static void reset(NStationWithholdChangeActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.immediatelyIcon = null;
        target.delayedIcon = null;
        target.timeFz = null;
        target.timingIcon = null;
        target.timeDs = null;
    }
}
