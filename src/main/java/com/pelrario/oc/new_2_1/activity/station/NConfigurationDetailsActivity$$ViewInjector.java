/*
 * Binds the views of NConfigurationDetailsActivity's layout to its fields and sends clicks on the
 * back, add and query views to its single onViewClicked handler, which tells them apart by view
 * id. inject has to run after the layout is set, because every view is looked up by id in source.
 * reset clears the field references again.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NConfigurationDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NConfigurationDetailsActivity target, Object source) {
        View view;
        // The back view is looked up once and used twice: it is stored in tvBack and it also gets
        // a click listener.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.str1 = (TextView) finder.findRequiredView(source, R.id.str1, "field 'str1'");
        target.str2 = (TextView) finder.findRequiredView(source, R.id.str2, "field 'str2'");
        target.str3 = (TextView) finder.findRequiredView(source, R.id.str3, "field 'str3'");
        target.search = (EditText) finder.findRequiredView(source, R.id.search, "field 'search'");
        target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
        // The add and query views are not kept in fields. They only get listeners, and those
        // forward to the same handler as the back view.
        view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.query, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are nulled here. The click listeners stay attached to the views.
     */
    public static void reset(NConfigurationDetailsActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.str1 = null;
        target.str2 = null;
        target.str3 = null;
        target.search = null;
        target.recordRec = null;
    }
}
