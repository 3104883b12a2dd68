/*
 * Binds the fragment's view fields and click handlers from an inflated layout, and clears those
 * fields again when the layout goes away. inject looks up each required view by id through the
 * finder and casts it to the field's type. For the two date labels, the totals bar and the query
 * button, it also attaches a listener that passes the clicked view to onViewClicked, which tells
 * them apart by id. reset nulls each field that inject assigned; the query button has no field, so
 * reset has nothing to clear for it.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStatementStationFragment$$ViewInjector {
    /**
     * source is the inflated root given to ButterKnife.inject. Each description string names the
     * binding in the error that findRequiredView raises when a required id is missing from the
     * layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.fragment.main.NStatementStationFragment target, Object source) {
        target.winNumber = (android.widget.EditText) finder.findRequiredView(source, R.id.win_number, "field 'winNumber'");
        // One lookup feeds both the field and its listener, so each id is found only once.
        View view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (android.widget.TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = (android.widget.TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        target.statementRecy = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.statement_recy, "field 'statementRecy'");
        target.totalStation = (android.widget.TextView) finder.findRequiredView(source, R.id.total_station, "field 'totalStation'");
        target.totalLate = (android.widget.TextView) finder.findRequiredView(source, R.id.total_late, "field 'totalLate'");
        target.totalSubtotal = (android.widget.TextView) finder.findRequiredView(source, R.id.total_subtotal, "field 'totalSubtotal'");
        view = finder.findRequiredView(source, R.id.bot, "field 'bot' and method 'onViewClicked'");
        target.bot = (android.support.constraint.ConstraintLayout) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is bound for this id, since the fragment declares no field for the query
        // button.
        view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reached through ButterKnife.reset in onDestroyView. Any use of these fields between that
     * call and the next inject meets null.
     */
    public static void reset(com.pelrario.oc.new_2_1.fragment.main.NStatementStationFragment target) {
        target.winNumber = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.statementRecy = null;
        target.totalStation = null;
        target.totalLate = null;
        target.totalSubtotal = null;
        target.bot = null;
    }
}
