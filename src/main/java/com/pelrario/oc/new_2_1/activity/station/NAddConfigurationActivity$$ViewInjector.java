/*
 * Binds the add-fee-configuration activity's views by id into its fields and sends clicks on the
 * back text, the ok button and the bg4 row to the activity's onViewClicked. inject must run after
 * the activity's content view is set, because every lookup reads views from source. reset clears
 * the stored view fields once the activity no longer needs them.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NAddConfigurationActivity$$ViewInjector {
  /**
   * Each findRequiredView call resolves one id inside source. The quoted description names the
   * field or method that needs the view, so a layout missing that id produces an error naming it.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.station.NAddConfigurationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.bg1Str = (EditText) finder.findRequiredView(source, R.id.bg1_str, "field 'bg1Str'");
    target.bg2Str = (EditText) finder.findRequiredView(source, R.id.bg2_str, "field 'bg2Str'");
    target.bg3Str = (EditText) finder.findRequiredView(source, R.id.bg3_str, "field 'bg3Str'");
    target.select = (ImageView) finder.findRequiredView(source, R.id.select, "field 'select'");
    target.t1Name = (TextView) finder.findRequiredView(source, R.id.t1_name, "field 't1Name'");
    // ok and bg4 are bound only for their click listeners and get no field, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.bg4, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay attached to their views.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.station.NAddConfigurationActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.bg1Str = null;
    target.bg2Str = null;
    target.bg3Str = null;
    target.select = null;
    target.t1Name = null;
  }
}
