/*
 * Binds the views of RealNameCompanyNo3Activity's layout to its fields with ButterKnife and routes
 * their clicks to one handler. inject looks up each view by id in source, casts it to the field's
 * type and stores it on target. For the back, certificate-type, OK, checkbox and sync views it
 * also attaches a listener that calls target.onViewClicked with the clicked view. reset nulls the
 * same fields that inject assigned, so the two field lists must be kept in step.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.LoginMaterialCheckBox;

public class RealNameCompanyNo3Activity$$ViewInjector {
  /**
   * The finder searches source, which is the activity here. Each findRequiredView call passes a
   * description naming the field and/or method; ButterKnife puts that description in the error it
   * raises when the id is missing from the layout. A layout id that is removed therefore fails
   * during injection rather than later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final RealNameCompanyNo3Activity target, Object source) {
    // view is reused for every id that needs both a field and a listener, so one lookup serves
    // both the assignment and setOnClickListener; ids that only need a field are cast inline.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // Every listener forwards to the same onViewClicked, which tells the sources apart with getId.
    // A new clickable id therefore needs a case there as well as a listener here.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.lyContactName = (LinearLayout) finder.findRequiredView(source, R.id.ly_contactName, "field 'lyContactName'");
    target.etContactName = (EditText) finder.findRequiredView(source, R.id.et_contactName, "field 'etContactName'");
    target.lyContactErtificatesType = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_ertificates_type, "field 'lyContactErtificatesType'");
    view = finder.findRequiredView(source, R.id.tv_contact_ertificates_type, "field 'tvContactErtificatesType' and method 'onViewClicked'");
    target.tvContactErtificatesType = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lyContactErtificatesNumber = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_ertificates_number, "field 'lyContactErtificatesNumber'");
    target.etContactErtificatesNumber = (EditText) finder.findRequiredView(source, R.id.et_contact_ertificates_number, "field 'etContactErtificatesNumber'");
    target.lyContactPhone = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_phone, "field 'lyContactPhone'");
    target.etContactPhone = (EditText) finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
    target.lyContactTel = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_tel, "field 'lyContactTel'");
    target.etContactTel = (EditText) finder.findRequiredView(source, R.id.et_contact_tel, "field 'etContactTel'");
    target.lyContactAddress = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_address, "field 'lyContactAddress'");
    target.tvContactAddress = (TextView) finder.findRequiredView(source, R.id.tv_contact_address, "field 'tvContactAddress'");
    target.lyContactAddressDetail = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_address_detail, "field 'lyContactAddressDetail'");
    target.txContactAddressDetail = (TextView) finder.findRequiredView(source, R.id.tx_contact_address_detail, "field 'txContactAddressDetail'");
    target.lyContactZipcode = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_zipcode, "field 'lyContactZipcode'");
    target.etContactZipcode = (EditText) finder.findRequiredView(source, R.id.et_contact_zipcode, "field 'etContactZipcode'");
    target.lyContactEmail = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_email, "field 'lyContactEmail'");
    target.etContactEmail = (EditText) finder.findRequiredView(source, R.id.et_contact_email, "field 'etContactEmail'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The checkbox gets an explicit listener too; onViewClicked flips its checked state itself.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = (LoginMaterialCheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.agreement = (LinearLayout) finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.tvA = (TextView) finder.findRequiredView(source, R.id.tvA, "field 'tvA'");
    // tv_synchronous is looked up only for its click and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_synchronous, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners stay on their views and still reach target, because
   * the anonymous classes captured it.
   */
  public static void reset(RealNameCompanyNo3Activity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.lyContactName = null;
    target.etContactName = null;
    target.lyContactErtificatesType = null;
    target.tvContactErtificatesType = null;
    target.lyContactErtificatesNumber = null;
    target.etContactErtificatesNumber = null;
    target.lyContactPhone = null;
    target.etContactPhone = null;
    target.lyContactTel = null;
    target.etContactTel = null;
    target.lyContactAddress = null;
    target.tvContactAddress = null;
    target.lyContactAddressDetail = null;
    target.txContactAddressDetail = null;
    target.lyContactZipcode = null;
    target.etContactZipcode = null;
    target.lyContactEmail = null;
    target.etContactEmail = null;
    target.btnOk = null;
    target.checkBox = null;
    target.agreement = null;
    target.tvA = null;
  }
}
