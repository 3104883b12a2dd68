/*
 * Binds NReleaseDetailsActivity's view fields to the views found by id in the given source, and
 * sends clicks on the back and text views to the activity's onViewClicked; reset nulls the same
 * eight fields again.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NReleaseDetailsActivity$$ViewInjector {
  /**
   * Each view is looked up with findRequiredView, whose last argument names the field and method
   * for the error it reports. Two of the views also get a listener that passes the clicked view
   * on, so onViewClicked can switch on its id.
   */
  public static void inject(ButterKnife.Finder finder, final NReleaseDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.imgRey = (RecyclerView) finder.findRequiredView(source, R.id.img_rey, "field 'imgRey'");
    target.fileRey = (RecyclerView) finder.findRequiredView(source, R.id.file_rey, "field 'fileRey'");
    target.issueTitle = (TextView) finder.findRequiredView(source, R.id.issue_title, "field 'issueTitle'");
    target.center = (TextView) finder.findRequiredView(source, R.id.center, "field 'center'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
    target.tvText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears every field that inject set, so the activity no longer holds these views; the click
   * listeners stay attached to the views.
   */
  public static void reset(NReleaseDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.imgRey = null;
    target.fileRey = null;
    target.issueTitle = null;
    target.center = null;
    target.time = null;
    target.tvText = null;
  }
}
