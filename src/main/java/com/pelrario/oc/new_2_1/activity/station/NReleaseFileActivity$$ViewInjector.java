/*
 * Binds the views of an NReleaseFileActivity layout to its fields and sends clicks on six views to
 * the activity's one onViewClicked handler, which tells them apart by view id. inject must run
 * after the layout is set, because every lookup goes through findRequiredView, which fails when an
 * id is absent. reset nulls the eleven bound fields again.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NReleaseFileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NReleaseFileActivity target, Object source) {
    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The description string only names the field and method, so a failed lookup can say which
    // binding broke.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = (EditText) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.content = (EditText) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.priority = (ImageView) finder.findRequiredView(source, R.id.priority, "field 'priority'");
    target.imgRec = (RecyclerView) finder.findRequiredView(source, R.id.img_rec, "field 'imgRec'");
    target.issueType = (TextView) finder.findRequiredView(source, R.id.issue_type, "field 'issueType'");
    target.issueScope = (TextView) finder.findRequiredView(source, R.id.issue_scope, "field 'issueScope'");
    target.fileUp = (TextView) finder.findRequiredView(source, R.id.file_up, "field 'fileUp'");
    target.issueTypeLine = (View) finder.findRequiredView(source, R.id.issue_type_line, "field 'issueTypeLine'");
    view = finder.findRequiredView(source, R.id.issue_scope_li, "field 'issueScopeLi' and method 'onViewClicked'");
    target.issueScopeLi = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // issue_type_li, select, issue and file_up_li get a listener but no field, so the activity can
    // reach them only through the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.issue_type_li, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.issue, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.file_up_li, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on the views.
   */
  public static void reset(NReleaseFileActivity target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.name = null;
    target.content = null;
    target.priority = null;
    target.imgRec = null;
    target.issueType = null;
    target.issueScope = null;
    target.fileUp = null;
    target.issueTypeLine = null;
    target.issueScopeLi = null;
  }
}
