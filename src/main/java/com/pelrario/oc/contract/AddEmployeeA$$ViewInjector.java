/*
 * Binds the AddEmployeeA screen's views to its four fields and makes taps on the back view call
 * the screen's onClick. reset clears the same four fields again.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class AddEmployeeA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddEmployeeA target, Object source) {
    View view;
    // The quoted text names the field and method that need this id, and is used in the error
    // raised when the layout lacks the view.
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
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.lvAddEmployee = (ListView) finder.findRequiredView(source, R.id.lv_add_employee, "field 'lvAddEmployee'");
  }

  /**
   * Nulls every field that inject set, so the screen no longer holds the views.
   */
  public static void reset(AddEmployeeA target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvNoData = null;
    target.lvAddEmployee = null;
  }
}
