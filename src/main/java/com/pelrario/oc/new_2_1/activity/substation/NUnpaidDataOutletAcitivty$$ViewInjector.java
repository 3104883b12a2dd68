/*
 * Binds the ten view fields of NUnpaidDataOutletAcitivty and routes its clicks. inject fetches
 * each required view from source with the finder, casts it to the field type and stores it on
 * target. The back button, the date field and both query buttons also get a listener that passes
 * the clicked view to target.onViewClicked, which dispatches on the view id. reset sets all ten
 * fields back to null.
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

public class NUnpaidDataOutletAcitivty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NUnpaidDataOutletAcitivty target, Object source) {
    View view;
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
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.suboffice = (TextView) finder.findRequiredView(source, R.id.suboffice, "field 'suboffice'");
    target.dataRcy = (RecyclerView) finder.findRequiredView(source, R.id.data_rcy, "field 'dataRcy'");
    // Both search boxes are EditTexts. The activity shows one or the other by mode, and when
    // filtering it reads the first if it is non-empty, otherwise the second.
    target.companyName = (EditText) finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName2 = (EditText) finder.findRequiredView(source, R.id.company_name2, "field 'companyName2'");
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
    target.timeStartIcon = (ImageView) finder.findRequiredView(source, R.id.time_start_icon, "field 'timeStartIcon'");
    // query and query2 lead to the same request in onViewClicked. Each mode shows only one of
    // them.
    view = finder.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
    target.query = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.query2, "field 'query2' and method 'onViewClicked'");
    target.query2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(NUnpaidDataOutletAcitivty target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.suboffice = null;
    target.dataRcy = null;
    target.companyName = null;
    target.companyName2 = null;
    target.timeStart = null;
    target.timeStartIcon = null;
    target.query = null;
    target.query2 = null;
  }
}
