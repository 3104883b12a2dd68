/*
 * Binds the widgets of an UpdatePersonalinformation layout to fields of that instance, and sends
 * clicks on many of them to its one onViewClicked method. inject must run after the layout exists
 * in source, because each field is filled by looking up a view id and casting the result to the
 * field's type. reset later nulls the same fields. The two methods share no state except the
 * target they are given, and the target's own code decides what each click means from the clicked
 * view.
 */
package com.pelrario.oc.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in.
 */
public class UpdatePersonalinformation$$ViewInjector {
  /**
   * Runs one lookup per field, in a fixed order, against source, which the finder treats as the
   * holder of the view tree. If an id is missing, the method stops at that lookup with an
   * exception naming the field, so fields bound above it stay set and later ones are left as they
   * were. Calling inject again rebinds each field and sets fresh listeners, which replace the
   * earlier ones on the same views.
   */
  public static void inject(ButterKnife.Finder finder, final UpdatePersonalinformation target, Object source) {
    // Reused for each click-bound widget so that one lookup can fill the typed field and also
    // receive setOnClickListener.
    View view;
    // The description string is the text used in the error raised when R.id.iv_back is absent from
    // source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout has a widget of another type under this id;
    // the same holds for every cast below.
    target.ivBack = (ImageView) view;
    // Each click-bound widget gets its own listener object, but all of them call the same
    // onViewClicked, so the clickedView argument is the only thing that tells the clicks apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          // target is final so the anonymous listener can capture it; the view then keeps a
          // reference to the target for as long as this listener stays set.
          target.onViewClicked(clickedView);
        }
      });
    // Widgets that get no listener are fetched with a single call and cast straight into their
    // field.
    target.tvName = (EditText) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvMobile = (TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    // The clickedView passed on is the view the listener was set on, here the
    // R.id.layout_updataMobile container.
    view = finder.findRequiredView(source, R.id.layout_updataMobile, "field 'layoutUpdataMobile' and method 'onViewClicked'");
    target.layoutUpdataMobile = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // The id R.id.tv_remarks is bound to etRemarks and cast to EditText; the cast follows the
    // field's declared type, not the id name.
    target.etRemarks = (EditText) finder.findRequiredView(source, R.id.tv_remarks, "field 'etRemarks'");
    // tvJurisArea gets a listener while layoutJurisArea on the next line does not;
    // R.id.ll_jurisArea further down also forwards clicks, so these clicks can arrive from either
    // R.id.tv_jurisArea or R.id.ll_jurisArea.
    view = finder.findRequiredView(source, R.id.tv_jurisArea, "field 'tvJurisArea' and method 'onViewClicked'");
    target.tvJurisArea = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.layoutJurisArea = (LinearLayout) finder.findRequiredView(source, R.id.layout_jurisArea, "field 'layoutJurisArea'");
    // tvAreaName here and llAreaName later both forward clicks, and the same pairing holds for
    // tvFirstAgent with llFirstAgent and for tvAgentaType with llAgentaType.
    view = finder.findRequiredView(source, R.id.tv_area_name, "field 'tvAreaName' and method 'onViewClicked'");
    target.tvAreaName = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvOrgName = (EditText) finder.findRequiredView(source, R.id.tv_orgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tv_firstAgent, "field 'tvFirstAgent' and method 'onViewClicked'");
    target.tvFirstAgent = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvCompanyName = (TextView) finder.findRequiredView(source, R.id.tv_companyName, "field 'tvCompanyName'");
    target.layoutCompanyName = (LinearLayout) finder.findRequiredView(source, R.id.layout_companyName, "field 'layoutCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_agentaType, "field 'tvAgentaType' and method 'onViewClicked'");
    target.tvAgentaType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // This run of lookups, through R.id.tv_contactPhone, attaches no click handling; each field is
    // cast to EditText or TextView as the target declares it.
    target.layoutOutsAgentArea = (LinearLayout) finder.findRequiredView(source, R.id.layout_outsAgentArea, "field 'layoutOutsAgentArea'");
    target.tvCorpName = (EditText) finder.findRequiredView(source, R.id.tv_corpName, "field 'tvCorpName'");
    target.tvCorpMobile = (EditText) finder.findRequiredView(source, R.id.tv_corpMobile, "field 'tvCorpMobile'");
    target.tvCorpIdNum = (EditText) finder.findRequiredView(source, R.id.tv_corpIdNum, "field 'tvCorpIdNum'");
    target.tvPersonChargeName = (TextView) finder.findRequiredView(source, R.id.tv_person_charge_name, "field 'tvPersonChargeName'");
    target.tvPersonChargePhone = (TextView) finder.findRequiredView(source, R.id.tv_person_charge_phone, "field 'tvPersonChargePhone'");
    target.textView11 = (TextView) finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    target.tvPersonChargeIdNum = (TextView) finder.findRequiredView(source, R.id.tv_person_charge_idNum, "field 'tvPersonChargeIdNum'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvMaster = (TextView) finder.findRequiredView(source, R.id.tv_master, "field 'tvMaster'");
    target.layoutUpdateMaster = (LinearLayout) finder.findRequiredView(source, R.id.layout_updateMaster, "field 'layoutUpdateMaster'");
    target.tvContactPhone = (TextView) finder.findRequiredView(source, R.id.tv_contactPhone, "field 'tvContactPhone'");
    // From here through R.id.iv_business_license, every ImageView is click-bound with its own
    // forwarding listener, while the LinearLayout containers between them, such as
    // llIdNumPositive, are only stored.
    view = finder.findRequiredView(source, R.id.iv_idNum_Positive, "field 'ivIdNumPositive' and method 'onViewClicked'");
    target.ivIdNumPositive = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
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
    // Stored without a listener, so a tap on this container itself causes no onViewClicked call
    // from this method's wiring.
    target.llIdNumPositive = (LinearLayout) finder.findRequiredView(source, R.id.ll_idNum_Positive, "field 'llIdNumPositive'");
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
    view = finder.findRequiredView(source, R.id.iv_station_bar, "field 'ivStationBar' and method 'onViewClicked'");
    target.ivStationBar = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.llStationContractHomePage = (LinearLayout) finder.findRequiredView(source, R.id.ll_station_contract_home_page, "field 'llStationContractHomePage'");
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
    target.layoutNoAdminContent = (LinearLayout) finder.findRequiredView(source, R.id.layout_noAdminContent, "field 'layoutNoAdminContent'");
    // llJurisArea is one of the LinearLayout containers that does get a listener, unlike
    // llIdNumPositive or llBusinessLicense above.
    view = finder.findRequiredView(source, R.id.ll_jurisArea, "field 'llJurisArea' and method 'onViewClicked'");
    target.llJurisArea = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_area_name, "field 'llAreaName' and method 'onViewClicked'");
    target.llAreaName = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_firstAgent, "field 'llFirstAgent' and method 'onViewClicked'");
    target.llFirstAgent = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_agentaType, "field 'llAgentaType' and method 'onViewClicked'");
    target.llAgentaType = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.layoutOutsFuZeRenArea = (LinearLayout) finder.findRequiredView(source, R.id.layout_outsFuZeRenArea, "field 'layoutOutsFuZeRenArea'");
    // tvSubmit forwards to onViewClicked like every other click-bound view; no separate submit
    // callback is set.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.layoutPaymentAuthorization = (LinearLayout) finder.findRequiredView(source, R.id.layout_payment_authorization, "field 'layoutPaymentAuthorization'");
    // This is the last lookup; once it returns, each field that reset clears has been assigned.
    target.llFuZeRenCertificates = (LinearLayout) finder.findRequiredView(source, R.id.ll_fuZeRen_certificates, "field 'llFuZeRenCertificates'");
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the target no longer holds the
   * widgets. Listeners set by inject stay on the views and still hold target, so a click that
   * arrives after reset still calls onViewClicked, where these fields now read null. Call inject
   * again before the target uses the fields.
   */
  public static void reset(UpdatePersonalinformation target) {
    target.ivBack = null;
    target.tvName = null;
    target.tvMobile = null;
    target.layoutUpdataMobile = null;
    target.etRemarks = null;
    target.tvJurisArea = null;
    target.layoutJurisArea = null;
    target.tvAreaName = null;
    target.tvOrgName = null;
    target.tvFirstAgent = null;
    target.tvCompanyName = null;
    target.layoutCompanyName = null;
    target.tvAgentaType = null;
    target.layoutOutsAgentArea = null;
    target.tvCorpName = null;
    target.tvCorpMobile = null;
    target.tvCorpIdNum = null;
    target.tvPersonChargeName = null;
    target.tvPersonChargePhone = null;
    target.textView11 = null;
    target.tvPersonChargeIdNum = null;
    target.tvAddress = null;
    target.tvMaster = null;
    target.layoutUpdateMaster = null;
    target.tvContactPhone = null;
    target.ivIdNumPositive = null;
    target.ivIdNumOtherSide = null;
    target.ivPaymentAuthorization = null;
    target.llIdNumPositive = null;
    target.ivPersonRegistrationCertificate = null;
    target.ivLegalPersonIdNumPositive = null;
    target.ivLegalPersonOtherSide = null;
    target.ivStationContractHomePage = null;
    target.ivTheStationContract = null;
    target.ivStationBar = null;
    target.llStationContractHomePage = null;
    target.ivBusinessLicense = null;
    target.llBusinessLicense = null;
    target.layoutNoAdminContent = null;
    target.llJurisArea = null;
    target.llAreaName = null;
    target.llFirstAgent = null;
    target.llAgentaType = null;
    target.layoutOutsFuZeRenArea = null;
    target.tvSubmit = null;
    target.layoutPaymentAuthorization = null;
    target.llFuZeRenCertificates = null;
  }
}
