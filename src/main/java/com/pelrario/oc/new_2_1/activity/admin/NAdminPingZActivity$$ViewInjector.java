/*
 * Binds the views of NAdminPingZActivity by resource id into its fields and clears them again.
 * inject looks up fourteen views in the given source through ButterKnife's Finder and stores each
 * into the matching target field. The seven clickable ones also get a click listener that forwards
 * to target.onViewClicked. reset sets the same fourteen fields back to null and is meant to follow
 * inject.
 */
package com.pelrario.oc.new_2_1.activity.admin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

// Generated code from Butter Knife. Do not modify!
public class NAdminPingZActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent, so a layout
   * change that drops any of these ids breaks injection for the whole activity.
   */
  public static void inject(ButterKnife.Finder finder, final NAdminPingZActivity target, Object source) {
    // One temporary is reused, so the listener is attached to exactly the instance that was stored
    // in the field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener passes the clicked view itself, so onViewClicked must tell the buttons apart by
    // view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.onViewClicked(p0);
        }
      });
    // Display-only view: stored without a listener.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.add_select, "field 'addSelect' and method 'onViewClicked'");
    target.addSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_select, "field 'pendingSelect' and method 'onViewClicked'");
    target.pendingSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.onViewClicked(p0);
        }
      });
    target.pendingNum = (TextView) finder.findRequiredView(source, R.id.pending_num, "field 'pendingNum'");
    target.okNum = (TextView) finder.findRequiredView(source, R.id.ok_num, "field 'okNum'");
    target.noNum = (TextView) finder.findRequiredView(source, R.id.no_num, "field 'noNum'");
    target.upNum = (TextView) finder.findRequiredView(source, R.id.up_num, "field 'upNum'");
    target.gatheringNum = (TextView) finder.findRequiredView(source, R.id.gathering_num, "field 'gatheringNum'");
    view = finder.findRequiredView(source, R.id.consent_select, "field 'consentSelect' and method 'onViewClicked'");
    target.consentSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reject_select, "field 'rejectSelect' and method 'onViewClicked'");
    target.rejectSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.up_select, "field 'upSelect' and method 'onViewClicked'");
    target.upSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gathering_select, "field 'gatheringSelect' and method 'onViewClicked'");
    target.gatheringSelect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.onViewClicked(p0);
        }
      });
    // Only the pull-to-refresh wrapper is stored; the activity extracts the inner ListView itself.
    target.recordRec = (PullToRefreshListView) finder.findRequiredView(source, R.id.record_rec, "field 'recordRec'");
  }

  /**
   * After this runs, every bound field is null, so no code path may touch the views until inject
   * runs again.
   */
  public static void reset(NAdminPingZActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.addSelect = null;
    target.pendingSelect = null;
    target.pendingNum = null;
    target.okNum = null;
    target.noNum = null;
    target.upNum = null;
    target.gatheringNum = null;
    target.consentSelect = null;
    target.rejectSelect = null;
    target.upSelect = null;
    target.gatheringSelect = null;
    target.recordRec = null;
  }
}
