/*
 * Binds the team-release screen's back text and title to their fields and attaches a listener on
 * the back text that forwards to onClick; reset nulls both fields.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ReleaseTheSuperiorTeamActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReleaseTheSuperiorTeamActivity target, Object source) {
    // The view is kept in a local so the listener can be attached after the field is set.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
  }

  public static void reset(ReleaseTheSuperiorTeamActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
  }
}
