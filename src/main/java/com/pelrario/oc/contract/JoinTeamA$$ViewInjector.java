/*
 * Binds the join team screen's back button, title, search field, search button, result list and
 * confirm button to JoinTeamA. Clicks on the back, search and confirm views go to its onClick.
 * reset clears the five stored fields; the confirm view is never kept in a field.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class JoinTeamA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JoinTeamA target, Object source) {
    View view;
    // A missing id makes findRequiredView fail; the quoted text names the field and method for
    // that error.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list gets no click listener here; JoinTeamA sets its item listener itself.
    view = finder.findRequiredView(source, R.id.lv_join_team, "field 'lvJoinTeam'");
    target.lvJoinTeam = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(JoinTeamA target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lvJoinTeam = null;
  }
}
