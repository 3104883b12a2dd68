/*
 * Binds NKeyNetworkActivity's views from a source through a ButterKnife finder, and clears them
 * again. inject looks up each id with findRequiredView, casts the view to the field's widget type
 * and stores it on the target. The back text, the button and sub_back also get click listeners
 * that all forward to the target's onViewClicked. reset nulls the stored fields but leaves those
 * listeners attached.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NKeyNetworkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.outlet.NKeyNetworkActivity target, Object source) {
    View view;
    // The description string names the field and the method; ButterKnife puts it in the error it
    // raises when the id is missing from source.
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
    // Each cast must match the widget type declared for the field on the activity, or the
    // assignment fails at runtime with a ClassCastException.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.noJoin = (LinearLayout) finder.findRequiredView(source, R.id.no_join, "field 'noJoin'");
    target.defeatedJoin = (LinearLayout) finder.findRequiredView(source, R.id.defeated_join, "field 'defeatedJoin'");
    target.ok = (LinearLayout) finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.title2 = (TextView) finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.text1 = (TextView) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text2 = (TextView) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // masked is stored as a plain View, so it needs no cast.
    target.masked = finder.findRequiredView(source, R.id.masked, "field 'masked'");
    // sub_back is looked up only to attach the listener, so the activity has no field for it and
    // reset has nothing to clear.
    view = finder.findRequiredView(source, R.id.sub_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * A click after reset still reaches onViewClicked, which reads only the clicked view's id and
   * not the nulled fields.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.outlet.NKeyNetworkActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.noJoin = null;
    target.defeatedJoin = null;
    target.ok = null;
    target.title2 = null;
    target.text1 = null;
    target.text2 = null;
    target.icon = null;
    target.button = null;
    target.masked = null;
  }
}
