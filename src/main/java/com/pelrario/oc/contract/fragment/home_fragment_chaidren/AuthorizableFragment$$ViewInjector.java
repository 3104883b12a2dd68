/*
 * Binds and unbinds the view fields of AuthorizableFragment: inject looks up the required list
 * view by id in the given source and stores it in lvJoinTeam, and reset sets that field back to
 * null.
 */
package com.pelrario.oc.contract.fragment.home_fragment_chaidren;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class AuthorizableFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizableFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_join_team, "field 'lvJoinTeam'");
    target.lvJoinTeam = (ListView) view;
  }

  public static void reset(com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizableFragment target) {
    target.lvJoinTeam = null;
  }
}
