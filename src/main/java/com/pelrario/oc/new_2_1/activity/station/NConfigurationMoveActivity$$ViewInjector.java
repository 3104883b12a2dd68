/*
 * Binds the views of NConfigurationMoveActivity's layout to its fields, including the candidate
 * list RecyclerView and the column title title_1. It sends clicks on the back, add and move views
 * to the activity's single onViewClicked handler, which tells them apart by view id. inject has to
 * run after the layout is set, since every lookup searches source by id, and reset clears the
 * stored references.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NConfigurationMoveActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NConfigurationMoveActivity target, Object source) {
        View view;
        // The back view is stored in tvBack and also gets a click listener, so it is looked up
        // only once.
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
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.str1 = (TextView) finder.findRequiredView(source, R.id.str1, "field 'str1'");
        target.str2 = (TextView) finder.findRequiredView(source, R.id.str2, "field 'str2'");
        target.str3 = (TextView) finder.findRequiredView(source, R.id.str3, "field 'str3'");
        target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
        target.title_1 = (TextView) finder.findRequiredView(source, R.id.title_1, "field 'title_1'");
        // The add view is not stored in a field. It only gets a listener that forwards to the
        // shared handler.
        view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The move button works the same way: it has no field, and its listener calls the shared
        // handler, which sends the move request once a target is chosen.
        view = finder.findRequiredView(source, R.id.move, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are nulled. The listeners remain on the views.
     */
    public static void reset(NConfigurationMoveActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.name = null;
        target.str1 = null;
        target.str2 = null;
        target.str3 = null;
        target.dataRec = null;
        target.title_1 = null;
    }
}
