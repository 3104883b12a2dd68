/*
 * Binds the department settings screen's views to DepartmentSetA's fields by layout id. It routes
 * clicks on the back, right-hand text, parent department and delete views to that activity's
 * single onClick method. inject must run after the layout is set, so each required view can be
 * found; reset nulls the five stored fields afterward.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class DepartmentSetA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DepartmentSetA target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source; the quoted text only names the
    // field or method for that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    // Each listener captures the final target and passes the clicked view through, so onClick
    // tells the views apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_parent_department, "field 'tvParentDepartment' and method 'onClick'");
    target.tvParentDepartment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_department_name, "field 'etDepartmentName'");
    target.etDepartmentName = (EditText) view;
    // The delete view gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(DepartmentSetA target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.tvRight = null;
    target.tvParentDepartment = null;
    target.etDepartmentName = null;
  }
}
