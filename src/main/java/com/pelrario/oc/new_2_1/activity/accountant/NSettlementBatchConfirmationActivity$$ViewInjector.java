/*
 * Wires the batch screen's layout into its activity through ButterKnife: inject finds each
 * required view by id in the source, casts and stores the back text, title text and list into the
 * activity's fields, and sends clicks on the back view and the submit button to the activity's
 * single onViewClicked, which tells them apart by view id; reset later drops the stored field
 * references.
 */
package com.pelrario.oc.new_2_1.activity.accountant;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NSettlementBatchConfirmationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.accountant.NSettlementBatchConfirmationActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (android.widget.TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.dataRec = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
        // The submit button gets a listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(com.pelrario.oc.new_2_1.activity.accountant.NSettlementBatchConfirmationActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.dataRec = null;
    }
}
