/*
 * Binds ChangeDepartmentA's title, back button, department list and empty-state text by id,
 * casting each view to its field's type. Clicks on the back button are forwarded to
 * target.onClick, and reset nulls the same four fields.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ChangeDepartmentA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeDepartmentA target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The list and the empty-state view get no listeners here; the activity's adapter sets click
    // handling row by row.
    view = finder.findRequiredView(source, R.id.lv_department, "field 'lvDepartment'");
    target.lvDepartment = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  public static void reset(ChangeDepartmentA target) {
    target.tvTitle = null;
    target.tvBack = null;
    target.lvDepartment = null;
    target.tvNoData = null;
  }
}
