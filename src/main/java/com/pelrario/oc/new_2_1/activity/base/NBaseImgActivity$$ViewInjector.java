/*
 * Binds NBaseImgActivity's views once its layout is set. inject looks up the img and view ids in
 * source, stores them in the target's fields, and routes taps on img to onViewClicked. reset
 * clears both fields again.
 */
package com.pelrario.oc.new_2_1.activity.base;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NBaseImgActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final NBaseImgActivity target, Object source)
  {
    View localView1;
    // findRequiredView is given a description of the binding so that its error names the field
    // when the id is not found.
    View localView2 = (localView1 = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'"));target.img = ((ImageView)localView1);localView2.setOnClickListener(new View.OnClickListener()
    {public void onClick(View p1){target.onViewClicked(p1);}});target.view = ((ConstraintLayout)finder.findRequiredView(source, R.id.view, "field 'view'"));
  }
  
  public static void reset(NBaseImgActivity target)
  {
    target.img = null;
    target.view = null;
  }
}
