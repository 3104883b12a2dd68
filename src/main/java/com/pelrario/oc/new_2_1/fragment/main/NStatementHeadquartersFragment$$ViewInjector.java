/*
 * Binds the report fragment's views and click handling for ButterKnife. inject looks up each
 * required view by id in source, casts it, and stores it in the matching field of target. Five of
 * the ids also get a click listener that forwards to target.onViewClicked, which tells the views
 * apart by id. reset clears the same eight fields so the fragment stops holding destroyed views.
 * inject must run before the fields are used, and reset after the view is gone.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NStatementHeadquartersFragment$$ViewInjector {
  /**
   * findRequiredView takes a description naming the field and method that need the view, so a
   * layout missing any of these ids fails at bind time rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final NStatementHeadquartersFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statement_recy, "field 'statementRecy'");
    target.statementRecy = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.day_front, "field 'dayFront' and method 'onViewClicked'");
    target.dayFront = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.day_queen, "field 'dayQueen' and method 'onViewClicked'");
    target.dayQueen = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart' and method 'onViewClicked'");
    target.timeStart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.station_import, "field 'stationImport'");
    target.stationImport = (TextView) view;
    view = finder.findRequiredView(source, R.id.reversal, "field 'reversal'");
    target.reversal = (TextView) view;
    view = finder.findRequiredView(source, R.id.month_queen, "field 'monthQueen' and method 'onViewClicked'");
    target.monthQueen = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The select view is only given a click listener and stored in no field, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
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
   * Clears exactly the eight fields that inject assigns. Listeners stay attached to the views
   * themselves.
   */
  public static void reset(NStatementHeadquartersFragment target) {
    target.statementRecy = null;
    target.dayFront = null;
    target.dayQueen = null;
    target.timeStart = null;
    target.hint = null;
    target.stationImport = null;
    target.reversal = null;
    target.monthQueen = null;
  }
}
