/*
 * Binds the views of the certification screen's layout to the activity's fields and wires their
 * clicks. inject looks up each view by resource id in source, casts it to the field's declared
 * type and stores it on target. For clickable views it also attaches a listener that hands the
 * clicked view to target.onViewClicked, which tells them apart by id. reset clears every field
 * that inject filled. The activity calls inject right after setContentView, so every id must
 * already exist in that layout.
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

public class RealNamePersonalContentActivity$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, which fails with an error rather than
   * returning null when the id is absent. A wrong id or a wrong cast therefore stops the screen in
   * onCreate instead of leaving a null field for later code to trip on. The single view local is
   * reused for every lookup, so each listener must be attached before the next assignment.
   */
  public static void inject(ButterKnife.Finder finder, final RealNamePersonalContentActivity target, Object source) {
    View view;
    // The quoted description is only used in ButterKnife's error message when this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener captures the final target and passes the clicked view through unchanged, so
    // onViewClicked can switch on view.getId() to pick the branch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_legalName, "field 'lyLegalName'");
    target.lyLegalName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_legalName, "field 'etLegalName'");
    target.etLegalName = (EditText) view;
    view = finder.findRequiredView(source, R.id.ly_legal_ertificates_type, "field 'lyLegalErtificatesType'");
    target.lyLegalErtificatesType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_legal_ertificates_type, "field 'tvLegalErtificatesType' and method 'onViewClicked'");
    target.tvLegalErtificatesType = (TextView) view;
    // The certificate-type text opens the type popup through the same shared onViewClicked entry
    // point.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_legal_ertificates_number, "field 'lyLegalErtificatesNumber'");
    target.lyLegalErtificatesNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_legal_ertificates_number, "field 'etLegalErtificatesNumber'");
    target.etLegalErtificatesNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.ly_legal_phone, "field 'lyLegalPhone'");
    target.lyLegalPhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_legal_address, "field 'tvLegaAddress' and method 'onViewClicked'");
    target.tvLegaAddress = (TextView) view;
    // Tapping the legal address text starts the province request that ends in the address picker.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_trade, "field 'tvRegisterTrade'");
    target.tvRegisterTrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_legal_address_detail, "field 'etLegaAddressDetail'");
    target.etLegaAddressDetail = (EditText) view;
    view = finder.findRequiredView(source, R.id.ly_legal_tel, "field 'lyLegalTel'");
    target.lyLegalTel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_legal_tel, "field 'etLegalTel'");
    target.etLegalTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.ly_contact_bank_account, "field 'lyContactBankAccount'");
    target.lyContactBankAccount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_contact_bank_account, "field 'etContactBankAccount'");
    target.etContactBankAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.ly_contact_open_bank, "field 'lyContactOpenBank'");
    target.lyContactOpenBank = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_contact_open_bank, "field 'tvContactOpenBank' and method 'onViewClicked'");
    target.tvContactOpenBank = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // For the bank address, the whole row layout takes the click, while the text inside it (bound
    // just below) is stored without a listener.
    view = finder.findRequiredView(source, R.id.ly_contact_bank_address, "field 'lyContactBankAddress' and method 'onViewClicked'");
    target.lyContactBankAddress = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact_bank_address, "field 'tvContactBankAddress'");
    target.tvContactBankAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_contact_bank_name, "field 'lyContactBankName'");
    target.lyContactBankName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_contact_bank_name, "field 'etContactBankName'");
    target.etContactBankName = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    // The submit button goes through onViewClicked, which applies the repeat-click guard before
    // running validation.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = (LoginMaterialCheckBox) view;
    // The checkbox also routes to onViewClicked, which sets the checked state to the opposite of
    // the current one.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_a, "field 'tvA'");
    target.tvA = (TextView) view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = (LinearLayout) view;
    // The trade row gets a listener but no field, so it is never stored on the target and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ly_register_trade, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Sets to null each field that inject assigned, in the same order. It does not detach the click
   * listeners, so the views themselves keep theirs.
   */
  public static void reset(RealNamePersonalContentActivity target) {
    target.tvRight = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.lyLegalName = null;
    target.etLegalName = null;
    target.lyLegalErtificatesType = null;
    target.tvLegalErtificatesType = null;
    target.lyLegalErtificatesNumber = null;
    target.etLegalErtificatesNumber = null;
    target.lyLegalPhone = null;
    target.tvLegaAddress = null;
    target.tvRegisterTrade = null;
    target.etLegaAddressDetail = null;
    target.lyLegalTel = null;
    target.etLegalTel = null;
    target.lyContactBankAccount = null;
    target.etContactBankAccount = null;
    target.lyContactOpenBank = null;
    target.tvContactOpenBank = null;
    target.lyContactBankAddress = null;
    target.tvContactBankAddress = null;
    target.lyContactBankName = null;
    target.etContactBankName = null;
    target.btnOk = null;
    target.checkBox = null;
    target.tvA = null;
    target.agreement = null;
  }
}
