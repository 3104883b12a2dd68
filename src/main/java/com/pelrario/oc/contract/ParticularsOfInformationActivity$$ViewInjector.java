/*
 * Binds the views of ParticularsOfInformationActivity's layout into its package-visible fields and
 * wires their clicks, in the form ButterKnife expects of a view injector. inject looks up each id
 * through the Finder against source, casts the view to the field's declared widget type and stores
 * it on target. reset sets the same twenty-one fields back to null. The two clickable views, back
 * and change, both forward to the activity's single onClick, which tells them apart by view id.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ParticularsOfInformationActivity$$ViewInjector {
  /**
   * Every listed id is required: findRequiredView uses the quoted description to report which
   * field or method lacked its view. target is final so the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final ParticularsOfInformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    // Clicks on the back view reach the activity's onClick with the clicked view, where the
    // tv_back case finishes the activity.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onClick'");
    target.tv_text = (TextView) view;
    // The change view shares the back view's onClick. Only the activity's switch on view id sends
    // it to the tv_text branch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_Team_name, "field 'et_Team_name'");
    // Fields named et_ are bound as TextView to match their declared type in the activity. The
    // cast holds for any TextView subclass in the layout, such as EditText.
    target.et_Team_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_Geographical_area, "field 'tv_Geographical_area'");
    target.tv_Geographical_area = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_Jurisdiction_area, "field 'tv_Jurisdiction_area'");
    target.tv_Jurisdiction_area = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_First_Agent, "field 'tv_First_Agent'");
    target.tv_First_Agent = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_Window_number, "field 'et_Window_number'");
    target.et_Window_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_Deposit_amount, "field 'et_Deposit_amount'");
    target.et_Deposit_amount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_idNum_Positive, "field 'iv_idNum_Positive'");
    // Image fields are cast to ImageView. A layout element of another type under this id would
    // throw ClassCastException here, at inject time.
    target.iv_idNum_Positive = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_idNum_otherSide, "field 'iv_idNum_otherSide'");
    target.iv_idNum_otherSide = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_Name_person_charge, "field 'tv_Name_person_charge'");
    target.tv_Name_person_charge = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_ID_number, "field 'et_ID_number'");
    target.et_ID_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_Phone_number, "field 'et_Phone_number'");
    target.et_Phone_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_Contract_home_page, "field 'iv_Contract_home_page'");
    target.iv_Contract_home_page = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_Contract_page, "field 'iv_Contract_page'");
    target.iv_Contract_page = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_Annual_inspection_certificate, "field 'iv_Annual_inspection_certificate'");
    target.iv_Annual_inspection_certificate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_Bank_running_water, "field 'iv_Bank_running_water'");
    target.iv_Bank_running_water = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_Deposit_slip, "field 'iv_Deposit_slip'");
    target.iv_Deposit_slip = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_Certificate_authorization, "field 'iv_Certificate_authorization'");
    target.iv_Certificate_authorization = (ImageView) view;
  }

  /**
   * Undoes inject by clearing each bound field. Only the activity's references are dropped;
   * listeners set on the views stay in place.
   */
  public static void reset(ParticularsOfInformationActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tv_text = null;
    target.et_Team_name = null;
    target.tv_Geographical_area = null;
    target.tv_Jurisdiction_area = null;
    target.tv_First_Agent = null;
    target.et_Window_number = null;
    target.tv_type = null;
    target.et_Deposit_amount = null;
    target.iv_idNum_Positive = null;
    target.iv_idNum_otherSide = null;
    target.tv_Name_person_charge = null;
    target.et_ID_number = null;
    target.et_Phone_number = null;
    target.iv_Contract_home_page = null;
    target.iv_Contract_page = null;
    target.iv_Annual_inspection_certificate = null;
    target.iv_Bank_running_water = null;
    target.iv_Deposit_slip = null;
    target.iv_Certificate_authorization = null;
  }
}
