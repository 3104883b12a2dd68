/*
 * Binds the views of NUnpaidDataAcitivty to its fields and sends their clicks to it. inject looks
 * up each required view in source through the finder, casts it to the field's type and stores it
 * on target. The back button, the station selector, the date field and the select button also get
 * a listener that passes the clicked view to target.onViewClicked, which tells them apart by id.
 * reset sets the same six fields back to null.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NUnpaidDataAcitivty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NUnpaidDataAcitivty target, Object source) {
    View view;
    // The description string names the field and method that need this id, and ButterKnife puts it
    // in the error it raises when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'onViewClicked'");
    target.companyName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The select view gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(NUnpaidDataAcitivty target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.companyName = null;
    target.queryHint = null;
    target.dataRcy = null;
    target.timeStart = null;
  }
}
