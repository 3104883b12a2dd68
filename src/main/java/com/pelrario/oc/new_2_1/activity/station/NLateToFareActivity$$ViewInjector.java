/*
 * Looks up the activity's views by resource id through the ButterKnife finder, stores seven of
 * them in the activity's fields, and sends clicks from five views to the activity's single
 * onViewClicked handler. reset nulls the stored fields but leaves the click listeners in place.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NLateToFareActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NLateToFareActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the
        // inflated layout, so the layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView)view;
        // Each listener captures the final target and forwards the clicked view, so onViewClicked
        // tells the sources apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.state, "field 'state' and method 'onViewClicked'");
        target.state = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dataRcy = (PullToRefreshListView)finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        target.allSelect = (ImageView)finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
        target.all = (LinearLayout)finder.findRequiredView(source, R.id.all, "field 'all'");
        // all_bt and batch_ok get click listeners only; no field keeps them, so reset has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the seven fields that inject assigned; it does not remove the listeners set
     * above.
     */
    public static void reset(com.pelrario.oc.new_2_1.activity.station.NLateToFareActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.state = null;
        target.timeStart = null;
        target.dataRcy = null;
        target.allSelect = null;
        target.all = null;
    }
}
