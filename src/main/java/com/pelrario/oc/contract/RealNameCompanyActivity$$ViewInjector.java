/*
 * Connects RealNameCompanyActivity's fields and click handling to the views of its inflated
 * layout, in the ButterKnife injector form. inject looks up each view id through the Finder on the
 * given source, casts the result to the field's declared type and writes it straight into the
 * target's package-private field. Six views (back, the right-hand text, copy and the three change
 * buttons) get a listener that forwards the click to target.onViewClicked, which then branches on
 * the view id. reset undoes only the field half of inject by nulling the 32 fields it assigned.
 * Listeners attached by inject are left on the views.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyGridView;

/**
 * Has only static methods, and lives in the activity's package so that it can assign the
 * activity's package-private fields directly.
 */
public class RealNameCompanyActivity$$ViewInjector {
    /**
     * Lookups run in a fixed order through the single local variable view, which is reused each
     * time, so each listener must be attached before the next lookup overwrites view.
     * findRequiredView fails when an id is missing from source, and the quoted text names the
     * field or method that needed that id.
     */
    public static void inject(ButterKnife.Finder finder, final RealNameCompanyActivity target, Object source) {
        View view;
        // tv_back both fills the tvBack field and routes its clicks to onViewClicked, so it needs
        // the field cast and a listener.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        // The anonymous listener captures target, which is why that parameter is final, and passes
        // the clicked view along so one handler can serve every button by checking its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // The layout id is tv_text while the field is tvRight, so onViewClicked has to match on
        // R.id.tv_text, not on anything derived from the field name.
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // tv_copy is cast to TextView like the other labels; its click later copies the tax id
        // text.
        view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ly_contact_address, "field 'llContactAddress'");
        target.llContactAddress = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
        target.tvName2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_team_id, "field 'tvTeamId'");
        target.tvTeamId = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mannage_name, "field 'tvMannageName'");
        target.tvMannageName = (TextView) view;
        // Despite the iv_ prefix in the id and field name, the cast is to MyGridView, and the
        // activity later attaches an adapter of file previews to it.
        view = finder.findRequiredView(source, R.id.iv_licenseSrc, "field 'ivLicenseSrc'");
        target.ivLicenseSrc = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.ly_register_address, "field 'llRegisterAddress'");
        target.llRegisterAddress = (LinearLayout) view;
        // Same as the license grid: the iv_cropSrc field also receives a MyGridView.
        view = finder.findRequiredView(source, R.id.iv_cropSrc, "field 'iv_cropSrc'");
        target.iv_cropSrc = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_payment_number, "field 'tvPaymentNumber'");
        target.tvPaymentNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_register_address, "field 'tvRegisterAddress'");
        target.tvRegisterAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_dtvail_address, "field 'tvDtvailAddress'");
        target.tvDtvailAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.ly_register_trade, "field 'lyRegisterTrade'");
        target.lyRegisterTrade = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_register_trade, "field 'tvRegisterTrade'");
        target.tvRegisterTrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_legalName, "field 'tvLegalName'");
        target.tvLegalName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_legal_ertificates_type, "field 'tvLegalErtificatesType'");
        target.tvLegalErtificatesType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_legal_ertificates_number, "field 'tvLegalErtificatesNumber'");
        target.tvLegalErtificatesNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_legal_phone, "field 'tvLegalPhone'");
        target.tvLegalPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_legal_tel, "field 'tvLegalTel'");
        target.tvLegalTel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contactName, "field 'tvContactName'");
        target.tvContactName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_ertificates_type, "field 'tvContactErtificatesType'");
        target.tvContactErtificatesType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_ertificates_number, "field 'tvContactErtificatesNumber'");
        target.tvContactErtificatesNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
        target.tvContactPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_tel, "field 'tvContactTel'");
        target.tvContactTel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_address, "field 'tvContactAddress'");
        target.tvContactAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_address_dtvail, "field 'tvContactAddressDtvail'");
        target.tvContactAddressDtvail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_zipcode, "field 'tvContactZipcode'");
        target.tvContactZipcode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contact_email, "field 'tvContactEmail'");
        target.tvContactEmail = (TextView) view;
        // title111 is a required plain field with no listener, so a layout lacking this id makes
        // inject fail even though the view is only relabelled.
        view = finder.findRequiredView(source, R.id.title111, "field 'title111'");
        target.title111 = (TextView) view;
        // The three change buttons get a listener but no field, so the activity can reach them
        // only through the id it sees in onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_change1, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_change2, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_change3, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Sets each view field back to null so the activity stops holding view references. It makes no
     * lookups and removes no listeners, so calling it without an earlier inject only writes null
     * over fields that are already null.
     */
    public static void reset(RealNameCompanyActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvCopy = null;
        target.llContactAddress = null;
        target.tvName2 = null;
        target.tvTeamId = null;
        target.tvMannageName = null;
        target.ivLicenseSrc = null;
        target.llRegisterAddress = null;
        target.iv_cropSrc = null;
        target.tvName = null;
        target.tvPaymentNumber = null;
        target.tvRegisterAddress = null;
        target.tvDtvailAddress = null;
        target.lyRegisterTrade = null;
        target.tvRegisterTrade = null;
        target.tvLegalName = null;
        target.tvLegalErtificatesType = null;
        target.tvLegalErtificatesNumber = null;
        target.tvLegalPhone = null;
        target.tvLegalTel = null;
        target.tvContactName = null;
        target.tvContactErtificatesType = null;
        target.tvContactErtificatesNumber = null;
        target.tvContactPhone = null;
        target.tvContactTel = null;
        target.tvContactAddress = null;
        target.tvContactAddressDtvail = null;
        target.tvContactZipcode = null;
        target.tvContactEmail = null;
        target.title111 = null;
    }
}
