/*
 * Finds each view that NImportErrorActivity needs in its layout, stores it in the matching field
 * and routes clicks on five of them to the activity's single onViewClicked(View) method. inject
 * must run after the layout is set, because every lookup is required. reset clears the stored view
 * fields again. The activity tells the views apart by their ids.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NImportErrorActivity$$ViewInjector {
    /**
     * Each required lookup passes a description of the field or method it serves, so a missing id
     * can be reported by name. For a view that is both a field and a click target, the view is
     * cast into the field first and then given a listener that forwards the clicked view.
     */
    public static void inject(ButterKnife.Finder finder, final NImportErrorActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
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
        target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
        target.stationNameHint = (EditText) finder.findRequiredView(source, R.id.station_name_hint, "field 'stationNameHint'");
        view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
        target.tvRightText = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The select view is only a click target, so no field is assigned here and reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls exactly the eight fields that inject assigned; listeners already attached to the views
     * are left in place.
     */
    public static void reset(NImportErrorActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.queryHint = null;
        target.stationNameHint = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.dataRcy = null;
        target.tvRightText = null;
    }
}
