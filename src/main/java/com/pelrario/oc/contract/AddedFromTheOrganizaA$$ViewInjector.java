/*
 * Binds the six views of AddedFromTheOrganizaA found in a source through the ButterKnife Finder.
 * Clicks on tv_text, tv_back and tv_search go to the activity's single onClick, which tells them
 * apart by view id. findRequiredView gets a description naming the field and, where a listener is
 * set, the method.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class AddedFromTheOrganizaA$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddedFromTheOrganizaA target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The view with id tv_text is kept in the field tvRight, and the activity uses it as the
    // finish button.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_from_the_organization, "field 'lvOrganization'");
    target.lvOrganization = (ListView) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding its views; the click
   * listeners set in inject stay on the views.
   */
  public static void reset(AddedFromTheOrganizaA target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.tvBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lvOrganization = null;
  }
}
