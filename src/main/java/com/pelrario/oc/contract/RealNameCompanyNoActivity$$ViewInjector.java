/*
 * Binds the activity's layout views to its fields and sends their clicks to one handler. inject
 * looks up each id through the given ButterKnife.Finder, casts the view to the field's declared
 * widget type and stores it on the target. For the clickable ids it also installs a listener that
 * calls target.onViewClicked with the clicked view, so a single switch on the view id in the
 * activity handles every tap. reset sets the same fields back to null; inject must therefore run
 * before the activity reads any of them.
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
import com.pelrario.oc.custom.MyGridView;

/**
 * Only static methods live here, and they write the activity's package-private fields directly,
 * which is why this type must stay in the same package as the activity.
 */
public class RealNameCompanyNoActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, the activity itself when reached through
   * ButterKnife.inject(this). findRequiredView throws rather than returning null when an id is
   * absent, and its description string names the field and method so the error says which binding
   * broke. Each cast then requires the layout to declare a matching widget class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final RealNameCompanyNoActivity target, Object source) {
    // Reused for every binding that needs both a field assignment and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The anonymous listener captures target, which is why that parameter is final; the clicked
    // View is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvTeamId = (TextView) finder.findRequiredView(source, R.id.tv_team_id, "field 'tvTeamId'");
    // This one id backs two different fields of the activity, so the description lists both field
    // names plus the click method.
    view = finder.findRequiredView(source, R.id.ly_register_address, "field 'llRegisterAddress', field 'lyRegisterAddress', and method 'onViewClicked'");
    // The chained assignment gives both fields the same LinearLayout instance, so hiding the row
    // through either name hides the same view.
    target.lyRegisterAddress = target.llRegisterAddress = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain bindings like this get no listener; only the activity's own code reads or changes
    // them.
    target.llCredentials = (LinearLayout) finder.findRequiredView(source, R.id.ll_credentials, "field 'llCredentials'");
    target.tvCorpName = (TextView) finder.findRequiredView(source, R.id.tv_corp_name, "field 'tvCorpName'");
    target.tvCorpCredentials = (TextView) finder.findRequiredView(source, R.id.tv_corp_credentials, "field 'tvCorpCredentials'");
    target.lyName = (LinearLayout) finder.findRequiredView(source, R.id.ly_name, "field 'lyName'");
    // MyGridView is a project widget, so this cast and the next one need the layout to use that
    // exact class for gv_company and gv_legal_person.
    target.gvCompany = (MyGridView) finder.findRequiredView(source, R.id.gv_company, "field 'gvCompany'");
    target.gvLegalPerson = (MyGridView) finder.findRequiredView(source, R.id.gv_legal_person, "field 'gvLegalPerson'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.lyPaymentNumber = (LinearLayout) finder.findRequiredView(source, R.id.ly_payment_number, "field 'lyPaymentNumber'");
    target.etPaymentNumber = (EditText) finder.findRequiredView(source, R.id.et_payment_number, "field 'etPaymentNumber'");
    target.tvRegisterAddress = (TextView) finder.findRequiredView(source, R.id.tv_register_address, "field 'tvRegisterAddress'");
    target.lyDetailAddress = (LinearLayout) finder.findRequiredView(source, R.id.ly_detail_address, "field 'lyDetailAddress'");
    // Here the TextView itself takes clicks, while its surrounding row ly_register_trade is bound
    // below without a listener.
    view = finder.findRequiredView(source, R.id.tv_register_trade, "field 'tvRegisterTrade' and method 'onViewClicked'");
    target.tvRegisterTrade = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyRegisterTrade = (LinearLayout) finder.findRequiredView(source, R.id.ly_register_trade, "field 'lyRegisterTrade'");
    target.etDetailAddress = (EditText) finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    // Tapping an image view is what starts photo selection in the activity, so each of the three
    // image views gets its own listener.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyLegalName = (LinearLayout) finder.findRequiredView(source, R.id.ly_legalName, "field 'lyLegalName'");
    target.etLegalName = (EditText) finder.findRequiredView(source, R.id.et_legalName, "field 'etLegalName'");
    target.lyLegalErtificatesType = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_ertificates_type, "field 'lyLegalErtificatesType'");
    // The certificate type text is clickable so the activity can open its type list from it; the
    // contact type text below is wired the same way.
    view = finder.findRequiredView(source, R.id.tv_legal_ertificates_type, "field 'tvLegalErtificatesType' and method 'onViewClicked'");
    target.tvLegalErtificatesType = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyLegalErtificatesNumber = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_ertificates_number, "field 'lyLegalErtificatesNumber'");
    target.etLegalErtificatesNumber = (EditText) finder.findRequiredView(source, R.id.et_legal_ertificates_number, "field 'etLegalErtificatesNumber'");
    target.lyLegalPhone = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_phone, "field 'lyLegalPhone'");
    target.etLegalPhone = (EditText) finder.findRequiredView(source, R.id.et_legal_phone, "field 'etLegalPhone'");
    target.lyLegalTel = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_tel, "field 'lyLegalTel'");
    target.etLegalTel = (EditText) finder.findRequiredView(source, R.id.et_legal_tel, "field 'etLegalTel'");
    // Front and back certificate images share the same handler, which tells them apart only by
    // view id.
    view = finder.findRequiredView(source, R.id.iv_legal_photo_up, "field 'ivLegalPhotoUp' and method 'onViewClicked'");
    target.ivLegalPhotoUp = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_legal_photo_down, "field 'ivLegalPhotoDown' and method 'onViewClicked'");
    target.ivLegalPhotoDown = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyContactName = (LinearLayout) finder.findRequiredView(source, R.id.ly_contactName, "field 'lyContactName'");
    target.etContactName = (EditText) finder.findRequiredView(source, R.id.et_contactName, "field 'etContactName'");
    target.lyContactErtificatesType = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_ertificates_type, "field 'lyContactErtificatesType'");
    view = finder.findRequiredView(source, R.id.tv_contact_ertificates_type, "field 'tvContactErtificatesType' and method 'onViewClicked'");
    target.tvContactErtificatesType = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyContactErtificatesNumber = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_ertificates_number, "field 'lyContactErtificatesNumber'");
    target.etContactErtificatesNumber = (EditText) finder.findRequiredView(source, R.id.et_contact_ertificates_number, "field 'etContactErtificatesNumber'");
    target.lyContactPhone = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_phone, "field 'lyContactPhone'");
    target.etContactPhone = (EditText) finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
    target.lyContactTel = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_tel, "field 'lyContactTel'");
    target.etContactTel = (EditText) finder.findRequiredView(source, R.id.et_contact_tel, "field 'etContactTel'");
    // For the contact address the whole row takes clicks, not the text inside it, matching the
    // register address and bank address rows.
    view = finder.findRequiredView(source, R.id.ly_contact_address, "field 'lyContactAddress' and method 'onViewClicked'");
    target.lyContactAddress = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContactAddress = (TextView) finder.findRequiredView(source, R.id.tv_contact_address, "field 'tvContactAddress'");
    target.lyContactAddressDetail = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_address_detail, "field 'lyContactAddressDetail'");
    target.txContactAddressDetail = (TextView) finder.findRequiredView(source, R.id.tx_contact_address_detail, "field 'txContactAddressDetail'");
    target.lyContactZipcode = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_zipcode, "field 'lyContactZipcode'");
    target.etContactZipcode = (EditText) finder.findRequiredView(source, R.id.et_contact_zipcode, "field 'etContactZipcode'");
    target.lyContactEmail = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_email, "field 'lyContactEmail'");
    target.etContactEmail = (EditText) finder.findRequiredView(source, R.id.et_contact_email, "field 'etContactEmail'");
    target.lyContactBankAccount = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_bank_account, "field 'lyContactBankAccount'");
    target.etContactBankAccount = (EditText) finder.findRequiredView(source, R.id.et_contact_bank_account, "field 'etContactBankAccount'");
    target.lyContactOpenBank = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_open_bank, "field 'lyContactOpenBank'");
    // The open-bank text opens a bank list in the activity, while the bank name edit text further
    // down is a plain binding.
    view = finder.findRequiredView(source, R.id.tv_contact_open_bank, "field 'tvContactOpenBank' and method 'onViewClicked'");
    target.tvContactOpenBank = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_contact_bank_address, "field 'lyContactBankAddress' and method 'onViewClicked'");
    target.lyContactBankAddress = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContactBankAddress = (TextView) finder.findRequiredView(source, R.id.tv_contact_bank_address, "field 'tvContactBankAddress'");
    target.lyContactBankName = (LinearLayout) finder.findRequiredView(source, R.id.ly_contact_bank_name, "field 'lyContactBankName'");
    target.etContactBankName = (EditText) finder.findRequiredView(source, R.id.et_contact_bank_name, "field 'etContactBankName'");
    // btn_ok is the only Button binding and is routed through the same onViewClicked as the other
    // views.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the id tv_synchronous; the description string uses the field
    // name, so both must be updated together if either is renamed.
    view = finder.findRequiredView(source, R.id.tv_synchronous, "field 'btuSynchronization' and method 'onViewClicked'");
    target.btuSynchronization = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field that inject assigned. The listeners set on the views are not removed here,
   * so they keep their reference to target for as long as the views themselves are held.
   */
  public static void reset(RealNameCompanyNoActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTeamId = null;
    // Both names of the shared register-address row are cleared one by one, since inject wrote to
    // each of them.
    target.llRegisterAddress = null;
    target.lyRegisterAddress = null;
    target.llCredentials = null;
    target.tvCorpName = null;
    target.tvCorpCredentials = null;
    target.lyName = null;
    target.gvCompany = null;
    target.gvLegalPerson = null;
    target.etName = null;
    target.lyPaymentNumber = null;
    target.etPaymentNumber = null;
    target.tvRegisterAddress = null;
    target.lyDetailAddress = null;
    target.tvRegisterTrade = null;
    target.lyRegisterTrade = null;
    target.etDetailAddress = null;
    target.ivPhoto = null;
    target.lyLegalName = null;
    target.etLegalName = null;
    target.lyLegalErtificatesType = null;
    target.tvLegalErtificatesType = null;
    target.lyLegalErtificatesNumber = null;
    target.etLegalErtificatesNumber = null;
    target.lyLegalPhone = null;
    target.etLegalPhone = null;
    target.lyLegalTel = null;
    target.etLegalTel = null;
    target.ivLegalPhotoUp = null;
    target.ivLegalPhotoDown = null;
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
    target.lyContactBankAccount = null;
    target.etContactBankAccount = null;
    target.lyContactOpenBank = null;
    target.tvContactOpenBank = null;
    target.lyContactBankAddress = null;
    target.tvContactBankAddress = null;
    target.lyContactBankName = null;
    target.etContactBankName = null;
    target.btnOk = null;
    target.btuSynchronization = null;
  }
}
