/*
 * Binds AuthorizedFragment's list, search field and search button by id, and routes clicks on the
 * search button to the fragment's onClick. reset clears the three fields.
 */
package com.pelrario.oc.contract.fragment.home_fragment_chaidren;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class AuthorizedFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizedFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_join_team, "field 'lvJoinTeam'");
    target.lvJoinTeam = (ListView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    // The description names both the field and the click method, for the error ButterKnife raises
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view.
   */
  public static void reset(com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizedFragment target) {
    target.lvJoinTeam = null;
    target.etSearch = null;
    target.tv_search = null;
  }
}
