/*
 * Binds the activity's view fields to the inflated layout and sends clicks back into the activity.
 * inject looks up each view by resource id through the finder, casts it to the field's declared
 * widget type and stores it on the target. Eleven of the views also get a click listener that
 * forwards to target.onViewClicked, which tells the sources apart by view id. reset is the
 * counterpart that drops every stored view reference. The activity's onCreate runs
 * ButterKnife.inject right after setContentView, and its setup code reads these fields straight
 * after.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.LoginMaterialCheckBox;

public class NKeyNetworkThreeActivity$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is missing from the layout. The
   * description string it receives names the field and method, so the failure points at the
   * binding that broke.
   */
  public static void inject(ButterKnife.Finder finder, final NKeyNetworkThreeActivity target, Object source) {
    View view;
    // When a view is both a field and a click target, the found view is kept in the local variable
    // view. The same object is then cast into the field and given the listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is final, and passes the
    // clicked view on unchanged. All listeners share one handler, so adding a clickable view also
    // needs a matching case in onViewClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // This is a plain field binding. The cast must match the widget class used in the layout, so
    // changing a widget type means changing the field type here and in the activity, or the cast
    // fails when inject runs.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.autonymNameStr = (EditText) finder.findRequiredView(source, R.id.autonym_name_str, "field 'autonymNameStr'");
    view = finder.findRequiredView(source, R.id.autonym_papers_str, "field 'autonymPapersStr' and method 'onViewClicked'");
    target.autonymPapersStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.autonymNumberStr = (EditText) finder.findRequiredView(source, R.id.autonym_number_str, "field 'autonymNumberStr'");
    view = finder.findRequiredView(source, R.id.autonym_location_str, "field 'autonymLocationStr' and method 'onViewClicked'");
    target.autonymLocationStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.autonymAddressStr = (EditText) finder.findRequiredView(source, R.id.autonym_address_str, "field 'autonymAddressStr'");
    view = finder.findRequiredView(source, R.id.autonym_industry_str, "field 'autonymIndustryStr' and method 'onViewClicked'");
    target.autonymIndustryStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.autonymPhoneStr = (EditText) finder.findRequiredView(source, R.id.autonym_phone_str, "field 'autonymPhoneStr'");
    target.teamPapersStr = (EditText) finder.findRequiredView(source, R.id.team_papers_str, "field 'teamPapersStr'");
    target.teamMarkStr = (EditText) finder.findRequiredView(source, R.id.team_mark_str, "field 'teamMarkStr'");
    view = finder.findRequiredView(source, R.id.team_register_str, "field 'teamRegisterStr' and method 'onViewClicked'");
    target.teamRegisterStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.teamAddressStr = (EditText) finder.findRequiredView(source, R.id.team_address_str, "field 'teamAddressStr'");
    view = finder.findRequiredView(source, R.id.team_tmt_str, "field 'teamTmtStr' and method 'onViewClicked'");
    target.teamTmtStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.teamPhoneStr = (EditText) finder.findRequiredView(source, R.id.team_phone_str, "field 'teamPhoneStr'");
    target.corpNameStr = (EditText) finder.findRequiredView(source, R.id.corp_name_str, "field 'corpNameStr'");
    target.corpCardStr = (EditText) finder.findRequiredView(source, R.id.corp_card_str, "field 'corpCardStr'");
    target.corpPhoneStr = (EditText) finder.findRequiredView(source, R.id.corp_phone_str, "field 'corpPhoneStr'");
    target.corpLxNameStr = (EditText) finder.findRequiredView(source, R.id.corp_lx_name_str, "field 'corpLxNameStr'");
    target.supplementNameStr = (EditText) finder.findRequiredView(source, R.id.supplement_name_str, "field 'supplementNameStr'");
    view = finder.findRequiredView(source, R.id.supplement_area_str, "field 'supplementAreaStr' and method 'onViewClicked'");
    target.supplementAreaStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.supplement_administer_str, "field 'supplementAdministerStr' and method 'onViewClicked'");
    target.supplementAdministerStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.supplementWinStr = (EditText) finder.findRequiredView(source, R.id.supplement_win_str, "field 'supplementWinStr'");
    view = finder.findRequiredView(source, R.id.supplement_agency_str, "field 'supplementAgencyStr' and method 'onViewClicked'");
    target.supplementAgencyStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.supplement_type_str, "field 'supplementTypeStr' and method 'onViewClicked'");
    target.supplementTypeStr = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.supplementDepositStr = (EditText) finder.findRequiredView(source, R.id.supplement_deposit_str, "field 'supplementDepositStr'");
    target.supplementPhoneStr = (EditText) finder.findRequiredView(source, R.id.supplement_phone_str, "field 'supplementPhoneStr'");
    // The agreement row is shown or hidden once the protocol response arrives, and tvA is the
    // TextView that later receives the clickable agreement text.
    target.agreement = (LinearLayout) finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.tvA = (TextView) finder.findRequiredView(source, R.id.tv_a, "field 'tvA'");
    // The custom checkbox is read only when the form is submitted, and only if the protocol
    // response returned at least one agreement.
    target.checkBox = (LoginMaterialCheckBox) finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    // The confirm button is bound for clicks only and has no field. That is why it is the one
    // click target that does not appear in reset.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Sets each of the 30 bound fields back to null. The click listeners are not removed, so the
   * views keep them for as long as the views themselves exist.
   */
  public static void reset(NKeyNetworkThreeActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.autonymNameStr = null;
    target.autonymPapersStr = null;
    target.autonymNumberStr = null;
    target.autonymLocationStr = null;
    target.autonymAddressStr = null;
    target.autonymIndustryStr = null;
    target.autonymPhoneStr = null;
    target.teamPapersStr = null;
    target.teamMarkStr = null;
    target.teamRegisterStr = null;
    target.teamAddressStr = null;
    target.teamTmtStr = null;
    target.teamPhoneStr = null;
    target.corpNameStr = null;
    target.corpCardStr = null;
    target.corpPhoneStr = null;
    target.corpLxNameStr = null;
    target.supplementNameStr = null;
    target.supplementAreaStr = null;
    target.supplementAdministerStr = null;
    target.supplementWinStr = null;
    target.supplementAgencyStr = null;
    target.supplementTypeStr = null;
    target.supplementDepositStr = null;
    target.supplementPhoneStr = null;
    target.agreement = null;
    target.tvA = null;
    target.checkBox = null;
  }
}
