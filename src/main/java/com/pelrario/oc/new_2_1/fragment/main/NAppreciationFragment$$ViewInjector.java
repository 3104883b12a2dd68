/*
 * Binds the fragment's ojRey field to the required RecyclerView with id oj_rey in inject, and sets
 * that field back to null in reset.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NAppreciationFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, NAppreciationFragment target, Object source) {
        target.ojRey = (RecyclerView) finder.findRequiredView(source, R.id.oj_rey, "field 'ojRey'");
    }

    public static void reset(NAppreciationFragment target) {
        target.ojRey = null;
    }
}
