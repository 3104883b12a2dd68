/*
 * Binds NKeyNetworkSubmitActivity's three views to its fields through ButterKnife's Finder. Clicks
 * on tv_back and sub_back go to target.onViewClicked, which tells them apart by view id. reset
 * nulls the fields, and the activity's handler checks subBack for null before writing to it.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

/**
 * Generated code,Don't edit
 */
public class NKeyNetworkSubmitActivity$$ViewInjector
{
    /**
     * Every lookup here is required, so a layout without any of these ids fails during injection.
     */
    public static void inject(ButterKnife.Finder finder, final NKeyNetworkSubmitActivity target, Object source)
    {
       //注入id为tv_back的控件到字段target.tvBack
        View view=finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        {
            target.tvBack = (TextView)view;
            view.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
            });
        }

        //注入id为tv_title的控件到字段target.tvTitle
        view=finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        {
            target.tvTitle = (TextView)view;
        }

        //注入id为sub_back的控件到字段target.subBack
        view=finder.findRequiredView(source, R.id.sub_back, "field 'subBack' and method 'onViewClicked'");
        {
            target.subBack = (Button)view;
            // sub_back is both the countdown label, which the handler writes to, and a click
            // source.
            view.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
            });
        }

    }

    public static void reset(NKeyNetworkSubmitActivity target)
    {
        target.tvBack = null;
        target.tvTitle = null;
        target.subBack = null;
    }

}
