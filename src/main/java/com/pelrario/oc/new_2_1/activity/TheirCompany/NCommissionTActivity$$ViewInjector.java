/*
 * Binds the commission screen's views to the activity's fields and routes their clicks. inject
 * looks up each view by id in source through the finder, casts it to the field's type and stores
 * it on target. The back button and the bot layout also get a listener that hands the clicked view
 * to target.onViewClicked, which tells them apart by id. reset clears the same seven fields,
 * undoing what inject assigned.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NCommissionTActivity$$ViewInjector {
    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.TheirCompany.NCommissionTActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.statementRecy = (RecyclerView) finder.findRequiredView(source, R.id.statement_recy, "field 'statementRecy'");
        target.depot1 = (TextView) finder.findRequiredView(source, R.id.depot1, "field 'depot1'");
        target.station1 = (TextView) finder.findRequiredView(source, R.id.station1, "field 'station1'");
        target.station_import1 = (TextView) finder.findRequiredView(source, R.id.station_import1, "field 'station_import1'");
        target.reversal1 = (TextView) finder.findRequiredView(source, R.id.reversal1, "field 'reversal1'");
        view = finder.findRequiredView(source, R.id.bot, "field 'bot' and method 'onViewClicked'");
        target.bot = (ConstraintLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Sets every field that inject assigned back to null, the bot layout included.
     */
    public static void reset(com.pelrario.oc.new_2_1.activity.TheirCompany.NCommissionTActivity target) {
        target.tvBack = null;
        target.statementRecy = null;
        target.depot1 = null;
        target.station1 = null;
        target.station_import1 = null;
        target.reversal1 = null;
        target.bot = null;
    }
}
