/*
 * Binds NDataDownloadActivity's back and title views into its fields. It wires the back button and
 * three download entries (import_err, late_gold, statement) to onViewClicked, which picks the
 * action by view id. The three entries only get listeners and are not stored, and reset nulls the
 * two stored fields.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NDataDownloadActivity$$ViewInjector {

    /**
     * Each lookup fails with the quoted description if the layout lacks that id.
     */
    public static void inject(ButterKnife.Finder finder, final NDataDownloadActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        finder.findRequiredView(source, R.id.import_err, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        finder.findRequiredView(source, R.id.late_gold, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        finder.findRequiredView(source, R.id.statement, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(NDataDownloadActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
    }
}
