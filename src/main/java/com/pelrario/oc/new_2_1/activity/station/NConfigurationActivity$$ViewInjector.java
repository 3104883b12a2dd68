/*
 * Binds the activity's widgets to its fields from a view source and routes their clicks. inject
 * looks up each required id and casts it into the matching field. The back button, the default
 * button, both tab buttons and the add view each get a listener that forwards to the one
 * onViewClicked, which tells them apart by view id. reset nulls those fields again.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NConfigurationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NConfigurationActivity target, Object source) {
    View view;
    // findRequiredView fails on a missing id rather than returning null. The description string
    // names the field and method for that failure message, so it has to follow any rename.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.defaults, "field 'defaults' and method 'onViewClicked'");
    target.defaults = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_select, "field 'addSelect' and method 'onViewClicked'");
    target.addSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.change_select, "field 'changeSelect' and method 'onViewClicked'");
    target.changeSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.dataRec = (RecyclerView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    target.title1 = (TextView) finder.findRequiredView(source, R.id.title1, "field 'title1'");
    // The add view is only wired to the click handler and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls each field that inject assigned, which drops the activity's references to those widgets.
   */
  public static void reset(NConfigurationActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.defaults = null;
    target.addSelect = null;
    target.changeSelect = null;
    target.dataRec = null;
    target.title1 = null;
  }
}
