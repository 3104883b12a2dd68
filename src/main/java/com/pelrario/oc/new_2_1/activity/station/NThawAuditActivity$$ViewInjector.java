/*
 * Binds the widgets of the thaw audit list screen to NThawAuditActivity's fields through
 * ButterKnife, and sends clicks on the back and right-hand text views to its onViewClicked. inject
 * runs when the activity calls ButterKnife.inject after setContentView, so each lookup finds its
 * view in the inflated layout. reset clears the same four fields that inject assigns.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NThawAuditActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NThawAuditActivity target, Object source)
    {
        // The quoted description names the field and method for the error ButterKnife reports when
        // this id is missing from the layout.
        target.tvBack = ((TextView)finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'"));
        ((View)target.tvBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }

        });
        target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.tvRightText = ((TextView)finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'"));
        ((View)target.tvRightText).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }

        });
        target.recordRec = ((PullToRefreshListView)finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'"));
    }

    public static void reset(NThawAuditActivity target)
    {
        target.tvBack = null;
        target.tvTitle = null;
        target.tvRightText = null;
        target.recordRec = null;
    }
}
