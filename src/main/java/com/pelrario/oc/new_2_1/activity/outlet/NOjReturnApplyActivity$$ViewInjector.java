/*
 * Binds the views of NOjReturnApplyActivity's layout to its fields and wires six of them to its
 * click handler. inject looks up each view by id in source, casts it to the field's declared type
 * and stores it on target. reset later nulls the same 25 fields. Each lookup is required, so
 * inject fails at once when an id is missing from the layout. The quoted descriptions name the
 * affected field and method in that failure message.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NOjReturnApplyActivity$$ViewInjector {
    /**
     * Each cast assumes the layout's widget type for that id. A different type throws
     * ClassCastException here, not later when the field is used.
     */
    public static void inject(ButterKnife.Finder finder, final NOjReturnApplyActivity target, Object source) {
        // Reused for the views that also get a listener, so one found view is both stored and
        // wired without a second lookup.
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        // All six clickable views share target.onViewClicked, which tells them apart by view id.
        // target is final so the anonymous listeners can capture it.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        // Display-only views are stored with no listener attached.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.winNumberStr = (TextView) finder.findRequiredView(source, R.id.win_number_str, "field 'winNumberStr'");
        target.outletNameStr = (TextView) finder.findRequiredView(source, R.id.outlet_name_str, "field 'outletNameStr'");
        target.stationStr = (TextView) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
        target.geogAreaStr = (TextView) finder.findRequiredView(source, R.id.geog_area_str, "field 'geogAreaStr'");
        target.governAreaStr = (TextView) finder.findRequiredView(source, R.id.govern_area_str, "field 'governAreaStr'");
        // The ConstraintLayout fields ending in S are the selectable rows; the activity swaps each
        // with a plain text view depending on mode.
        target.posConditionS = (ConstraintLayout) finder.findRequiredView(source, R.id.pos_condition_s, "field 'posConditionS'");
        target.depositStr = (TextView) finder.findRequiredView(source, R.id.deposit_str, "field 'depositStr'");
        target.posConditionStr = (TextView) finder.findRequiredView(source, R.id.pos_condition_str, "field 'posConditionStr'");
        view = finder.findRequiredView(source, R.id.pos_condition_select, "field 'posConditionSelect' and method 'onViewClicked'");
        target.posConditionSelect = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        // The POS time text is clickable here; the activity turns that off in view mode with
        // setClickable(false).
        view = finder.findRequiredView(source, R.id.pos_time_str, "field 'posTimeStr' and method 'onViewClicked'");
        target.posTimeStr = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        target.surplusStr = (TextView) finder.findRequiredView(source, R.id.surplus_str, "field 'surplusStr'");
        target.surplusS = (ConstraintLayout) finder.findRequiredView(source, R.id.surplus_s, "field 'surplusS'");
        // The amount fields are EditText, so the user can type amounts in apply mode.
        target.surplusMoneyStr = (EditText) finder.findRequiredView(source, R.id.surplus_money_str, "field 'surplusMoneyStr'");
        target.repaymentStr = (TextView) finder.findRequiredView(source, R.id.repayment_str, "field 'repaymentStr'");
        view = finder.findRequiredView(source, R.id.repayment_select, "field 'repaymentSelect' and method 'onViewClicked'");
        target.repaymentSelect = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        target.repaymentS = (ConstraintLayout) finder.findRequiredView(source, R.id.repayment_s, "field 'repaymentS'");
        target.repaymentMoneyStr = (EditText) finder.findRequiredView(source, R.id.repayment_money_str, "field 'repaymentMoneyStr'");
        // The submit button goes through the same handler, where its id starts the apply request.
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.surplus_select, "field 'surplusSelect' and method 'onViewClicked'");
        target.surplusSelect = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                            ) {
                        target.onViewClicked(p0);
                    }
                });
        // The handler uses scrollView to scroll to the end before showing the lower pickers.
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.topHint = (TextView) finder.findRequiredView(source, R.id.top_hint, "field 'topHint'");
        target.topState = (LinearLayout) finder.findRequiredView(source, R.id.top_state, "field 'topState'");
        target.stateStr = (TextView) finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
    }

    /**
     * Clears every field that inject set. The listeners already attached to the views stay in
     * place. After this, the activity's fields must not be used until inject runs again.
     */
    public static void reset(NOjReturnApplyActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.winNumberStr = null;
        target.outletNameStr = null;
        target.stationStr = null;
        target.geogAreaStr = null;
        target.governAreaStr = null;
        target.posConditionS = null;
        target.depositStr = null;
        target.posConditionStr = null;
        target.posConditionSelect = null;
        target.posTimeStr = null;
        target.surplusStr = null;
        target.surplusS = null;
        target.surplusMoneyStr = null;
        target.repaymentStr = null;
        target.repaymentSelect = null;
        target.repaymentS = null;
        target.repaymentMoneyStr = null;
        target.submit = null;
        target.surplusSelect = null;
        target.scrollView = null;
        target.topHint = null;
        target.topState = null;
        target.stateStr = null;
    }
}
