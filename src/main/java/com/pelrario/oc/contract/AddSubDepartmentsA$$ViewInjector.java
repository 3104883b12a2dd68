/*
 * Binds the AddSubDepartmentsA views to their five fields and makes taps on back,
 * change-department and confirm call the screen's onClick. The department-name field is bound
 * without a listener. reset nulls all five fields.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class AddSubDepartmentsA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddSubDepartmentsA target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // One lookup both fills the field and receives the listener, so the stored view and the
    // clickable view are the same object.
    view = finder.findRequiredView(source, R.id.tv_change_department, "field 'tvChangeDepartment' and method 'onClick'");
    target.tvChangeDepartment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Bound last and given no listener, because its text is read only when confirm is tapped.
    target.etDepartmentName = (EditText) finder.findRequiredView(source, R.id.et_department_name, "field 'etDepartmentName'");
  }

  public static void reset(AddSubDepartmentsA target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvChangeDepartment = null;
    target.tvConfirm = null;
    target.etDepartmentName = null;
  }
}
