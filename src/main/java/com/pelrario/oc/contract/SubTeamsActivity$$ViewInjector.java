/*
 * Binds SubTeamsActivity's back text, title, pull-to-refresh list and search box into its fields.
 * It routes clicks on tv_back and tv_search to the single onClick(View) handler, which branches on
 * the view id. reset nulls the four fields.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class SubTeamsActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SubTeamsActivity target, Object source) {
    View view;
    // The description names both the field and the click method, for the error ButterKnife raises
    // if tv_back is missing.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = ((TextView)view);

    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    target.mPullToRefreshListView = ((PullToRefreshListView)finder.findRequiredView(source, R.id.mPullToRefreshListView, "field 'mPullToRefreshListView'"));
    target.et_search = ((EditText)finder.findRequiredView(source, R.id.et_search, "field 'et_search'"));
    // tv_search gets only a listener. The activity holds no field for it.
    finder.findRequiredView(source, R.id.tv_search, "method 'onClick'").setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners are left attached; only the four view fields are dropped.
   */
  public static void reset(SubTeamsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.mPullToRefreshListView = null;
    target.et_search = null;
  }
}
