/*
 * Binds the details screen's back and title views by id to the activity's fields and forwards back
 * taps to its onViewClicked handler. reset clears both field references but leaves the listener on
 * the view.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NWarningProcessingDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NWarningProcessingDetailsActivity target, Object source) {
        View view;
        // One lookup serves both the field and the listener.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    }

    public static void reset(NWarningProcessingDetailsActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
    }
}
