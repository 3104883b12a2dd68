/*
 * Binds the bank-account screen's views to the activity and routes its clicks. inject finds each
 * view by id in source through the finder, casts it and stores it on target. tv_back, add_yes and
 * add_no get listeners that pass the clicked view to target.onViewClicked, which picks the action
 * by id. The two add views are only wired for clicks and never stored, so reset nulls just the
 * five stored fields.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ToPublicActivity$$ViewInjector {
    /**
     * target is final because the anonymous click listeners capture it.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.TheirCompany.ToPublicActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
        target.yes = (LinearLayout) finder.findRequiredView(source, R.id.yes, "field 'yes'");
        target.no = (LinearLayout) finder.findRequiredView(source, R.id.no, "field 'no'");
        // Only the method is bound for this id, so the found view is used to attach the listener
        // and then dropped.
        view = finder.findRequiredView(source, R.id.add_yes, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.add_no, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    public static void reset(com.pelrario.oc.new_2_1.activity.TheirCompany.ToPublicActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.dataRec = null;
        target.yes = null;
        target.no = null;
    }
}
