/*
 * Binds and unbinds the fragment's RecyclerView field: inject looks it up by id in the given
 * source as a required view, and reset clears it again.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NAddBackGroupFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NAddBackGroupFragment target, Object source) {
        target.addBackRecy = (RecyclerView) finder.findRequiredView(source, R.id.add_back_recy, "field 'addBackRecy'");
    }

    public static void reset(NAddBackGroupFragment target) {
        target.addBackRecy = null;
    }
}
