/*
 * Binds the list screen's views. inject looks up each required view by id in source, casts it,
 * stores it in the matching field of the target, and sends clicks on the back view to
 * onViewClicked; reset sets those same fields back to null. inject needs the layout already set,
 * which is why the activity calls it right after setContentView.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NAddBackHeadquartersOutletActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final NAddBackHeadquartersOutletActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View clicked)
      {
        target.onViewClicked();
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    target.outlRec = ((RecyclerView)finder.findRequiredView(source, R.id.outl_rec, "field 'outlRec'"));
    target.styleStr = ((TextView)finder.findRequiredView(source, R.id.style_str, "field 'styleStr'"));
    target.numStr = ((TextView)finder.findRequiredView(source, R.id.num_str, "field 'numStr'"));
  }

  public static void reset(NAddBackHeadquartersOutletActivity target)
  {
    target.tvBack = null;
    target.tvTitle = null;
    target.outlRec = null;
    target.styleStr = null;
    target.numStr = null;
  }
}
