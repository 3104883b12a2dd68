/*
 * Binds NBaseX5WebActivity's views. inject looks up tv_back, tv_title and x5_web in source,
 * assigns them to tvBack, tvTitle and x5Web, and routes taps on tv_back to onViewClicked. reset
 * nulls the same three fields, and onDestroy triggers it through ButterKnife.reset.
 */
package com.pelrario.oc.new_2_1.activity.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.widget.X5WebView;

public class NBaseX5WebActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final NBaseX5WebActivity target, Object source)
  {
    View localView1;
    View localView2 = (localView1 = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'"));target.tvBack = ((TextView)localView1);localView2.setOnClickListener(new View.OnClickListener()
	    {public void onClick(View p1){target.onViewClicked(p1);}});target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));target.x5Web = ((X5WebView)finder.findRequiredView(source, R.id.x5_web, "field 'x5Web'"));
  }
  
  public static void reset(NBaseX5WebActivity target)
  {
    target.tvBack = null;
    target.tvTitle = null;
    target.x5Web = null;
  }
}
