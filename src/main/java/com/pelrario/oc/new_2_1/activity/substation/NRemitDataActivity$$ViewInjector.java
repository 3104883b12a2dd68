/*
 * Binds the activity's view fields and click handlers to the views of its inflated layout, and
 * later releases them. ButterKnife.inject(this) in the activity's onCreate, after setContentView,
 * reaches inject. inject looks up each id through the Finder, casts the result to the field's
 * declared type and stores it on the target. Wherever the target declares a click method for that
 * view, inject also attaches a listener. reset, called from the activity's onDestroy, nulls every
 * field that inject assigned, in the same order.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyLineChart;
import com.pelrario.oc.custom.MyListView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NRemitDataActivity$$ViewInjector {
    /**
     * Must run after the layout containing all these ids is set. findRequiredView throws when an
     * id is absent, and the description string, naming the field and the method, is what that
     * error reports. Each cast throws ClassCastException if the layout declares a different widget
     * type under the id.
     */
    public static void inject(ButterKnife.Finder finder, final NRemitDataActivity target, Object source) {
        // Reused for each lookup that also needs a listener, so the listener is attached to the
        // very object just stored in the field.
        View view;
        // tv_back is the only view wired to the no-argument onViewClicked, which finishes the
        // activity; its listener ignores the clicked View.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // From here on, each clickable view forwards the clicked View to onViewClicked(View),
        // which tells the cases apart by view.getId(). The anonymous listeners capture target, so
        // they always act on the activity instance passed to inject.
        view = finder.findRequiredView(source, R.id.ll_todayPayment, "field 'llTodayPayment' and method 'onViewClicked'");
        target.llTodayPayment = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_alreadyImport, "field 'tvAlreadyImport' and method 'onViewClicked'");
        target.tvAlreadyImport = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_noImport, "field 'tvNoImport' and method 'onViewClicked'");
        target.tvNoImport = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Display-only views are stored without listeners; the activity's reply handlers fill in
        // their text later.
        target.tvImportNumberTitle = (TextView) finder.findRequiredView(source, R.id.tv_importNumberTitle, "field 'tvImportNumberTitle'");
        target.tvImportNumber = (TextView) finder.findRequiredView(source, R.id.tv_importNumber, "field 'tvImportNumber'");
        target.tvImportAmount = (TextView) finder.findRequiredView(source, R.id.tv_importAmount, "field 'tvImportAmount'");
        target.llImportAmount = (LinearLayout) finder.findRequiredView(source, R.id.ll_importAmount, "field 'llImportAmount'");
        target.llAlreadyImportType = (LinearLayout) finder.findRequiredView(source, R.id.ll_alreadyImportType, "field 'llAlreadyImportType'");
        target.llNoImportType = (LinearLayout) finder.findRequiredView(source, R.id.ll_noImportType, "field 'llNoImportType'");
        // The two MyListView fields start without adapters; the activity replaces their adapter
        // after each list or ranking reply.
        target.todayPaymentListView = (MyListView) finder.findRequiredView(source, R.id.todayPaymentListView, "field 'todayPaymentListView'");
        view = finder.findRequiredView(source, R.id.tv_previousPage, "field 'tvPreviousPage' and method 'onViewClicked'");
        target.tvPreviousPage = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_nextPage, "field 'tvNextPage' and method 'onViewClicked'");
        target.tvNextPage = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_ownership_institution, "field 'tvOwnershipInstitution' and method 'onViewClicked'");
        target.tvOwnershipInstitution = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.llCumulativePayment = (LinearLayout) finder.findRequiredView(source, R.id.ll_cumulativePayment, "field 'llCumulativePayment'");
        target.tvPaymentNumber = (TextView) finder.findRequiredView(source, R.id.tv_paymentNumber, "field 'tvPaymentNumber'");
        target.tvPaymentAmount = (TextView) finder.findRequiredView(source, R.id.tv_paymentAmount, "field 'tvPaymentAmount'");
        // The radio buttons are kept as fields so the activity can check one in code, as it does
        // with rbDay after an office is picked and with rbTopDay when the passenger tab is chosen.
        target.rbDay = (RadioButton) finder.findRequiredView(source, R.id.rb_day, "field 'rbDay'");
        target.rbMonth = (RadioButton) finder.findRequiredView(source, R.id.rb_month, "field 'rbMonth'");
        target.rbYear = (RadioButton) finder.findRequiredView(source, R.id.rb_year, "field 'rbYear'");
        // segmented1 and segmented2 only get stored here; their check-change listeners are
        // attached in the activity's initView, after inject returns.
        target.segmented1 = (SegmentedGroup) finder.findRequiredView(source, R.id.segmented1, "field 'segmented1'");
        target.lcAdminLineChart = (MyLineChart) finder.findRequiredView(source, R.id.lc_admin_lineChart, "field 'lcAdminLineChart'");
        target.llTop10 = (LinearLayout) finder.findRequiredView(source, R.id.ll_top10, "field 'llTop10'");
        view = finder.findRequiredView(source, R.id.tv_passengerTransport, "field 'tvPassengerTransport' and method 'onViewClicked'");
        target.tvPassengerTransport = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_freightTransport, "field 'tvFreightTransport' and method 'onViewClicked'");
        target.tvFreightTransport = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.rbTopDay = (RadioButton) finder.findRequiredView(source, R.id.rb_topDay, "field 'rbTopDay'");
        target.rbTopMonth = (RadioButton) finder.findRequiredView(source, R.id.rb_topMonth, "field 'rbTopMonth'");
        target.rbTopYear = (RadioButton) finder.findRequiredView(source, R.id.rb_topYear, "field 'rbTopYear'");
        target.segmented2 = (SegmentedGroup) finder.findRequiredView(source, R.id.segmented2, "field 'segmented2'");
        target.achievementListView = (MyListView) finder.findRequiredView(source, R.id.achievementListView, "field 'achievementListView'");
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.tvLinechartExplain = (TextView) finder.findRequiredView(source, R.id.tv_linechart_explain, "field 'tvLinechartExplain'");
        // tv_retract also forwards to onViewClicked(View); that switch has no case for this id, so
        // the click ends in its default branch.
        view = finder.findRequiredView(source, R.id.tv_retract, "field 'tvRetract' and method 'onViewClicked'");
        target.tvRetract = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.llInConstruction = (LinearLayout) finder.findRequiredView(source, R.id.ll_inConstruction, "field 'llInConstruction'");
        target.layoutTitle = (LinearLayout) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.tv_admin_amount_paid = (TextView) finder.findRequiredView(source, R.id.tv_admin_amount_paid, "field 'tv_admin_amount_paid'");
        target.tv_admin_consolidated_record = (TextView) finder.findRequiredView(source, R.id.tv_admin_consolidated_record, "field 'tv_admin_consolidated_record'");
        target.tv_average_value = (TextView) finder.findRequiredView(source, R.id.tv_average_value, "field 'tv_average_value'");
    }

    /**
     * Called from onDestroy so the activity no longer holds the views. The listeners set in inject
     * stay on the view objects, and none of these fields may be read after this call.
     */
    public static void reset(NRemitDataActivity target
    ) {
        target.tvBack = null;
        target.tvTitle = null;
        target.llTodayPayment = null;
        target.tvAlreadyImport = null;
        target.tvNoImport = null;
        target.tvImportNumberTitle = null;
        target.tvImportNumber = null;
        target.tvImportAmount = null;
        target.llImportAmount = null;
        target.llAlreadyImportType = null;
        target.llNoImportType = null;
        target.todayPaymentListView = null;
        target.tvPreviousPage = null;
        target.tvNextPage = null;
        target.tvOwnershipInstitution = null;
        target.llCumulativePayment = null;
        target.tvPaymentNumber = null;
        target.tvPaymentAmount = null;
        target.rbDay = null;
        target.rbMonth = null;
        target.rbYear = null;
        target.segmented1 = null;
        target.lcAdminLineChart = null;
        target.llTop10 = null;
        target.tvPassengerTransport = null;
        target.tvFreightTransport = null;
        target.rbTopDay = null;
        target.rbTopMonth = null;
        target.rbTopYear = null;
        target.segmented2 = null;
        target.achievementListView = null;
        target.scrollView = null;
        target.tvLinechartExplain = null;
        target.tvRetract = null;
        target.llInConstruction = null;
        target.layoutTitle = null;
        target.tv_admin_amount_paid = null;
        target.tv_admin_consolidated_record = null;
        target.tv_average_value = null;
    }
}
