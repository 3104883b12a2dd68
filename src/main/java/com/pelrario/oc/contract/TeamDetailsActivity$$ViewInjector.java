/*
 * Binds TeamDetailsActivity's layout views to its fields through the ButterKnife Finder, and reset
 * undoes the binding. Only the back view titlebr gets a click listener, which forwards to
 * target.onViewClicked; the other fourteen views are looked up, cast and stored for display only.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class TeamDetailsActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id throws and binding stops there. This call must follow
   * setContentView, as it does in TeamDetailsActivity.onCreate.
   */
  public static void inject(ButterKnife.Finder finder, final TeamDetailsActivity target, Object source) {
    View view;
    // The same titlebr view fills tvBack and receives the listener, so it is looked up once.
    view = finder.findRequiredView(source, R.id.titlebr, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          // The listener holds target through the final parameter and calls onViewClicked, which
          // must switch on the view id.
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    // The three ImageViews are bound with no listeners; this screen only displays the downloaded
    // files in them.
    target.iv_Enterprise_Certificate = (ImageView) finder.findRequiredView(source, R.id.iv_Enterprise_Certificate, "field 'iv_Enterprise_Certificate'");
    target.iv_idNum_Positive = (ImageView) finder.findRequiredView(source, R.id.iv_idNum_Positive, "field 'iv_idNum_Positive'");
    target.iv_idNum_otherSide = (ImageView) finder.findRequiredView(source, R.id.iv_idNum_otherSide, "field 'iv_idNum_otherSide'");
    target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_payment_number = (TextView) finder.findRequiredView(source, R.id.tv_payment_number, "field 'tv_payment_number'");
    target.tv_register_address = (TextView) finder.findRequiredView(source, R.id.tv_register_address, "field 'tv_register_address'");
    target.tv_dtvail_address = (TextView) finder.findRequiredView(source, R.id.tv_dtvail_address, "field 'tv_dtvail_address'");
    target.tv_register_trade = (TextView) finder.findRequiredView(source, R.id.tv_register_trade, "field 'tv_register_trade'");
    target.tv_legalName = (TextView) finder.findRequiredView(source, R.id.tv_legalName, "field 'tv_legalName'");
    target.tv_legal_ertificates_number = (TextView) finder.findRequiredView(source, R.id.tv_legal_ertificates_number, "field 'tv_legal_ertificates_number'");
    target.tv_legal_phone = (TextView) finder.findRequiredView(source, R.id.tv_legal_phone, "field 'tv_legal_phone'");
    target.tv_contactName = (TextView) finder.findRequiredView(source, R.id.tv_contactName, "field 'tv_contactName'");
    target.tv_contact_ertificates_number = (TextView) finder.findRequiredView(source, R.id.tv_contact_ertificates_number, "field 'tv_contact_ertificates_number'");
  }

  /**
   * Clears all 15 fields that inject set. The titlebr listener stays on its view and still
   * references target.
   */
  public static void reset(TeamDetailsActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.iv_Enterprise_Certificate = null;
    target.iv_idNum_Positive = null;
    target.iv_idNum_otherSide = null;
    target.tv_name = null;
    target.tv_payment_number = null;
    target.tv_register_address = null;
    target.tv_dtvail_address = null;
    target.tv_register_trade = null;
    target.tv_legalName = null;
    target.tv_legal_ertificates_number = null;
    target.tv_legal_phone = null;
    target.tv_contactName = null;
    target.tv_contact_ertificates_number = null;
  }
}
