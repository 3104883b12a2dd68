/*
 * Wires the settlement detail screen's layout into its activity through ButterKnife: inject finds
 * each required view by id in the source, casts it to a TextView and stores it in the matching
 * activity field. Only the back view gets a click listener, which forwards to onViewClicked. reset
 * sets each of the seventeen fields that inject filled back to null.
 */
package com.pelrario.oc.new_2_1.activity.accountant;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NSettlementDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.accountant.NSettlementDetailsActivity target, Object source) {
        View view;
        // findRequiredView uses the description string in its error when the id is missing from
        // the source.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (android.widget.TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Every view from here on is stored as a field only, with no listener.
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.time = (android.widget.TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.companyName = (android.widget.TextView) finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.depot = (android.widget.TextView) finder.findRequiredView(source, R.id.depot, "field 'depot'");
        target.station = (android.widget.TextView) finder.findRequiredView(source, R.id.station, "field 'station'");
        target.stationIpt = (android.widget.TextView) finder.findRequiredView(source, R.id.station_ipt, "field 'stationIpt'");
        target.reversal = (android.widget.TextView) finder.findRequiredView(source, R.id.reversal, "field 'reversal'");
        target.uploadTime = (android.widget.TextView) finder.findRequiredView(source, R.id.upload_time, "field 'uploadTime'");
        target.qianStr = (android.widget.TextView) finder.findRequiredView(source, R.id.qian_str, "field 'qianStr'");
        target.first = (android.widget.TextView) finder.findRequiredView(source, R.id.first, "field 'first'");
        target.directConnection = (android.widget.TextView) finder.findRequiredView(source, R.id.direct_connection, "field 'directConnection'");
        target.transferTime = (android.widget.TextView) finder.findRequiredView(source, R.id.transfer_time, "field 'transferTime'");
        target.wecat = (android.widget.TextView) finder.findRequiredView(source, R.id.wecat, "field 'wecat'");
        target.bank = (android.widget.TextView) finder.findRequiredView(source, R.id.bank, "field 'bank'");
        target.subtotal = (android.widget.TextView) finder.findRequiredView(source, R.id.subtotal, "field 'subtotal'");
        // The cast to TextView throws a ClassCastException if the layout puts another view type
        // under one of these ids.
        target.total = (android.widget.TextView) finder.findRequiredView(source, R.id.total, "field 'total'");
    }

    /**
     * Clears the fields only; the listener set on the back view in inject stays attached.
     */
    public static void reset(com.pelrario.oc.new_2_1.activity.accountant.NSettlementDetailsActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.time = null;
        target.companyName = null;
        target.depot = null;
        target.station = null;
        target.stationIpt = null;
        target.reversal = null;
        target.uploadTime = null;
        target.qianStr = null;
        target.first = null;
        target.directConnection = null;
        target.transferTime = null;
        target.wecat = null;
        target.bank = null;
        target.subtotal = null;
        target.total = null;
    }
}
