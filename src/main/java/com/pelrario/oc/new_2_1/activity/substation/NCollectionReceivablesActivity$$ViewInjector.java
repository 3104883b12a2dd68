/*
 * Binds the collection screen's views into NCollectionReceivablesActivity. Each required view is
 * looked up by id in source, cast, and stored in the matching package-visible field. Five of them
 * get click listeners that all forward to the single onViewClicked(View), which tells them apart
 * by id. inject must run before the activity touches any bound field, and reset nulls the eight
 * stored fields again. Three clickable views (all_select_bg, query, batch_ok) get listeners but
 * are not stored.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NCollectionReceivablesActivity$$ViewInjector {

    /**
     * findRequiredView fails with the quoted description when an id is missing from the layout, so
     * the text names the field or method that needed it. The same View variable is reused for
     * views that are both stored and clickable.
     */
    public static void inject(ButterKnife.Finder finder, final NCollectionReceivablesActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.total = (TextView) finder.findRequiredView(source, R.id.total, "field 'total'");
        target.dataRcy = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
        view = finder.findRequiredView(source, R.id.station_name, "field 'stationName' and method 'onViewClicked'");
        target.stationName = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.winNumber = (EditText) finder.findRequiredView(source, R.id.win_number, "field 'winNumber'");
        target.companyName = (EditText) finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        finder.findRequiredView(source, R.id.all_select_bg, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        finder.findRequiredView(source, R.id.query, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the stored fields are cleared here; the click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(NCollectionReceivablesActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.total = null;
        target.dataRcy = null;
        target.allSelect = null;
        target.stationName = null;
        target.winNumber = null;
        target.companyName = null;
    }
}
