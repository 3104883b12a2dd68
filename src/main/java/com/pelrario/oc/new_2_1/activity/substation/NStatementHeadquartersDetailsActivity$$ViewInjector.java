/*
 * Binds the detail activity's layout views to its fields, wires its two back controls to one click
 * handler, and clears those fields again on request. inject searches the view tree of source
 * through the ButterKnife finder, casts each found view to its field's type and assigns it to
 * target. reset sets the same fields back to null. inject must run after the activity's content
 * view exists, and reset undoes only the field assignments, not the click listeners.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

/**
 * Holds only two static methods keyed to one activity type; ButterKnife finds this class by
 * appending the $$ViewInjector suffix to the target's class name.
 */
public class NStatementHeadquartersDetailsActivity$$ViewInjector
{
    /**
     * source is the object whose views are searched; when the activity injects itself it is the
     * activity. Every lookup is required, so a layout missing any of these ids makes inject stop
     * at the first missing one with an exception carrying the quoted field description, and the
     * fields after it stay unassigned.
     */
    public static void inject(final ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NStatementHeadquartersDetailsActivity target, Object source)
    {
        // Reused for the two views that need both a field and a listener, so the found view must
        // be held after the cast.
        View view;
        // The description names both the field and the handler because this one view feeds both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        // The listener captures target, which is why the parameter is final, and passes on the
        // clicked view so onViewClicked can tell iv_back from tv_back by id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View view)
            {
                target.onViewClicked(view);
            }
        });
        
        // Same pattern as the back icon; both ids are routed to the same handler.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View view)
            {
                target.onViewClicked(view);
            }
        });
        
        // Views without handlers are cast directly; if the view under an id is not of the field's
        // type, the cast throws ClassCastException here.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // Rows 1 to 15 each bind a label TextView, a value TextView and the LinearLayout row
        // container that the activity hides when a row does not apply.
        target.name1Hint = (TextView) finder.findRequiredView(source, R.id.name1_hint, "field 'name1Hint'");
        target.name1Str = (TextView) finder.findRequiredView(source, R.id.name1_str, "field 'name1Str'");
        target.name1 = (LinearLayout) finder.findRequiredView(source, R.id.name1, "field 'name1'");
        target.name2Hint = (TextView) finder.findRequiredView(source, R.id.name2_hint, "field 'name2Hint'");
        target.name2Str = (TextView) finder.findRequiredView(source, R.id.name2_str, "field 'name2Str'");
        target.name2 = (LinearLayout) finder.findRequiredView(source, R.id.name2, "field 'name2'");
        target.name3Hint = (TextView) finder.findRequiredView(source, R.id.name3_hint, "field 'name3Hint'");
        target.name3Str = (TextView) finder.findRequiredView(source, R.id.name3_str, "field 'name3Str'");
        target.name3 = (LinearLayout) finder.findRequiredView(source, R.id.name3, "field 'name3'");
        target.name4Hint = (TextView) finder.findRequiredView(source, R.id.name4_hint, "field 'name4Hint'");
        target.name4Str = (TextView) finder.findRequiredView(source, R.id.name4_str, "field 'name4Str'");
        target.name4 = (LinearLayout) finder.findRequiredView(source, R.id.name4, "field 'name4'");
        target.name5Hint = (TextView) finder.findRequiredView(source, R.id.name5_hint, "field 'name5Hint'");
        target.name5Str = (TextView) finder.findRequiredView(source, R.id.name5_str, "field 'name5Str'");
        target.name5 = (LinearLayout) finder.findRequiredView(source, R.id.name5, "field 'name5'");
        target.name6Hint = (TextView) finder.findRequiredView(source, R.id.name6_hint, "field 'name6Hint'");
        target.name6Str = (TextView) finder.findRequiredView(source, R.id.name6_str, "field 'name6Str'");
        target.name6 = (LinearLayout) finder.findRequiredView(source, R.id.name6, "field 'name6'");
        target.name7Hint = (TextView) finder.findRequiredView(source, R.id.name7_hint, "field 'name7Hint'");
        target.name7Str = (TextView) finder.findRequiredView(source, R.id.name7_str, "field 'name7Str'");
        target.name7 = (LinearLayout) finder.findRequiredView(source, R.id.name7, "field 'name7'");
        target.name8Hint = (TextView) finder.findRequiredView(source, R.id.name8_hint, "field 'name8Hint'");
        target.name8Str = (TextView) finder.findRequiredView(source, R.id.name8_str, "field 'name8Str'");
        target.name8 = (LinearLayout) finder.findRequiredView(source, R.id.name8, "field 'name8'");
        target.name9Hint = (TextView) finder.findRequiredView(source, R.id.name9_hint, "field 'name9Hint'");
        target.name9Str = (TextView) finder.findRequiredView(source, R.id.name9_str, "field 'name9Str'");
        target.name9 = (LinearLayout) finder.findRequiredView(source, R.id.name9, "field 'name9'");
        target.name10Hint = (TextView) finder.findRequiredView(source, R.id.name10_hint, "field 'name10Hint'");
        target.name10Str = (TextView) finder.findRequiredView(source, R.id.name10_str, "field 'name10Str'");
        target.name10 = (LinearLayout) finder.findRequiredView(source, R.id.name10, "field 'name10'");
        target.name11Hint = (TextView) finder.findRequiredView(source, R.id.name11_hint, "field 'name11Hint'");
        target.name11Str = (TextView) finder.findRequiredView(source, R.id.name11_str, "field 'name11Str'");
        target.name11 = (LinearLayout) finder.findRequiredView(source, R.id.name11, "field 'name11'");
        target.name12Hint = (TextView) finder.findRequiredView(source, R.id.name12_hint, "field 'name12Hint'");
        target.name12Str = (TextView) finder.findRequiredView(source, R.id.name12_str, "field 'name12Str'");
        target.name12 = (LinearLayout) finder.findRequiredView(source, R.id.name12, "field 'name12'");
        target.name13Hint = (TextView) finder.findRequiredView(source, R.id.name13_hint, "field 'name13Hint'");
        target.name13Str = (TextView) finder.findRequiredView(source, R.id.name13_str, "field 'name13Str'");
        target.name13 = (LinearLayout) finder.findRequiredView(source, R.id.name13, "field 'name13'");
        target.name14Hint = (TextView) finder.findRequiredView(source, R.id.name14_hint, "field 'name14Hint'");
        target.name14Str = (TextView) finder.findRequiredView(source, R.id.name14_str, "field 'name14Str'");
        target.name14 = (LinearLayout) finder.findRequiredView(source, R.id.name14, "field 'name14'");
        target.name15Hint = (TextView) finder.findRequiredView(source, R.id.name15_hint, "field 'name15Hint'");
        target.name15Str = (TextView) finder.findRequiredView(source, R.id.name15_str, "field 'name15Str'");
        target.name15 = (LinearLayout) finder.findRequiredView(source, R.id.name15, "field 'name15'");
        // Only rows 8, 9, 10, 14 and 15 have a clickable container; the activity anchors its
        // explanation popup to these.
        target.name8Cl = (LinearLayout) finder.findRequiredView(source, R.id.name8_cl, "field 'name8Cl'");
        target.name9Cl = (LinearLayout) finder.findRequiredView(source, R.id.name9_cl, "field 'name9Cl'");
        target.name10Cl = (LinearLayout) finder.findRequiredView(source, R.id.name10_cl, "field 'name10Cl'");
        target.name14Cl = (LinearLayout) finder.findRequiredView(source, R.id.name14_cl, "field 'name14Cl'");
        target.name15Cl = (LinearLayout) finder.findRequiredView(source, R.id.name15_cl, "field 'name15Cl'");
        // Each icon is passed together with the container of the same row number when a popup
        // opens, so these five ids must stay in step with the five container ids above.
        target.name8HintX = (ImageView) finder.findRequiredView(source, R.id.name8_hint_x, "field 'name8HintX'");
        target.name9HintX = (ImageView) finder.findRequiredView(source, R.id.name9_hint_x, "field 'name9HintX'");
        target.name10HintX = (ImageView) finder.findRequiredView(source, R.id.name10_hint_x, "field 'name10HintX'");
        target.name14HintX = (ImageView) finder.findRequiredView(source, R.id.name14_hint_x, "field 'name14HintX'");
        target.name15HintX = (ImageView) finder.findRequiredView(source, R.id.name15_hint_x, "field 'name15HintX'");
        // Row 18 has a value and a container but no label field, so its label cannot be changed
        // from code.
        target.name18Str = (TextView) finder.findRequiredView(source, R.id.name18_str, "field 'name18Str'");
        target.name18 = (LinearLayout) finder.findRequiredView(source, R.id.name18, "field 'name18'");
    }
    
    /**
     * Clears every field that inject assigns, in the same order, so the activity stops referencing
     * its views; the listeners set on iv_back and tv_back stay attached to those views and still
     * hold target.
     */
    public static void reset(com.pelrario.oc.new_2_1.activity.substation.NStatementHeadquartersDetailsActivity target)
    {
        target.ivBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.name1Hint = null;
        target.name1Str = null;
        target.name1 = null;
        target.name2Hint = null;
        target.name2Str = null;
        target.name2 = null;
        target.name3Hint = null;
        target.name3Str = null;
        target.name3 = null;
        target.name4Hint = null;
        target.name4Str = null;
        target.name4 = null;
        target.name5Hint = null;
        target.name5Str = null;
        target.name5 = null;
        target.name6Hint = null;
        target.name6Str = null;
        target.name6 = null;
        target.name7Hint = null;
        target.name7Str = null;
        target.name7 = null;
        target.name8Hint = null;
        target.name8Str = null;
        target.name8 = null;
        target.name9Hint = null;
        target.name9Str = null;
        target.name9 = null;
        target.name10Hint = null;
        target.name10Str = null;
        target.name10 = null;
        target.name11Hint = null;
        target.name11Str = null;
        target.name11 = null;
        target.name12Hint = null;
        target.name12Str = null;
        target.name12 = null;
        target.name13Hint = null;
        target.name13Str = null;
        target.name13 = null;
        target.name14Hint = null;
        target.name14Str = null;
        target.name14 = null;
        target.name15Hint = null;
        target.name15Str = null;
        target.name15 = null;
        target.name8Cl = null;
        target.name9Cl = null;
        target.name10Cl = null;
        target.name14Cl = null;
        target.name15Cl = null;
        target.name8HintX = null;
        target.name9HintX = null;
        target.name10HintX = null;
        target.name14HintX = null;
        target.name15HintX = null;
        target.name18Str = null;
        target.name18 = null;
    }
}
