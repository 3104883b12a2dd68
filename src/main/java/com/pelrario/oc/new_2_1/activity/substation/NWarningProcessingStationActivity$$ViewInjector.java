/*
 * Binds the warning-processing activity's views by id and routes its clicks. inject must run after
 * the activity's layout is set. reset nulls the stored view fields again.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NWarningProcessingStationActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails with its description string when the id is missing from the
     * layout. The clicks on tv_back, batch_ok and all_bt all go to onViewClicked, which tells them
     * apart by view id.
     */
    public static void inject(ButterKnife.Finder finder, final NWarningProcessingStationActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.subofficeName = (TextView) finder.findRequiredView(source, R.id.suboffice_name, "field 'subofficeName'");
        target.companyName = (EditText) finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.agencyRcy = (RecyclerView) finder.findRequiredView(source, R.id.agency_rcy, "field 'agencyRcy'");
        target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
        // batch_ok and all_bt get only a click listener and no field, so the activity reaches them
        // only through onViewClicked.
        view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the six field references; the click listeners set in inject stay on their views.
     */
    public static void reset(NWarningProcessingStationActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.subofficeName = null;
        target.companyName = null;
        target.agencyRcy = null;
        target.allSelect = null;
    }
}
