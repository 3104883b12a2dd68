/*
 * Binds the views of NQuickOverviewActivity to its fields and routes taps on them to its
 * onViewClicked method. inject looks up each required view by id through the given finder and
 * casts it into the matching field. For six ids it also attaches a listener that passes the tapped
 * view to onViewClicked, which tells the views apart by id. reset sets the same thirteen fields
 * back to null.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NQuickOverviewActivity$$ViewInjector {
  /**
   * source is the object the finder searches for views. The description string given to
   * findRequiredView names the field and method that need the view, and ButterKnife uses it in its
   * error when the id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final NQuickOverviewActivity target, Object source) {
    View view;
    // view is reused for each id that needs both a field and a listener, so the listener goes on
    // the same view that was just stored in the field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.dataRcy = (PullToRefreshListView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
    view = finder.findRequiredView(source, R.id.state, "field 'state' and method 'onViewClicked'");
    target.state = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    target.stateIcon = (ImageView) finder.findRequiredView(source, R.id.state_icon, "field 'stateIcon'");
    view = finder.findRequiredView(source, R.id.arrears, "field 'arrears' and method 'onViewClicked'");
    target.arrears = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.import_data, "field 'importData' and method 'onViewClicked'");
    target.importData = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    target.unfoldImg = (ImageView) finder.findRequiredView(source, R.id.unfold_img, "field 'unfoldImg'");
    target.winNumber = (EditText) finder.findRequiredView(source, R.id.win_number, "field 'winNumber'");
    target.number = (EditText) finder.findRequiredView(source, R.id.number, "field 'number'");
    target.arrearsIcon = (ImageView) finder.findRequiredView(source, R.id.arrears_icon, "field 'arrearsIcon'");
    target.importDataIcon = (ImageView) finder.findRequiredView(source, R.id.import_data_icon, "field 'importDataIcon'");
    target.unfold = (TextView) finder.findRequiredView(source, R.id.unfold, "field 'unfold'");
    // unfold_layout and search get listeners only and are stored in no field, so reset has nothing
    // to clear for them.
    finder.findRequiredView(source, R.id.unfold_layout, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
    finder.findRequiredView(source, R.id.search, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners that inject attached remain on the
   * views.
   */
  public static void reset(NQuickOverviewActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.dataRcy = null;
    target.state = null;
    target.stateIcon = null;
    target.arrears = null;
    target.importData = null;
    target.unfoldImg = null;
    target.winNumber = null;
    target.number = null;
    target.arrearsIcon = null;
    target.importDataIcon = null;
    target.unfold = null;
  }
}
