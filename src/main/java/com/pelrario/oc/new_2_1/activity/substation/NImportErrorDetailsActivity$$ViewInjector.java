/*
 * Finds the four views NImportErrorDetailsActivity uses in its layout and stores them in its
 * fields; only the back button gets a click listener. reset clears those same four fields.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NImportErrorDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NImportErrorDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // The listener ignores the clicked view and calls the activity's
                        // no-argument onViewClicked, because back is the only click target on this
                        // screen.
                        target.onViewClicked();
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    }

    public static void reset(NImportErrorDetailsActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.dataRcy = null;
        target.queryHint = null;
    }
}
