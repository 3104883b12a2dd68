/*
 * Connects an NPingZApplyDetailsActivity to its layout. inject looks up each required view by id
 * in source, casts it and stores it in the matching field of target. It also routes clicks on the
 * back text and on the submit button to target.onViewClicked. reset nulls every field that inject
 * filled, so inject must run before those fields are read, and reset only once they are no longer
 * needed.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NPingZApplyDetailsActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, whose last argument names the field or method
     * that needs the view, so a view missing from source fails at the lookup instead of leaving a
     * null field. The casts fix each widget's type, so changing an element's type in the layout
     * breaks here.
     */
    public static void inject(ButterKnife.Finder finder, final NPingZApplyDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        // target is final so this anonymous listener can capture it. The clicked view is passed on
        // so that onViewClicked can tell back from submit by its id.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.stationStr = (TextView) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
        target.winStr = (TextView) finder.findRequiredView(source, R.id.win_str, "field 'winStr'");
        target.outletStr = (TextView) finder.findRequiredView(source, R.id.outlet_str, "field 'outletStr'");
        target.applyStr = (TextView) finder.findRequiredView(source, R.id.apply_str, "field 'applyStr'");
        target.pointStr = (TextView) finder.findRequiredView(source, R.id.point_str, "field 'pointStr'");
        target.balanceStr = (TextView) finder.findRequiredView(source, R.id.balance_str, "field 'balanceStr'");
        target.stopTimeStr = (TextView) finder.findRequiredView(source, R.id.stop_time_str, "field 'stopTimeStr'");
        target.finallyTimeStr = (TextView) finder.findRequiredView(source, R.id.finally_time_str, "field 'finallyTimeStr'");
        target.finallyPayStr = (TextView) finder.findRequiredView(source, R.id.finally_pay_str, "field 'finallyPayStr'");
        target.lateGodStr = (TextView) finder.findRequiredView(source, R.id.late_god_str, "field 'lateGodStr'");
        target.applyTimeStr = (TextView) finder.findRequiredView(source, R.id.apply_time_str, "field 'applyTimeStr'");
        target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.refuseReason = (TextView) finder.findRequiredView(source, R.id.refuse_reason, "field 'refuseReason'");
    }

    /**
     * Nulls all sixteen view fields so target no longer holds the views. The click listeners set
     * in inject stay on the views.
     */
    public static void reset(NPingZApplyDetailsActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.stationStr = null;
        target.winStr = null;
        target.outletStr = null;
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
        target.refuseReason = null;
    }
}
