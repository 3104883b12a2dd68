/*
 * Binds NUnfreezeDetailsActivity's views from a source by id. inject looks up each required view,
 * casts it into the matching target field, and sends clicks on the back view and the batch_ok
 * button to onViewClicked. reset sets every bound field back to null. The three icon, text and
 * time groups and the two line views are the progress-step views that the activity recolors. Every
 * lookup is required, so a layout lacking any of these ids fails inside inject.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NUnfreezeDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NUnfreezeDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.text = (TextView) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.icon2 = (ImageView) finder.findRequiredView(source, R.id.icon2, "field 'icon2'");
    target.text2 = (TextView) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.time2 = (TextView) finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.icon3 = (ImageView) finder.findRequiredView(source, R.id.icon3, "field 'icon3'");
    target.text3 = (TextView) finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.time3 = (TextView) finder.findRequiredView(source, R.id.time3, "field 'time3'");
    target.hint = (TextView) finder.findRequiredView(source, R.id.hint, "field 'hint'");
    // batch_ok is both stored in batchOk, whose text the activity changes, and wired to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.batch_ok, "field 'batchOk' and method 'onViewClicked'");
    target.batchOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The connector lines are plain Views, so the cast only fixes the field type.
    target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = (View) finder.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  /**
   * Clears all fifteen bound fields; the listeners set in inject stay on the views.
   */
  public static void reset(NUnfreezeDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.icon = null;
    target.text = null;
    target.time = null;
    target.icon2 = null;
    target.text2 = null;
    target.time2 = null;
    target.icon3 = null;
    target.text3 = null;
    target.time3 = null;
    target.hint = null;
    target.batchOk = null;
    target.line = null;
    target.line2 = null;
  }
}
