/*
 * Binds the warning-processing screen's views by id to the activity's fields. It also hooks four
 * clickable views (back, query, select-all and batch confirm) to the activity's single
 * onViewClicked handler, which tells them apart by view id. inject needs the layout already set,
 * because every lookup is a required one, and the text passed with each lookup names the field or
 * method that view serves. reset drops the nine field references but leaves the listeners on the
 * views.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NWarningProcessingActivity$$ViewInjector {
    /**
     * The shared local view lets one lookup both fill a field and receive a click listener, with
     * no second search of the layout.
     */
    public static void inject(ButterKnife.Finder finder, final NWarningProcessingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.subofficeName = (TextView) finder.findRequiredView(source, R.id.suboffice_name, "field 'subofficeName'");
        target.stationName = (TextView) finder.findRequiredView(source, R.id.station_name, "field 'stationName'");
        target.agencyRcy = (RecyclerView) finder.findRequiredView(source, R.id.agency_rcy, "field 'agencyRcy'");
        target.allSelectBg = (LinearLayout) finder.findRequiredView(source, R.id.all_select_bg, "field 'allSelectBg'");
        target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
        target.companyName = (EditText) finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        view = finder.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
        target.query = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The select-all and batch-confirm views only get a listener and are never stored in a
        // field, so reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public static void reset(NWarningProcessingActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.subofficeName = null;
        target.stationName = null;
        target.agencyRcy = null;
        target.allSelectBg = null;
        target.allSelect = null;
        target.companyName = null;
        target.query = null;
    }
}
