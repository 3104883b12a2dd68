/*
 * Binds the six views of NWorkbenchFragment by resource id and wires their clicks, then unbinds
 * them. inject casts each found view into the matching target field. The three count TextViews
 * also get a listener that forwards the clicked view to target.onViewClicked, which tells them
 * apart by id. reset nulls those same six fields, so it belongs after inject on the same target.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.widget.DragGridView;

public class NWorkbenchFragment$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * here. The quoted text names the field and method that needed the view, for the failure
     * message.
     */
    public static void inject(ButterKnife.Finder finder, final NWorkbenchFragment target, Object source) {
        View view;
        target.workGridView = (DragGridView) finder.findRequiredView(source, R.id.work_grid_view, "field 'workGridView'");
        target.mainLin = (LinearLayout) finder.findRequiredView(source, R.id.main_lin, "field 'mainLin'");
        view = finder.findRequiredView(source, R.id.organization_chart_num, "field 'organizationChartNum' and method 'onViewClicked'");
        target.organizationChartNum = (TextView) view;
        // The listener captures target as final, so each click still reaches the same fragment
        // instance after inject returns.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.approval_pending_num, "field 'approvalPendingNum' and method 'onViewClicked'");
        target.approvalPendingNum = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.arranged_num, "field 'arrangedNum' and method 'onViewClicked'");
        target.arrangedNum = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });

        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    }

    public static void reset(NWorkbenchFragment target) {
        target.workGridView = null;
        target.mainLin = null;
        target.organizationChartNum = null;
        target.approvalPendingNum = null;
        target.arrangedNum = null;
        target.scrollView = null;
    }
}
