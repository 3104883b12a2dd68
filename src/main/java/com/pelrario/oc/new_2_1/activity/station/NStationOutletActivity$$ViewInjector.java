/*
 * Binds the activity's views to its fields and wires their clicks. inject looks up each required
 * view in source by id and casts it into the matching field of target. It gives the back,
 * right-text and audit-status views listeners that all forward to onViewClicked. reset nulls the
 * same five fields, so it only makes sense after inject has set them.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

// Generated code from Butter Knife. Do not modify!
public class NStationOutletActivity$$ViewInjector
{
      /**
       * The third argument of findRequiredView is the description reported when the id is missing
       * from source. The shared view variable lets one lookup feed both the field and its
       * listener.
       */
      public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NStationOutletActivity target, Object source)
      {
            View view;
            view = finder.findRequiredView(source, R.id.tv_back, "field \'tvBack\' and method \'onViewClicked\'");
            target.tvBack = (TextView) view;
            // Each listener ignores which view it belongs to; onViewClicked tells the three apart
            // by view id.
            view.setOnClickListener(new View.OnClickListener()
                  {
                  public void onClick(View v)
                  {
                        target.onViewClicked(v);
                  }
                  });
            target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
            view = finder.findRequiredView(source, R.id.tv_right_text, "field \'tvRightText\' and method \'onViewClicked\'");

            target.tvRightText = (TextView) view;
            view.setOnClickListener(new View.OnClickListener()
                  {
                  public void onClick(View v)
                  {
                        target.onViewClicked(v);
                  }
                  });
            view = finder.findRequiredView(source, R.id.stay_audit, "field \'stayAudit\' and method \'onViewClicked\'");

            target.stayAudit = (TextView) view;
            view.setOnClickListener(new View.OnClickListener()
                  {
                  public void onClick(View v)
                  {
                        target.onViewClicked(v);
                  }
                  });
            target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field \'dataRcy\'");

      }

      public static void reset(com.pelrario.oc.new_2_1.activity.station.NStationOutletActivity target)
      {
            target.tvBack = null;

            target.tvTitle = null;

            target.tvRightText = null;

            target.stayAudit = null;

            target.dataRcy = null;

      }
}
