/*
 * Binds the late-fee list screen's views into NLateDeliveryGoldActivity and sends clicks on the
 * back text, both date fields and the search button to its onViewClicked. reset clears the seven
 * fields that inject assigned. The search button is bound for its click only and has no field.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NLateDeliveryGoldActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NLateDeliveryGoldActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
        target.stationNameHint = (EditText) finder.findRequiredView(source, R.id.station_name_hint, "field 'stationNameHint'");
        // Both date fields are clickable text views, and their clicks open the date pickers in
        // onViewClicked.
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
        // The list is looked up as a RecyclerView; setDataList later gives it a layout manager and
        // an adapter.
        target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        // Only the click is bound here, so reset has no field to clear for this view.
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
    }

    /**
     * Clearing the fields drops the activity's references to the views. The listeners set in
     * inject stay on the views.
     */
    public static void reset(NLateDeliveryGoldActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.queryHint = null;
        target.stationNameHint = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.dataRcy = null;
    }
}
