/*
 * Binds the activity's views for ButterKnife. `inject` looks up each required view by id from
 * `source` through the `Finder` and stores it in the target's fields. It also sends clicks on nine
 * views to the one method `target.onViewClicked`, while `reset` nulls the stored fields. `inject`
 * must run after the activity's layout is set, because each lookup needs its view to exist in
 * `source`.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NImportErrorAuditActivity$$ViewInjector {
    /**
     * Each lookup passes a description that ButterKnife puts in its error if the id is absent, so
     * a layout without one of these views fails here rather than later as a null field.
     */
    public static void inject(ButterKnife.Finder finder, final NImportErrorAuditActivity target, Object source) {
        View view;
        // The shared local `view` holds each found view so it can be both cast into a field and
        // given a click listener.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // Every listener forwards to the same `onViewClicked`, which tells the
                        // buttons apart by `view.getId()`, so a new clickable view also needs a
                        // case there.
                        target.onViewClicked(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'recordRec'");
        view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'onViewClicked'");
        target.companyName = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.depot_name, "field 'depotName' and method 'onViewClicked'");
        target.depotName = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.allSelectBg = (LinearLayout) finder.findRequiredView(source, R.id.all_select_bg, "field 'allSelectBg'");
        target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
        // The `select`, `batch_ok`, `batch_no` and `all_bt` views only get a listener; no field
        // keeps them, so the activity cannot reach them afterwards.
        view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.batch_no, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears just the nine fields set in `inject`; the click listeners stay on the views, and the
     * four listener-only views have no field to clear.
     */
    public static void reset(NImportErrorAuditActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.recordRec = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.companyName = null;
        target.depotName = null;
        target.allSelectBg = null;
        target.allSelect = null;
    }
}
