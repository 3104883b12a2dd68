/*
 * Wires the activity's layout to its view fields and its single click handler, and reset undoes
 * the field half. inject finds views by resource id in source, casts each one to its field's type
 * and stores 26 of them on target. Ten ids also get a listener that passes the clicked view to
 * target.onViewClicked, which switches on the id; one of those ids, ly_register_trade, has no
 * field. reset nulls the same 26 fields, so it must change whenever inject gains or loses a field.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class RealNamePersonalNoActivity$$ViewInjector {
  /**
   * finder decides how views are looked up and source is what it searches. findRequiredView fails
   * rather than returning null when an id is absent, and its third argument is the description it
   * reports, naming the field and method that needed the view. A view of the wrong class fails
   * with ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.RealNamePersonalNoActivity target, Object source) {
    // Holds each found view long enough to both store it and attach a listener, so the field and
    // the listener always refer to the same view object.
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    // target is final so the anonymous listener can capture it; the listener keeps target
    // reachable for as long as the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // Every listener in this method calls the same handler with v, so what a click does
          // depends only on the id switch inside onViewClicked.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Views stored without a listener: this method routes none of their clicks to onViewClicked.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.lyLegalName = (LinearLayout) finder.findRequiredView(source, R.id.ly_legalName, "field 'lyLegalName'");
    target.etLegalName = (EditText) finder.findRequiredView(source, R.id.et_legalName, "field 'etLegalName'");
    // This row is both stored and clickable; setView later switches its clickable and focusable
    // flags depending on the saved certification status.
    view = finder.findRequiredView(source, R.id.ly_legal_ertificates_type, "field 'lyLegalErtificatesType' and method 'onViewClicked'");
    target.lyLegalErtificatesType = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvLegalErtificatesType = (TextView) finder.findRequiredView(source, R.id.tv_legal_ertificates_type, "field 'tvLegalErtificatesType'");
    target.lyLegalErtificatesNumber = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_ertificates_number, "field 'lyLegalErtificatesNumber'");
    target.etLegalErtificatesNumber = (EditText) finder.findRequiredView(source, R.id.et_legal_ertificates_number, "field 'etLegalErtificatesNumber'");
    target.lyLegalPhone = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_phone, "field 'lyLegalPhone'");
    view = finder.findRequiredView(source, R.id.tv_legal_address, "field 'tvLegaAddress' and method 'onViewClicked'");
    target.tvLegaAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvRegisterTrade = (TextView) finder.findRequiredView(source, R.id.tv_register_trade, "field 'tvRegisterTrade'");
    target.etLegaAddressDetail = (EditText) finder.findRequiredView(source, R.id.et_legal_address_detail, "field 'etLegaAddressDetail'");
    target.lyLegalTel = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_tel, "field 'lyLegalTel'");
    target.etLegalTel = (EditText) finder.findRequiredView(source, R.id.et_legal_tel, "field 'etLegalTel'");
    view = finder.findRequiredView(source, R.id.iv_legal_photo_up, "field 'ivLegalPhotoUp' and method 'onViewClicked'");
    target.ivLegalPhotoUp = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_legal_photo_down, "field 'ivLegalPhotoDown' and method 'onViewClicked'");
    target.ivLegalPhotoDown = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.lyContactBankAccount = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_bank_account, "field 'lyContactBankAccount'");
    target.etContactBankAccount = (EditText) finder.findRequiredView(source, R.id.et_contact_bank_account, "field 'etContactBankAccount'");
    target.lyContactOpenBank = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_open_bank, "field 'lyContactOpenBank'");
    view = finder.findRequiredView(source, R.id.tv_contact_open_bank, "field 'tvContactOpenBank' and method 'onViewClicked'");
    target.tvContactOpenBank = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_contact_bank_address, "field 'lyContactBankAddress' and method 'onViewClicked'");
    target.lyContactBankAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvContactBankAddress = (TextView) finder.findRequiredView(source, R.id.tv_contact_bank_address, "field 'tvContactBankAddress'");
    target.lyContactBankName = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_bank_name, "field 'lyContactBankName'");
    target.etContactBankName = (EditText) finder.findRequiredView(source, R.id.et_contact_bank_name, "field 'etContactBankName'");
    // The submit button; its click reaches onViewClicked, which runs the form checks and then the
    // upload.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Click binding only: no field receives this view, which is why reset has no line for it.
    view = finder.findRequiredView(source, R.id.ly_register_trade, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the view fields only. Listeners already set on the views stay attached and still hold
   * target. Each field assigned in inject appears here exactly once.
   */
  public static void reset(com.pelrario.oc.contract.RealNamePersonalNoActivity target) {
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
    target.ivLegalPhotoUp = null;
    target.ivLegalPhotoDown = null;
    target.lyContactBankAccount = null;
    target.etContactBankAccount = null;
    target.lyContactOpenBank = null;
    target.tvContactOpenBank = null;
    target.lyContactBankAddress = null;
    target.tvContactBankAddress = null;
    target.lyContactBankName = null;
    target.etContactBankName = null;
    target.btnOk = null;
  }
}
