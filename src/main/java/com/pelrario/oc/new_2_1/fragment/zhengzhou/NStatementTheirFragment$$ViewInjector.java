/*
 * Binds the fragment's view fields and click handlers to a view hierarchy, then clears them again.
 * inject looks up each required id in source through the ButterKnife finder, casts it to the
 * field's widget type and stores it on the target. The two date views, the totals bar and the
 * select button all forward clicks to the fragment's single onViewClicked, which branches on the
 * view id. reset is meant to follow inject once the views are gone, so the fragment stops holding
 * them.
 */
package com.pelrario.oc.new_2_1.fragment.zhengzhou;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStatementTheirFragment$$ViewInjector {
    /**
     * Each findRequiredView call fails when the id is missing from source and uses the quoted
     * description in its message. Views are bound in a fixed order, so fields assigned before such
     * a failure stay assigned.
     */
    public static void inject(ButterKnife.Finder finder, final NStatementTheirFragment target, Object source) {
        target.winNumber = (EditText) finder.findRequiredView(source, R.id.win_number, "field 'winNumber'");
        View view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.statementRecy = (RecyclerView) finder.findRequiredView(source, R.id.statement_recy, "field 'statementRecy'");
        target.totalStation = (TextView) finder.findRequiredView(source, R.id.total_station, "field 'totalStation'");
        target.totalLate = (TextView) finder.findRequiredView(source, R.id.total_late, "field 'totalLate'");
        target.totalSubtotal = (TextView) finder.findRequiredView(source, R.id.total_subtotal, "field 'totalSubtotal'");
        view = finder.findRequiredView(source, R.id.bot, "field 'bot' and method 'onViewClicked'");
        target.bot = (ConstraintLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.hint = (LinearLayout) finder.findRequiredView(source, R.id.hint, "field 'hint'");
        // The select button gets only a listener and is never stored in a field, which is why
        // reset has nothing to clear for it.
        finder.findRequiredView(source, R.id.select, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls the nine fields that inject assigned, so the fragment holds no views after its layout
     * is torn down. The click listeners stay on the views themselves.
     */
    public static void reset(NStatementTheirFragment target) {
        target.winNumber = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.statementRecy = null;
        target.totalStation = null;
        target.totalLate = null;
        target.totalSubtotal = null;
        target.bot = null;
        target.hint = null;
    }
}
