/*
 * Binds the trade flow list screen's views to fields of NReceivableDetailsActivity and routes its
 * clickable views to that activity's onViewClicked. inject finds each view by id in source and
 * casts it to the field's type: the list to PullToRefreshListView and the search text to EditText.
 * For tv_back, time_start, time_end and search it attaches a listener that forwards the click.
 * reset clears the eight stored fields.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NReceivableDetailsActivity$$ViewInjector {
    /**
     * Every lookup is required, so the activity's layout must contain all these ids or injection
     * fails with the matching description.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NReceivableDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // dataRec is the pull-to-refresh wrapper; the activity takes the inner ListView from it
        // for the adapter and item clicks.
        target.dataRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
        target.number = (EditText) finder.findRequiredView(source, R.id.number, "field 'number'");
        target.incomeMoney = (TextView) finder.findRequiredView(source, R.id.income_money, "field 'incomeMoney'");
        target.expendMoney = (TextView) finder.findRequiredView(source, R.id.expend_money, "field 'expendMoney'");
        // The search button is not kept in a field; its only binding is the click listener.
        view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Listeners set in inject are not removed here; only the field references are dropped.
     */
    public static void reset(com.pelrario.oc.new_2_1.activity.station.NReceivableDetailsActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.dataRec = null;
        target.number = null;
        target.incomeMoney = null;
        target.expendMoney = null;
    }
}
