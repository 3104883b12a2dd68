/*
 * Binds SettingNewActivity's views through ButterKnife's Finder. inject looks up each required id
 * and stores seven views in the activity's fields. It also attaches click listeners to six ids,
 * and all six forward to the single onViewClicked(View) handler, which branches on the clicked
 * view's id. reset nulls the same seven fields, so inject must run before any of those fields are
 * used.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class SettingNewActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SettingNewActivity target, Object source) {
    View view;
    // ButterKnife uses the description string in the error it raises when this id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = ((TextView)view);

    // The view local is reused, so one lookup serves both the field and the listener.
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    view = finder.findRequiredView(source, R.id.tv_exit_login, "field 'tv_exit_login' and method 'onViewClicked'");
    target.tv_exit_login = ((TextView)view);

    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_bg, "field 'hintBg' and method 'onViewClicked'");
    target.hintBg = ((LinearLayout)view);

    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.url = ((TextView)finder.findRequiredView(source, R.id.url, "field 'url'"));
    target.versions = ((TextView)finder.findRequiredView(source, R.id.versions, "field 'versions'"));
    target.zw = ((ImageView)finder.findRequiredView(source, R.id.zw, "field 'zw'"));
    // These three ids get a listener but no field. The activity looks up ly_phone and ly_pwd_set
    // again in its own findViews, and zw_ln is reached only through this listener.
    finder.findRequiredView(source, R.id.ly_pwd_set, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    finder.findRequiredView(source, R.id.ly_phone, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    finder.findRequiredView(source, R.id.zw_ln, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the seven injected fields are cleared. The click listeners stay attached to their views.
   */
  public static void reset(SettingNewActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tv_exit_login = null;
    target.hintBg = null;
    target.url = null;
    target.versions = null;
    target.zw = null;
  }
}
