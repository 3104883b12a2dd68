/*
 * Binds the workbench fragment's view fields from a layout source and wires its click handling.
 * inject looks up each of the six views by id, casts it to its field's type and stores it on the
 * target. For the three count TextViews it also adds a click listener that hands the clicked view
 * to the target's onViewClicked. reset later clears those fields. inject must run before the
 * fragment touches any of these fields.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.widget.DragGridView;

public class NWorkbenchHeadquartersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.fragment.main.NWorkbenchHeadquartersFragment target, Object source) {
    View view;
    // The third argument is the text ButterKnife puts in its error when a required view is missing
    // from the source.
    view = finder.findRequiredView(source, R.id.work_grid_view, "field 'workGridView'");
    target.workGridView = (DragGridView) view;
    view = finder.findRequiredView(source, R.id.main_lin, "field 'mainLin'");
    target.mainLin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.organization_chart_num, "field 'organizationChartNum' and method 'onViewClicked'");
    target.organizationChartNum = (TextView) view;
    // All three count views share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.approval_pending_num, "field 'approvalPendingNum' and method 'onViewClicked'");
    target.approvalPendingNum = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.arranged_num, "field 'arrangedNum' and method 'onViewClicked'");
    target.arrangedNum = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
  }
  /**
   * reset only nulls the six fields. It does not remove the click listeners set in inject.
   */
  public static void reset(com.pelrario.oc.new_2_1.fragment.main.NWorkbenchHeadquartersFragment target) {
    target.workGridView = null;
    target.mainLin = null;
    target.organizationChartNum = null;
    target.approvalPendingNum = null;
    target.arrangedNum = null;
    target.scrollView = null;
  }
}
