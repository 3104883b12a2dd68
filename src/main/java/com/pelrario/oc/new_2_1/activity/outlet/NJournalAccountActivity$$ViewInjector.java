/*
 * Binds the views of NJournalAccountActivity's layout to its fields and wires up their clicks.
 * inject looks up each required view by id through the finder on source and casts it into the
 * matching target field. For the back button, both date fields and the search button it also
 * attaches a listener that forwards the clicked view to target.onViewClicked. reset later nulls
 * the same eight fields.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NJournalAccountActivity$$ViewInjector
{
    /**
     * target must be the activity whose layout supplies these ids. Each cast assumes the view type
     * declared in the layout, and a mismatch throws ClassCastException. The description string
     * given to findRequiredView names the field or method the view serves, for use in the error
     * when the lookup fails.
     */
    public static void inject(ButterKnife.Finder finder, final NJournalAccountActivity target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
        target.timeStart = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
        target.timeEnd = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.dataRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
        target.number = (EditText) finder.findRequiredView(source, R.id.number, "field 'number'");
        target.incomeMoney = (TextView) finder.findRequiredView(source, R.id.income_money, "field 'incomeMoney'");
        target.expendMoney = (TextView) finder.findRequiredView(source, R.id.expend_money, "field 'expendMoney'");
        // The search view gets only a listener and no field, so reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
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
     * Clears every field that inject assigned and does not touch the click listeners set on the
     * views themselves.
     */
    public static void reset(NJournalAccountActivity target)
    {
        target.tvBack = null;
        target.tvTitle = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.dataRec = null;
        target.number = null;
        target.incomeMoney = null;
        target.expendMoney = null;
    }
}
