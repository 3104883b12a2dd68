/*
 * Binds the views of a BatchAddStaffA to its fields and wires its click handlers. inject looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. For the back, right-hand text and select-all controls it also installs a listener that
 * forwards the click to target.onClick. reset nulls the same six fields that inject sets, so the
 * two are used as a pair.
 */
package com.pelrario.oc.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class BatchAddStaffA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BatchAddStaffA target, Object source) {
    View view;
    // The description string names the field and method that depend on this id and is used when
    // the required view cannot be found.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_all_selector, "field 'ivAllSelector'");
    target.ivAllSelector = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    // ll_all_selector is bound only for its click listener; no field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_all_selector, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(BatchAddStaffA target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etSearch = null;
    target.ivAllSelector = null;
    target.mRecyclerView = null;
  }
}
