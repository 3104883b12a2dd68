/*
 * Copies views from the activity's layout into its fields and connects clicks to its single click
 * handler. inject looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target. Five views also get a listener that forwards to onViewClicked, which
 * then switches on the view id: the back text, the register-address row, the industry text, the
 * photo and the OK button. reset nulls the same fields. The activity calls
 * ButterKnife.inject(this) right after setContentView, so every id must already exist in the
 * inflated layout when this runs.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyGridView;

/**
 * Has only static methods and keeps no state of its own; everything it writes lands on the target
 * passed in.
 */
public class RealNameCompanyNoAllActivity$$ViewInjector
{
  /**
   * target is final so the anonymous listeners below can capture it, and source is what the Finder
   * searches. findRequiredView fails with an exception carrying the description text when an id is
   * absent. So a layout that drops one id stops the whole bind: fields set before that point stay
   * set, and fields after it stay null.
   */
  public static void inject(ButterKnife.Finder finder, final RealNameCompanyNoAllActivity target, Object source)
  {
    // The view is kept in a local so the same object can be both stored in the field and given a
    // click listener.
    View backView = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = ((TextView)backView);
    // Each listener passes on the clicked view itself, so onViewClicked can tell the five sources
    // apart by getId. A new clickable view must also be added to that switch, or its clicks fall
    // to the default branch and do nothing.
    backView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // For the back text, onViewClicked simply finishes the activity.
        target.onViewClicked(v);
      }
    });
    // Each cast must match the widget class the layout uses for that id. A mismatch throws
    // ClassCastException here, during onCreate, rather than later when the field is used.
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    target.tvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"));
    target.tvTeamId = ((TextView)finder.findRequiredView(source, R.id.tv_team_id, "field 'tvTeamId'"));
    // Two fields in the activity carry this same id, so one lookup serves both, and the
    // description names both fields and the method.
    View registerAddressView = finder.findRequiredView(source, R.id.ly_register_address, "field 'llRegisterAddress', field 'lyRegisterAddress', and method 'onViewClicked'");
    // The chained assignment makes llRegisterAddress and lyRegisterAddress point to the same
    // LinearLayout. Hiding one hides the other; initView hides llRegisterAddress for office type
    // 6.
    target.lyRegisterAddress = target.llRegisterAddress = ((LinearLayout)registerAddressView);
    registerAddressView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // A tap on the register-address row starts the province request that leads to the address
        // picker.
        target.onViewClicked(v);
      }
    });
    target.llCredentials = ((LinearLayout)finder.findRequiredView(source, R.id.ll_credentials, "field 'llCredentials'"));
    // MyGridView is the project's own grid class, so the layout must declare exactly that class at
    // this id for the cast to pass.
    target.gvCompany = ((MyGridView)finder.findRequiredView(source, R.id.gv_company, "field 'gvCompany'"));
    target.etName = ((EditText)finder.findRequiredView(source, R.id.et_name, "field 'etName'"));
    target.lyPaymentNumber = ((LinearLayout)finder.findRequiredView(source, R.id.ly_payment_number, "field 'lyPaymentNumber'"));
    target.etPaymentNumber = ((EditText)finder.findRequiredView(source, R.id.et_payment_number, "field 'etPaymentNumber'"));
    target.tvRegisterAddress = ((TextView)finder.findRequiredView(source, R.id.tv_register_address, "field 'tvRegisterAddress'"));
    target.lyDetailAddress = ((LinearLayout)finder.findRequiredView(source, R.id.ly_detail_address, "field 'lyDetailAddress'"));
    // A tap on the industry text makes onViewClicked request the industry list, which then opens a
    // popup anchored on this view.
    View registerTradeView = finder.findRequiredView(source, R.id.tv_register_trade, "field 'tvRegisterTrade' and method 'onViewClicked'");
    target.tvRegisterTrade = ((TextView)registerTradeView);
    registerTradeView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.lyRegisterTrade = ((LinearLayout)finder.findRequiredView(source, R.id.ly_register_trade, "field 'lyRegisterTrade'"));
    target.etDetailAddress = ((EditText)finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'"));
    // A tap on the photo sets the image tag to "0" and opens the camera/album chooser for the
    // licence picture.
    View photoView = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = ((ImageView)photoView);
    photoView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // A tap on the OK button runs the validation and submit path in next().
    View okView = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = ((Button)okView);
    okView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.tvSrc = ((TextView)finder.findRequiredView(source, R.id.tv_src, "field 'tvSrc'"));
    target.tvText = ((TextView)finder.findRequiredView(source, R.id.tv_text, "field 'tvText'"));
    target.ivRight = ((ImageView)finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"));
    target.ivRightIcon = ((ImageView)finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'"));
    target.llTeamManage = ((LinearLayout)finder.findRequiredView(source, R.id.ll_team_manage, "field 'llTeamManage'"));
    target.tvOrganizationManage = ((TextView)finder.findRequiredView(source, R.id.tv_organization_manage, "field 'tvOrganizationManage'"));
    target.ivOrganizationManage = ((ImageView)finder.findRequiredView(source, R.id.iv_organization_manage, "field 'ivOrganizationManage'"));
    target.tvOrganizationGuanli = ((TextView)finder.findRequiredView(source, R.id.tv_organization_guanli, "field 'tvOrganizationGuanli'"));
    target.llOrganizationManage = ((LinearLayout)finder.findRequiredView(source, R.id.ll_organization_manage, "field 'llOrganizationManage'"));
    target.llRightManage = ((LinearLayout)finder.findRequiredView(source, R.id.ll_right_manage, "field 'llRightManage'"));
    target.ivUpdate = ((ImageView)finder.findRequiredView(source, R.id.iv_update, "field 'ivUpdate'"));
    target.llUpdate = ((LinearLayout)finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate'"));
    // This field is a plain View, so no cast is needed and any widget class at this id is
    // accepted.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.rlT = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_t, "field 'rlT'"));
    target.ivDelete = ((ImageView)finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"));
    target.lyName = ((LinearLayout)finder.findRequiredView(source, R.id.ly_name, "field 'lyName'"));
    target.ivDelete1 = ((ImageView)finder.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1'"));
    target.ivLegalPhotoUp = ((ImageView)finder.findRequiredView(source, R.id.iv_legal_photo_up, "field 'ivLegalPhotoUp'"));
    target.ivDelete2 = ((ImageView)finder.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2'"));
    target.ivLegalPhotoDown = ((ImageView)finder.findRequiredView(source, R.id.iv_legal_photo_down, "field 'ivLegalPhotoDown'"));
    target.tvCorpName = ((TextView)finder.findRequiredView(source, R.id.tv_corp_name, "field 'tvCorpName'"));
    // From here on, the legal-person and contact fields are only filled by setView from the saved
    // details; next() does not read any of them back.
    target.etLegalName = ((EditText)finder.findRequiredView(source, R.id.et_legalName, "field 'etLegalName'"));
    target.lyLegalName = ((LinearLayout)finder.findRequiredView(source, R.id.ly_legalName, "field 'lyLegalName'"));
    target.tvLegalErtificatesType = ((TextView)finder.findRequiredView(source, R.id.tv_legal_ertificates_type, "field 'tvLegalErtificatesType'"));
    target.lyLegalErtificatesType = ((LinearLayout)finder.findRequiredView(source, R.id.ly_legal_ertificates_type, "field 'lyLegalErtificatesType'"));
    target.etLegalErtificatesNumber = ((EditText)finder.findRequiredView(source, R.id.et_legal_ertificates_number, "field 'etLegalErtificatesNumber'"));
    target.lyLegalErtificatesNumber = ((LinearLayout)finder.findRequiredView(source, R.id.ly_legal_ertificates_number, "field 'lyLegalErtificatesNumber'"));
    target.etLegalPhone = ((EditText)finder.findRequiredView(source, R.id.et_legal_phone, "field 'etLegalPhone'"));
    target.lyLegalPhone = ((LinearLayout)finder.findRequiredView(source, R.id.ly_legal_phone, "field 'lyLegalPhone'"));
    target.etLegalTel = ((EditText)finder.findRequiredView(source, R.id.et_legal_tel, "field 'etLegalTel'"));
    target.lyLegalTel = ((LinearLayout)finder.findRequiredView(source, R.id.ly_legal_tel, "field 'lyLegalTel'"));
    target.tvSynchronous = ((TextView)finder.findRequiredView(source, R.id.tv_synchronous, "field 'tvSynchronous'"));
    target.etContactName = ((EditText)finder.findRequiredView(source, R.id.et_contactName, "field 'etContactName'"));
    target.lyContactName = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contactName, "field 'lyContactName'"));
    target.tvContactErtificatesType = ((TextView)finder.findRequiredView(source, R.id.tv_contact_ertificates_type, "field 'tvContactErtificatesType'"));
    target.lyContactErtificatesType = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_ertificates_type, "field 'lyContactErtificatesType'"));
    target.etContactErtificatesNumber = ((EditText)finder.findRequiredView(source, R.id.et_contact_ertificates_number, "field 'etContactErtificatesNumber'"));
    target.lyContactErtificatesNumber = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_ertificates_number, "field 'lyContactErtificatesNumber'"));
    target.etContactPhone = ((EditText)finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'"));
    target.lyContactPhone = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_phone, "field 'lyContactPhone'"));
    target.etContactTel = ((EditText)finder.findRequiredView(source, R.id.et_contact_tel, "field 'etContactTel'"));
    target.lyContactTel = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_tel, "field 'lyContactTel'"));
    target.tvContactAddress = ((TextView)finder.findRequiredView(source, R.id.tv_contact_address, "field 'tvContactAddress'"));
    target.lyContactAddress = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_address, "field 'lyContactAddress'"));
    target.txContactAddressDetail = ((TextView)finder.findRequiredView(source, R.id.tx_contact_address_detail, "field 'txContactAddressDetail'"));
    target.lyContactAddressDetail = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_address_detail, "field 'lyContactAddressDetail'"));
    target.etContactZipcode = ((EditText)finder.findRequiredView(source, R.id.et_contact_zipcode, "field 'etContactZipcode'"));
    target.lyContactZipcode = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_zipcode, "field 'lyContactZipcode'"));
    target.etContactEmail = ((EditText)finder.findRequiredView(source, R.id.et_contact_email, "field 'etContactEmail'"));
    target.lyContactEmail = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_email, "field 'lyContactEmail'"));
    target.etContactBankAccount = ((EditText)finder.findRequiredView(source, R.id.et_contact_bank_account, "field 'etContactBankAccount'"));
    target.lyContactBankAccount = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_bank_account, "field 'lyContactBankAccount'"));
    target.tvContactOpenBank = ((TextView)finder.findRequiredView(source, R.id.tv_contact_open_bank, "field 'tvContactOpenBank'"));
    target.lyContactOpenBank = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_open_bank, "field 'lyContactOpenBank'"));
    target.tvContactBankAddress = ((TextView)finder.findRequiredView(source, R.id.tv_contact_bank_address, "field 'tvContactBankAddress'"));
    target.lyContactBankAddress = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_bank_address, "field 'lyContactBankAddress'"));
    target.etContactBankName = ((EditText)finder.findRequiredView(source, R.id.et_contact_bank_name, "field 'etContactBankName'"));
    target.lyContactBankName = ((LinearLayout)finder.findRequiredView(source, R.id.ly_contact_bank_name, "field 'lyContactBankName'"));
  }

  /**
   * Drops every bound reference so the views can be collected together with the layout. The
   * listeners set in inject stay on the views themselves. After this runs, any code that touches
   * these fields gets a NullPointerException.
   */
  public static void reset(RealNameCompanyNoAllActivity target)
  {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTeamId = null;
    // Both aliases of the register-address row are cleared; clearing only one would keep the view
    // reachable through the other.
    target.llRegisterAddress = null;
    target.lyRegisterAddress = null;
    target.llCredentials = null;
    target.gvCompany = null;
    target.etName = null;
    target.lyPaymentNumber = null;
    target.etPaymentNumber = null;
    target.tvRegisterAddress = null;
    target.lyDetailAddress = null;
    target.tvRegisterTrade = null;
    target.lyRegisterTrade = null;
    target.etDetailAddress = null;
    target.ivPhoto = null;
    target.btnOk = null;
    target.tvSrc = null;
    target.tvText = null;
    target.ivRight = null;
    target.ivRightIcon = null;
    target.llTeamManage = null;
    target.tvOrganizationManage = null;
    target.ivOrganizationManage = null;
    target.tvOrganizationGuanli = null;
    target.llOrganizationManage = null;
    target.llRightManage = null;
    target.ivUpdate = null;
    target.llUpdate = null;
    target.view = null;
    target.rlT = null;
    target.ivDelete = null;
    target.lyName = null;
    target.ivDelete1 = null;
    target.ivLegalPhotoUp = null;
    target.ivDelete2 = null;
    target.ivLegalPhotoDown = null;
    target.tvCorpName = null;
    target.etLegalName = null;
    target.lyLegalName = null;
    target.tvLegalErtificatesType = null;
    target.lyLegalErtificatesType = null;
    target.etLegalErtificatesNumber = null;
    target.lyLegalErtificatesNumber = null;
    target.etLegalPhone = null;
    target.lyLegalPhone = null;
    target.etLegalTel = null;
    target.lyLegalTel = null;
    target.tvSynchronous = null;
    target.etContactName = null;
    target.lyContactName = null;
    target.tvContactErtificatesType = null;
    target.lyContactErtificatesType = null;
    target.etContactErtificatesNumber = null;
    target.lyContactErtificatesNumber = null;
    target.etContactPhone = null;
    target.lyContactPhone = null;
    target.etContactTel = null;
    target.lyContactTel = null;
    target.tvContactAddress = null;
    target.lyContactAddress = null;
    target.txContactAddressDetail = null;
    target.lyContactAddressDetail = null;
    target.etContactZipcode = null;
    target.lyContactZipcode = null;
    target.etContactEmail = null;
    target.lyContactEmail = null;
    target.etContactBankAccount = null;
    target.lyContactBankAccount = null;
    target.tvContactOpenBank = null;
    target.lyContactOpenBank = null;
    target.tvContactBankAddress = null;
    target.lyContactBankAddress = null;
    target.etContactBankName = null;
    target.lyContactBankName = null;
  }
}
