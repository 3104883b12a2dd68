/*
 * Connects the views of SupplementaryInformationActivity's layout to its fields and sends their
 * clicks to one handler. inject looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's widget type and stores it on target. For clickable views it also
 * installs a listener that passes the clicked View to target.onClick, so that method must tell the
 * views apart by id. reset nulls every field that inject assigned but leaves the listeners on the
 * views. inject must run after the layout is set, because every lookup is required.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.LoginMaterialCheckBox;

public class SupplementaryInformationActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids makes inject throw part-way
   * through; fields assigned before that point stay set. The description string in each call is
   * what the error reports.
   */
  public static void inject(ButterKnife.Finder finder, final SupplementaryInformationActivity target, Object source) {
    // view is reused for each lookup that needs both a field and a listener, or a listener alone.
    View view;
    // titlebr is looked up once and serves both as the tvBack field and as a click source.
    view = finder.findRequiredView(source, R.id.titlebr, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    // Each listener captures the final target, so clicks still reach target.onClick after reset
    // has nulled the fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views that are only shown or typed into get no listener. Each cast throws ClassCastException
    // if the widget at that id is of another type.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.et_Team_name = (EditText) finder.findRequiredView(source, R.id.et_Team_name, "field 'et_Team_name'");
    target.tv_Geographical_area = (TextView) finder.findRequiredView(source, R.id.tv_Geographical_area, "field 'tv_Geographical_area'");
    target.tv_Jurisdiction_area = (TextView) finder.findRequiredView(source, R.id.tv_Jurisdiction_area, "field 'tv_Jurisdiction_area'");
    target.tv_First_Agent = (TextView) finder.findRequiredView(source, R.id.tv_First_Agent, "field 'tv_First_Agent'");
    target.et_Window_number = (EditText) finder.findRequiredView(source, R.id.et_Window_number, "field 'et_Window_number'");
    target.tv_type = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.et_Deposit_amount = (EditText) finder.findRequiredView(source, R.id.et_Deposit_amount, "field 'et_Deposit_amount'");
    // Every ImageView from here through iv_Certificate_authorization is clickable, and all of them
    // share onClick, which must branch on the view id.
    view = finder.findRequiredView(source, R.id.iv_idNum_Positive, "field 'iv_idNum_Positive' and method 'onClick'");
    target.iv_idNum_Positive = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_idNum_otherSide, "field 'iv_idNum_otherSide' and method 'onClick'");
    target.iv_idNum_otherSide = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_Name_person_charge = (TextView) finder.findRequiredView(source, R.id.tv_Name_person_charge, "field 'tv_Name_person_charge'");
    target.et_ID_number = (EditText) finder.findRequiredView(source, R.id.et_ID_number, "field 'et_ID_number'");
    target.et_Phone_number = (EditText) finder.findRequiredView(source, R.id.et_Phone_number, "field 'et_Phone_number'");
    view = finder.findRequiredView(source, R.id.iv_Contract_home_page, "field 'iv_Contract_home_page' and method 'onClick'");
    target.iv_Contract_home_page = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_Contract_page, "field 'iv_Contract_page' and method 'onClick'");
    target.iv_Contract_page = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_Annual_inspection_certificate, "field 'iv_Annual_inspection_certificate' and method 'onClick'");
    target.iv_Annual_inspection_certificate = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_Bank_running_water, "field 'iv_Bank_running_water' and method 'onClick'");
    target.iv_Bank_running_water = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_Deposit_slip, "field 'iv_Deposit_slip' and method 'onClick'");
    target.iv_Deposit_slip = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_Certificate_authorization, "field 'iv_Certificate_authorization' and method 'onClick'");
    target.iv_Certificate_authorization = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The cast needs the layout to declare the custom LoginMaterialCheckBox at R.id.checkBox, not
    // a plain CheckBox.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = (LoginMaterialCheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The field name tvA does not match its id tv_contract. Binding goes by id, so renaming either
    // side means changing this line.
    target.tvA = (TextView) finder.findRequiredView(source, R.id.tv_contract, "field 'tvA'");
    target.agreement = (LinearLayout) finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    // From here on the rows and tv_Submission get a listener but no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_Geographical_area, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_Jurisdiction_area, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_First_Agent, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_Submission, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the 23 fields that inject stored, in the same order. It detaches no listener, so the 15
   * installed listeners keep target reachable while the views live.
   */
  public static void reset(SupplementaryInformationActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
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
    target.checkBox = null;
    target.tvA = null;
    target.agreement = null;
  }
}
