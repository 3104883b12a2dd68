/*
 * Binds the station list screen's views to NHeadquartersStationTeamActivity fields. Clicks on the
 * back, status, query and second query views all go to its single onViewClicked(View), which tells
 * them apart by view id. reset clears the ten fields inject assigns.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NHeadquartersStationTeamActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NHeadquartersStationTeamActivity target, Object source) {
    View view;
    // The description names the field and handler tied to the id, so a missing view in the layout
    // can be traced to its binding.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so the shared handler can switch on its id.
          target.onViewClicked(p0);
        }
      })
      ;
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.subofficeName = (TextView) finder.findRequiredView(source, R.id.suboffice_name, "field 'subofficeName'");
    target.stationName = (TextView) finder.findRequiredView(source, R.id.station_name, "field 'stationName'");
    target.agencyRcy = (RecyclerView) finder.findRequiredView(source, R.id.agency_rcy, "field 'agencyRcy'");
    target.companyName = (EditText) finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    // The status selector is both stored and clickable; its click makes onViewClicked open the
    // status popup anchored to it.
    view = finder.findRequiredView(source, R.id.state, "field 'state' and method 'onViewClicked'");
    target.state = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      })
      ;
    target.an = (ImageView) finder.findRequiredView(source, R.id.an, "field 'an'");
    // query and query1 get identical wiring; initView shows only one of them, depending on the
    // type extra.
    view = finder.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
    target.query = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.query1, "field 'query1' and method 'onViewClicked'");
    target.query1 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      })
      ;
  }

  /**
   * Must null the same fields inject sets, or a view reference would outlive reset.
   */
  public static void reset(NHeadquartersStationTeamActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.subofficeName = null;
    target.stationName = null;
    target.agencyRcy = null;
    target.companyName = null;
    target.state = null;
    target.an = null;
    target.query = null;
    target.query1 = null;
  }
}
