/*
 * Binds NUnfreezeActivity's views from a source by id. inject looks up each required view, casts
 * it into the matching target field, and sends clicks on the back view and the add view to
 * onViewClicked. reset drops the field references again. The add view gets a click listener but is
 * kept in no field, so reset has nothing to clear for it.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NUnfreezeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NUnfreezeActivity target, Object source) {
    View view;
    // The description string names the field and method that need this view, for the message
    // findRequiredView gives when the id is missing.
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
    target.nameStr = (TextView) finder.findRequiredView(source, R.id.name_str, "field 'nameStr'");
    target.winNumberStr = (TextView) finder.findRequiredView(source, R.id.win_number_str, "field 'winNumberStr'");
    target.accountStr = (TextView) finder.findRequiredView(source, R.id.account_str, "field 'accountStr'");
    target.causeStr = (EditText) finder.findRequiredView(source, R.id.cause_str, "field 'causeStr'");
    target.imgRey = (RecyclerView) finder.findRequiredView(source, R.id.img_rey, "field 'imgRey'");
    // Only the listener matters here; the looked-up view is reused just to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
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

  public static void reset(NUnfreezeActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.nameStr = null;
    target.winNumberStr = null;
    target.accountStr = null;
    target.causeStr = null;
    target.imgRey = null;
  }
}
