/*
 * Binds the deposit screen's views to the fields of NStationDepositActivity by resource id, and
 * routes clicks from six views to its single onViewClicked handler. inject must run before the
 * activity touches any of these fields, and reset clears the same fields afterwards. Each lookup
 * goes through findRequiredView, so a missing view fails at bind time, with the given field or
 * method description in the error, rather than leaving a null field.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NStationDepositActivity$$ViewInjector {
  /**
   * Looks up each view in source, which may be the activity itself or a view, through the finder.
   * The listeners keep the final target, so every click on these views reaches the same activity
   * instance.
   */
  public static void inject(ButterKnife.Finder finder, final NStationDepositActivity target, Object source) {
    View view;
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The shared local view is reused for any view that both fills a field and gets a listener, so
    // the cast and setOnClickListener act on the same object.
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
    target.dataRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rec, "field 'dataRec'");
    target.data = (HorizontalScrollView) finder.findRequiredView(source, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.no_confirmed, "field 'noConfirmed' and method 'onViewClicked'");
    target.noConfirmed = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmed, "field 'confirmed' and method 'onViewClicked'");
    target.confirmed = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.selectTitle = finder.findRequiredView(source, R.id.select_title, "field 'selectTitle'");
    target.allSelect = (ImageView) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
    target.allSelectBg = (LinearLayout) finder.findRequiredView(source, R.id.all_select_bg, "field 'allSelectBg'");
    target.queryHint = (TextView) finder.findRequiredView(source, R.id.query_hint, "field 'queryHint'");
    target.windowNo = (EditText) finder.findRequiredView(source, R.id.window_no, "field 'windowNo'");
    // The all_bt, batch_ok and query views get a listener but no field, so the activity keeps no
    // reference to them and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.query, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the eleven view fields that inject assigned; the click listeners set by inject
   * stay attached to their views.
   */
  public static void reset(NStationDepositActivity target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.dataRec = null;
    target.data = null;
    target.noConfirmed = null;
    target.confirmed = null;
    target.selectTitle = null;
    target.allSelect = null;
    target.allSelectBg = null;
    target.queryHint = null;
    target.windowNo = null;
  }
}
