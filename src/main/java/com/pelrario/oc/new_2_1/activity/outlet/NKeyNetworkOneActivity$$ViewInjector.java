/*
 * Binds the views in NKeyNetworkOneActivity's layout to its fields and sets click listeners,
 * looking each id up in source through ButterKnife's Finder. inject has to run after the content
 * view is set, so that the ids can be found. Every listener hands the clicked view to
 * target.onViewClicked, which tells the three buttons apart by view id. reset nulls the four view
 * fields again.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

/**
 * Generated code,Don't edit
 */
public class NKeyNetworkOneActivity$$ViewInjector
{
    /**
     * Each lookup is a required one, so a missing id fails here instead of leaving a null field.
     * The description string names the field or method that needed the view for that error.
     */
    public static void inject(ButterKnife.Finder finder, final NKeyNetworkOneActivity target, Object source)
    {
       //注入id为tv_back的控件到字段target.tvBack
        View view=finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        {
            target.tvBack = (TextView)view;
            // tv_back is both an injected field and a click source, so the same view also gets a
            // listener.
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

        //注入id为data_rcy的控件到字段target.dataRcy
        view=finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
        {
            target.dataRcy = (RecyclerView)view;
        }

        //注入id为station_str的控件到字段target.stationStr
        view=finder.findRequiredView(source, R.id.station_str, "field 'stationStr'");
        {
            target.stationStr = (EditText)view;
        }

        //为id为search的控件绑定点击事件
        view=finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        {
            // search and next are bound only for clicks and keep no field. Every listener here
            // calls the same onViewClicked, so its switch must cover each id.
            view.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
            });
        }

        //为id为next的控件绑定点击事件
        view=finder.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        {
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

    /**
     * Only the fields are cleared here; the click listeners stay attached to their views.
     */
    public static void reset(NKeyNetworkOneActivity target)
    {
        target.tvBack = null;
        target.tvTitle = null;
        target.dataRcy = null;
        target.stationStr = null;
    }

}
