/*
 * Binds four views of the download screen by resource id, casting each to its field type, and
 * sends clicks on the back view and the download button to the activity's single onViewClicked
 * handler, which tells them apart by id; reset sets the same four fields back to null.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NDownloadX5OfficeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NDownloadX5OfficeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (android.widget.TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tbsView, "field 'tbsView'");
    target.tbsView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = (android.widget.Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After reset, activity code that touches these fields fails with a null reference until inject
   * runs again.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NDownloadX5OfficeActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tbsView = null;
    target.download = null;
  }
}
