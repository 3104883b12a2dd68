/*
 * Binds the widgets of a WriteDataChangeInfoA layout to its fields, and sends clicks on every
 * ImageView and on both Buttons to its one onViewClicked method. inject has to run once the layout
 * exists in source, and each field comes from one id lookup followed by a cast to the field's
 * type. reset clears the same fields afterwards, so between reset and the next inject the target's
 * widget fields read null. The methods share nothing except the target passed to them.
 */
package com.pelrario.oc.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

/**
 * Static helper with no fields; everything it changes lives on the target passed in.
 */
public class WriteDataChangeInfoA$$ViewInjector {
  /**
   * Lookups run in a fixed order. If an id is missing or its widget has another type, an exception
   * stops the method there, and only the fields above that point are set. The LinearLayout
   * containers are stored without listeners, while every ImageView and Button here gets one.
   */
  public static void inject(ButterKnife.Finder finder, final WriteDataChangeInfoA target, Object source) {
    // One variable serves each click-bound widget, so a single lookup feeds both the typed field
    // and setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // setOnClickListener replaces any listener the view already had, so a second inject leaves one
    // listener per view, each pointing at the target passed to that call.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          // Forwards the view the listener was set on, so onViewClicked receives the R.id.iv_back
          // view and can tell it apart from the others only by this argument.
          target.onViewClicked(clickedView);
        }
      });
    // Every text input here is cast to EditText, so a layout that has a plain TextView under any
    // of these ids fails the cast.
    target.tvInstitutionName = (EditText) finder.findRequiredView(source, R.id.tv_institutionName, "field 'tvInstitutionName'");
    target.tvAddress = (EditText) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvCorpName = (EditText) finder.findRequiredView(source, R.id.tv_corpName, "field 'tvCorpName'");
    target.tvCorpMobile = (EditText) finder.findRequiredView(source, R.id.tv_corpMobile, "field 'tvCorpMobile'");
    target.tvCorpIdNum = (EditText) finder.findRequiredView(source, R.id.tv_corpIdNum, "field 'tvCorpIdNum'");
    target.tvPersonChargeName = (EditText) finder.findRequiredView(source, R.id.tv_person_charge_name, "field 'tvPersonChargeName'");
    target.tvPersonChargePhone = (EditText) finder.findRequiredView(source, R.id.tv_person_charge_phone, "field 'tvPersonChargePhone'");
    target.tvPersonChargeIdNum = (EditText) finder.findRequiredView(source, R.id.tv_person_charge_idNum, "field 'tvPersonChargeIdNum'");
    // Stored without a listener; the same holds for llIdNumPositive, llStationContractHomePage,
    // layoutPaymentAuthorization, llFuZeRenCertificates and llBusinessLicense below.
    target.layoutOutsFuZeRenArea = (LinearLayout) finder.findRequiredView(source, R.id.layout_outsFuZeRenArea, "field 'layoutOutsFuZeRenArea'");
    view = finder.findRequiredView(source, R.id.iv_person_registration_certificate, "field 'ivPersonRegistrationCertificate' and method 'onViewClicked'");
    target.ivPersonRegistrationCertificate = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_legal_person_idNumPositive, "field 'ivLegalPersonIdNumPositive' and method 'onViewClicked'");
    target.ivLegalPersonIdNumPositive = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_legal_person_other_side, "field 'ivLegalPersonOtherSide' and method 'onViewClicked'");
    target.ivLegalPersonOtherSide = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_station_contract_home_page, "field 'ivStationContractHomePage' and method 'onViewClicked'");
    target.ivStationContractHomePage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_the_station_contract, "field 'ivTheStationContract' and method 'onViewClicked'");
    target.ivTheStationContract = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_idNum_Positive, "field 'ivIdNumPositive' and method 'onViewClicked'");
    target.ivIdNumPositive = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.llIdNumPositive = (LinearLayout) finder.findRequiredView(source, R.id.ll_idNum_Positive, "field 'llIdNumPositive'");
    target.llStationContractHomePage = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_contract_home_page, "field 'llStationContractHomePage'");
    view = finder.findRequiredView(source, R.id.iv_idNum_otherSide, "field 'ivIdNumOtherSide' and method 'onViewClicked'");
    target.ivIdNumOtherSide = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_payment_authorization, "field 'ivPaymentAuthorization' and method 'onViewClicked'");
    target.ivPaymentAuthorization = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.layoutPaymentAuthorization = (LinearLayout) finder.findRequiredView(source, R.id.layout_payment_authorization, "field 'layoutPaymentAuthorization'");
    view = finder.findRequiredView(source, R.id.iv_station_bar, "field 'ivStationBar' and method 'onViewClicked'");
    target.ivStationBar = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.llFuZeRenCertificates = (LinearLayout) finder.findRequiredView(source, R.id.ll_fuZeRen_certificates, "field 'llFuZeRenCertificates'");
    view = finder.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.llBusinessLicense = (LinearLayout) finder.findRequiredView(source, R.id.ll_business_license, "field 'llBusinessLicense'");
    // btConfirm and btCancel, the only Button fields, share onViewClicked with the images, so
    // clickedView is what tells confirm apart from cancel.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Clears each field that inject set, in the same order, but leaves the listeners on the views.
   * They still hold target, so a later click still reaches onViewClicked while these fields read
   * null.
   */
  public static void reset(WriteDataChangeInfoA target) {
    target.ivBack = null;
    target.tvInstitutionName = null;
    target.tvAddress = null;
    target.tvCorpName = null;
    target.tvCorpMobile = null;
    target.tvCorpIdNum = null;
    target.tvPersonChargeName = null;
    target.tvPersonChargePhone = null;
    target.tvPersonChargeIdNum = null;
    target.layoutOutsFuZeRenArea = null;
    target.ivPersonRegistrationCertificate = null;
    target.ivLegalPersonIdNumPositive = null;
    target.ivLegalPersonOtherSide = null;
    target.ivStationContractHomePage = null;
    target.ivTheStationContract = null;
    target.ivIdNumPositive = null;
    target.llIdNumPositive = null;
    target.llStationContractHomePage = null;
    target.ivIdNumOtherSide = null;
    target.ivPaymentAuthorization = null;
    target.layoutPaymentAuthorization = null;
    target.ivStationBar = null;
    target.llFuZeRenCertificates = null;
    target.ivBusinessLicense = null;
    target.llBusinessLicense = null;
    target.btConfirm = null;
    target.btCancel = null;
  }
}
