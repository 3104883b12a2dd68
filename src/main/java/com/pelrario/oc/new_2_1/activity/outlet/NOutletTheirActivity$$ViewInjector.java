/*
 * Attaches NOutletTheirActivity's layout views to its fields and forwards clicks on the back view
 * and the select button to onViewClicked. inject resolves each id against source with the
 * ButterKnife finder and casts the view to the field type. Each of the two clickable views is
 * stored and given its listener from a single lookup. reset clears all six view fields afterwards.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NOutletTheirActivity$$ViewInjector {
    /**
     * Each findRequiredView fails if its id is absent from source and names the field in the
     * message, so the layout and the field list must stay in step.
     */
    public static void inject(final ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.outlet.NOutletTheirActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                }
        );
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        target.oneBg = (ConstraintLayout) finder.findRequiredView(source, R.id.one_bg, "field 'oneBg'");
        target.twoBg = (ConstraintLayout) finder.findRequiredView(source, R.id.two_bg, "field 'twoBg'");
        view = finder.findRequiredView(source, R.id.select_bt, "field 'selectBt' and method 'onViewClicked'");
        target.selectBt = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                }
        );
    }

    public static void reset(com.pelrario.oc.new_2_1.activity.outlet.NOutletTheirActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.dataRcy = null;
        target.oneBg = null;
        target.twoBg = null;
        target.selectBt = null;
    }
}
