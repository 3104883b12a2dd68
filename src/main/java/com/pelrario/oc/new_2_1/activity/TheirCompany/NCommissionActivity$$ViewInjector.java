/*
 * Binds the activity's views by id through the given Finder and routes their clicks to the
 * activity's single click handler. inject looks up each required view in source, casts it to the
 * field's type and stores it on target. Four views (back, month, bottom bar, select) get a
 * listener that forwards the clicked view to onViewClicked, which tells them apart by id. reset
 * clears the stored view fields.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NCommissionActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NCommissionActivity target, Object source)
    {
        // One local is reused for each view that needs both a field and a listener, so the
        // listener goes on the same view that was just stored.
        View view;
        // The last argument describes which field and method the view is looked up for.
        view = finder.findRequiredView(
            source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.statementRecy = (RecyclerView)finder.findRequiredView(source, R.id.statement_recy, "field 'statementRecy'");
        view = finder.findRequiredView(
            source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.depot1 = (TextView)finder.findRequiredView(source, R.id.depot1, "field 'depot1'");
        target.station1 = (TextView)finder.findRequiredView(source, R.id.station1, "field 'station1'");
        target.station_import1 = (TextView)finder.findRequiredView(
            source, R.id.station_import1, "field 'station_import1'");
        target.reversal1 = (TextView)finder.findRequiredView(source, R.id.reversal1, "field 'reversal1'");
        view = finder.findRequiredView(source, R.id.bot, "field 'bot' and method 'onViewClicked'");
        target.bot = (ConstraintLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        // This view only needs a listener: target has no field for it, so the result is not
        // stored.
        view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls each field inject set; the select view never had a field, and the listeners set by
     * inject are not removed here.
     */
    public static void reset(NCommissionActivity target)
    {
        target.tvBack = null;
        target.tvTitle = null;
        target.statementRecy = null;
        target.timeStart = null;
        target.depot1 = null;
        target.station1 = null;
        target.station_import1 = null;
        target.reversal1 = null;
        target.bot = null;
    }
}
