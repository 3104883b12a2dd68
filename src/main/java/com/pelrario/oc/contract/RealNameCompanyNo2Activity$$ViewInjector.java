/*
 * Binds the seventeen annotated view fields of RealNameCompanyNo2Activity to views found in its
 * inflated layout, and forwards clicks on six of them to onViewClicked, which switches on the view
 * id. inject needs the content view already set, as onCreate does before calling
 * ButterKnife.inject(this). reset sets every field that inject bound back to null.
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

public class RealNameCompanyNo2Activity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws with the given description in its
   * message when the id is missing. A layout lacking any of these ids therefore fails here at
   * startup rather than later through a null field.
   */
  public static void inject(ButterKnife.Finder finder, final RealNameCompanyNo2Activity target, Object source) {
    // Reused for each view that needs both a field and a click listener; views bound only to a
    // field are cast straight from the lookup result.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // Every listener forwards to the same method, so the six clickable ids here must match the
    // cases in onViewClicked's switch, or a tap does nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // Each cast must match the widget type declared in the layout; a mismatch throws
    // ClassCastException during inject.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvCorpName = (TextView) finder.findRequiredView(source, R.id.tv_corp_name, "field 'tvCorpName'");
    target.lyLegalName = (LinearLayout) finder.findRequiredView(source, R.id.ly_legalName, "field 'lyLegalName'");
    target.etLegalName = (EditText) finder.findRequiredView(source, R.id.et_legalName, "field 'etLegalName'");
    target.lyLegalErtificatesType = (LinearLayout) finder.findRequiredView(source, R.id.ly_legal_ertificates_type, "field 'lyLegalErtificatesType'");
    view = finder.findRequiredView(source, R.id.tv_legal_ertificates_type, "field 'tvLegalErtificatesType' and method 'onViewClicked'");
    target.tvLegalErtificatesType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
    // Both photo views share onViewClicked, which tells front from back by id and records the slot
    // tag before opening the photo-source popup.
    view = finder.findRequiredView(source, R.id.iv_legal_photo_up, "field 'ivLegalPhotoUp' and method 'onViewClicked'");
    target.ivLegalPhotoUp = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_legal_photo_down, "field 'ivLegalPhotoDown' and method 'onViewClicked'");
    target.ivLegalPhotoDown = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the same seventeen fields that inject set; the click listeners already attached to
   * those views are left in place.
   */
  public static void reset(RealNameCompanyNo2Activity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvCorpName = null;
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
    target.btnOk = null;
    target.btnBack = null;
  }
}
