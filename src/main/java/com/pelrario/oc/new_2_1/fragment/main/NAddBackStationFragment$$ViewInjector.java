/*
 * Generated view binding for the fragment: inject assigns the add_back_recy RecyclerView to
 * addBackRecy, and reset clears that field when the view is torn down.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NAddBackStationFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NAddBackStationFragment target, Object source) {
        target.addBackRecy = (RecyclerView) finder.findRequiredView(source, R.id.add_back_recy, "field 'addBackRecy'");
    }

    public static void reset(NAddBackStationFragment target) {
        target.addBackRecy = null;
    }
}
