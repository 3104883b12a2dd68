/*
 * Binds the views of PersonalDetailsActivity's layout in the form ButterKnife expects of a view
 * injector. inject finds eleven required views through the Finder, casts each one to its field's
 * type and stores it on the activity. reset clears the same eleven fields. Only the back view gets
 * a click listener, which forwards to onViewClicked.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class PersonalDetailsActivity$$ViewInjector {
  /**
   * A missing id fails with the quoted description naming the field or method. target is final so
   * the listener can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener passes the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_idNum_Positive, "field 'iv_idNum_Positive'");
    target.iv_idNum_Positive = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_idNum_otherSide, "field 'iv_idNum_otherSide'");
    target.iv_idNum_otherSide = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_certificates_number, "field 'tv_certificates_number'");
    target.tv_certificates_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'");
    target.tv_adress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_adress_detail, "field 'tv_adress_detail'");
    target.tv_adress_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_register_trade, "field 'tv_register_trade'");
    target.tv_register_trade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = (TextView) view;
  }

  /**
   * Clears the references only; the back view's listener is left in place.
   */
  public static void reset(PersonalDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.iv_idNum_Positive = null;
    target.iv_idNum_otherSide = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_certificates_number = null;
    target.tv_adress = null;
    target.tv_adress_detail = null;
    target.tv_register_trade = null;
    target.tv_tel = null;
  }
}
