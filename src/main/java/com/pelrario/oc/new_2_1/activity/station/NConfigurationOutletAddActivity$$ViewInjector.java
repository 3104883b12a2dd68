/*
 * Binds the add-outlet screen's views to its fields and click handlers. inject looks up each id in
 * source through the finder, casts the view to the field's widget type and stores it on target. It
 * also wires tv_back, all_bt, batch_ok and query to forward their clicks to target.onViewClicked,
 * which tells them apart by view id. reset clears the five stored view fields and leaves the click
 * listeners on the views.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NConfigurationOutletAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NConfigurationOutletAddActivity target, Object source) {
    View view;
    // tv_back is looked up once and used both as the tvBack field and as a click source; the
    // description string is what the finder reports if the id is absent.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.agency_rcy, "field 'agencyRcy'");
    target.agencyRcy = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.all_select, "field 'allSelect'");
    target.allSelect = (ImageView) view;
    // all_bt, batch_ok and query are bound for clicks only and are not stored on target, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.all_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.batch_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.query, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(NConfigurationOutletAddActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.companyName = null;
    target.agencyRcy = null;
    target.allSelect = null;
  }
}
