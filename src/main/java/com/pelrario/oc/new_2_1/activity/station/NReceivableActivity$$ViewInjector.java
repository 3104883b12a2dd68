/*
 * Binds the receivable screen's views to fields of NReceivableActivity and routes its clickable
 * views to one shared handler. inject looks up each view by id in source through the finder and
 * casts it where a field holds it. It also attaches a listener that forwards the click to
 * target.onViewClicked, and reset later clears the held fields. inject has to run after the layout
 * is set, because every lookup is required.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NReceivableActivity$$ViewInjector {
    /**
     * Each description string names the field or method that needs the view, and the finder
     * reports it if the id is absent. A layout missing any of these ids therefore fails here, not
     * later.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NReceivableActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.balance_str = (TextView) finder.findRequiredView(source, R.id.balance_str, "field 'balance_str'");
        target.commission_amount = (TextView) finder.findRequiredView(source, R.id.commission_amount, "field 'commission_amount'");
        target.service_fee_amount = (TextView) finder.findRequiredView(source, R.id.service_fee_amount, "field 'service_fee_amount'");
        // This view and the next two are not stored in fields; they only get listeners, and
        // onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, R.id.see_water, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.service_charge_con, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.service_technology_con, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Only the five stored fields are cleared here; the click listeners stay attached to the
     * views.
     */
    public static void reset(com.pelrario.oc.new_2_1.activity.station.NReceivableActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.balance_str = null;
        target.commission_amount = null;
        target.service_fee_amount = null;
    }
}
