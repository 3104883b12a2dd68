/*
 * Binds the today-import screen's views to the activity's fields by resource id. It also sends
 * clicks on the back view, the start-date view and the select view to the activity's single click
 * handler. inject must run after the layout is inflated, because every lookup is required and the
 * finder raises an error when an id is absent. reset clears the nine fields that inject assigned,
 * so the activity drops its view references.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NTodayImportActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NTodayImportActivity target, Object source) {
        View view;
        // The description string is only used in the error raised when the id is missing from the
        // layout; it names the field and the method that depend on the view.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.winNumberStr = (EditText)finder.findRequiredView(source, R.id.win_number_str, "field 'winNumberStr'");
        target.agencyStr = (EditText)finder.findRequiredView(source, R.id.agency_str, "field 'agencyStr'");
        target.queryHint = (TextView)finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
        target.queryMoney = (TextView)finder.findRequiredView(source, R.id.query_money, "field 'queryMoney'");
        target.queryPollMoney = (TextView)finder.findRequiredView(source, R.id.query_poll_money, "field 'queryPollMoney'");
        target.dataRec = (PullToRefreshListView)finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
        // The select view is looked up only to attach a click listener. No field holds it, so
        // reset has nothing to clear for it.
        finder.findRequiredView(source, R.id.select, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls each field that inject assigned. The click listeners already set on the views stay
     * attached.
     */
    public static void reset(com.pelrario.oc.new_2_1.activity.station.NTodayImportActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.timeStart = null;
        target.winNumberStr = null;
        target.agencyStr = null;
        target.queryHint = null;
        target.queryMoney = null;
        target.queryPollMoney = null;
        target.dataRec = null;
    }
}
