/*
 * Binds the arrears-statistics screen's views to the activity's fields and sends their clicks to
 * the activity's single onClick method. inject looks up each view by resource id through the
 * ButterKnife finder on the given source and casts it into the matching field. It also gives the
 * back button, the type selector, the query button and both date rows a listener that passes the
 * clicked view to target.onClick, which branches on the view id. reset nulls the eight fields
 * again, so inject must have run before the activity reads any of them.
 */
package com.pelrario.oc.financial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;
import com.pelrario.oc.util.ContainsEmojiEditText;

public class StatisticsOfArrearsActivity$$ViewInjector {
  /**
   * The same local view variable is reused for each lookup that needs a listener, so each listener
   * is attached right after its own lookup and before the next one overwrites the variable.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.financial.StatisticsOfArrearsActivity target, Object source) {
    View view;
    // The third argument names the field and method the view is needed for, so the finder can name
    // them when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // Each anonymous listener holds the final target and forwards the click unchanged, leaving the
    // choice of action to the id switch in onClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.tv_type = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.ll_warningType, "field 'll_warningType' and method 'onClick'");
    target.ll_warningType = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.et_searchContent = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.et_searchContent, "field 'et_searchContent'");
    target.dataNum = (TextView) finder.findRequiredView(source, R.id.dataNum, "field 'dataNum'");
    target.mPullToRefreshListView = (PullToRefreshListView) finder.findRequiredView(source, R.id.mPullToRefreshListView, "field 'mPullToRefreshListView'");
    target.tvStartDate = (TextView) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvEndDate = (TextView) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    // The query button and the two date rows get a click listener but no field, because the
    // activity never reads them directly.
    view = finder.findRequiredView(source, R.id.tv_query, "method 'onClick'");

      view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_start_date, "method 'onClick'");

      view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_end_date, "method 'onClick'");

      view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View clicked
          ) {
            target.onClick(clicked);
          }
        });
  }

  /**
   * Clears only the eight injected fields; the click listeners set in inject stay on the views.
   */
  public static void reset(com.pelrario.oc.financial.StatisticsOfArrearsActivity target) {
    target.ivBack = null;
    target.tv_type = null;
    target.ll_warningType = null;
    target.et_searchContent = null;
    target.dataNum = null;
    target.mPullToRefreshListView = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}
