/*
 * Binds the views of NOutletFindTheirActivity's layout to its fields and routes its clicks to it.
 * inject looks up each view id in source through the ButterKnife finder, casts the view to the
 * field's type and stores it on target. The back, search and next views all get listeners that
 * forward to the one onViewClicked method, which tells them apart by view id. reset nulls the four
 * view fields again, so it pairs with an earlier inject on the same target.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NOutletFindTheirActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.outlet.NOutletFindTheirActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the text names the field and method so
        // that the failure says what was missing. tvBack is both stored and clickable, so one
        // lookup serves both purposes.
        view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                }
        );
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        target.stationStr = (EditText) finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
        // search and next are only click targets, so their views stay in the local variable and
        // are never stored on target.
        view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                }
        );
    }

    public static void reset(com.pelrario.oc.new_2_1.activity.outlet.NOutletFindTheirActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.dataRcy = null;
        target.stationStr = null;
    }
}
