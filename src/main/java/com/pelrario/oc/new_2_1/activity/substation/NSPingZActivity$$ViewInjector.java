/*
 * Binds the ten views the balance settlement screen uses into its fields. Clicks on the back
 * button and the four filter buttons all go to the single onViewClicked(View) method, which tells
 * them apart by the clicked view's id. reset nulls every bound field.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class NSPingZActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NSPingZActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description when the id is missing, naming
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view p0 is passed on so onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The four filter buttons reuse the same listener shape; each passes its own view so the
    // handler can pick the matching state filter.
    view = finder.findRequiredView(source, R.id.add_select, "field 'addSelect' and method 'onViewClicked'");
    target.addSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_select, "field 'pendingSelect' and method 'onViewClicked'");
    target.pendingSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.pendingNum = (TextView) finder.findRequiredView(source, R.id.pending_num, "field 'pendingNum'");
    view = finder.findRequiredView(source, R.id.consent_select, "field 'consentSelect' and method 'onViewClicked'");
    target.consentSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.okNum = (TextView) finder.findRequiredView(source, R.id.ok_num, "field 'okNum'");
    view = finder.findRequiredView(source, R.id.gathering_select, "field 'gatheringSelect' and method 'onViewClicked'");
    target.gatheringSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.gatheringNum = (TextView) finder.findRequiredView(source, R.id.gathering_num, "field 'gatheringNum'");
    // recordRec is the pull-to-refresh list; the activity takes its inner ListView from it for the
    // adapter and row clicks.
    target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
  }

  /**
   * Must clear the same fields inject set, so both methods change together when a bound view is
   * added.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NSPingZActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.addSelect = null;
    target.pendingSelect = null;
    target.pendingNum = null;
    target.consentSelect = null;
    target.okNum = null;
    target.gatheringSelect = null;
    target.gatheringNum = null;
    target.recordRec = null;
  }
}
