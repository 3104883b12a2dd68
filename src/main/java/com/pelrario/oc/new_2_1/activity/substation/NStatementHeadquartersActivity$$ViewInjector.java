/*
 * Binds the views of the bank reconciliation activity. inject looks up each view by id on the
 * source, stores eight of them in the activity's fields, and sends clicks from seven views to the
 * single onViewClicked handler. reset clears the same eight fields. The activity reaches both
 * methods through ButterKnife.inject and ButterKnife.reset.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStatementHeadquartersActivity$$ViewInjector {
  /**
   * Each findRequiredView call needs the id in the inflated layout. The quoted text names the
   * field and method that need it, for the error raised when the view is absent. Click listeners
   * capture target, so every one of them calls back into the same activity instance.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NStatementHeadquartersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.statementRecy = (RecyclerView) finder.findRequiredView(source, R.id.statement_recy, "field 'statementRecy'");
    view = finder.findRequiredView(source, R.id.day_front, "field 'dayFront' and method 'onViewClicked'");
    target.dayFront = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.day_queen, "field 'dayQueen' and method 'onViewClicked'");
    target.dayQueen = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.month_front, "field 'monthFront' and method 'onViewClicked'");
    target.monthFront = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.month_queen, "field 'monthQueen' and method 'onViewClicked'");
    target.monthQueen = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The select button gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners set by inject stay on the views.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NStatementHeadquartersActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.statementRecy = null;
    target.dayFront = null;
    target.dayQueen = null;
    target.monthFront = null;
    target.monthQueen = null;
    target.timeStart = null;
  }
}
