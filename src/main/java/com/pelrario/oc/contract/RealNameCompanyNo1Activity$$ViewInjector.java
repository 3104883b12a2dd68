/*
 * Binds this activity's view fields to views found by id in source, and sends clicks on five of
 * them to the activity's onViewClicked. reset clears the same fields again. inject must run after
 * the layout is set, because every lookup is required: the finder fails for an id it cannot find,
 * and the quoted text names the field and method for that failure message.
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

public class RealNameCompanyNo1Activity$$ViewInjector {
  /**
   * Each lookup is cast straight to the field's type. If the layout holds a view of another type
   * under one of these ids, the error shows up here as a ClassCastException rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.RealNameCompanyNo1Activity target, Object source) {
    View view;
    // The found view is kept in the local view so that one lookup serves both the field and its
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    // The listener passes the clicked view on unchanged, and onViewClicked tells the sources apart
    // by its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvTeamId = (TextView) finder.findRequiredView(source, R.id.tv_team_id, "field 'tvTeamId'");
    // One view fills two fields, so both names refer to the same layout. A visibility change made
    // through either field shows through the other.
    view = finder.findRequiredView(source, R.id.ly_register_address, "field 'llRegisterAddress', field 'lyRegisterAddress', and method 'onViewClicked'");
    target.llRegisterAddress = (LinearLayout) view;
    target.lyRegisterAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llCredentials = (LinearLayout) finder.findRequiredView(source, R.id.ll_credentials, "field 'llCredentials'");
    target.gvCompany = (MyGridView) finder.findRequiredView(source, R.id.gv_company, "field 'gvCompany'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.lyPaymentNumber = (LinearLayout) finder.findRequiredView(source, R.id.ly_payment_number, "field 'lyPaymentNumber'");
    target.etPaymentNumber = (EditText) finder.findRequiredView(source, R.id.et_payment_number, "field 'etPaymentNumber'");
    target.tvRegisterAddress = (TextView) finder.findRequiredView(source, R.id.tv_register_address, "field 'tvRegisterAddress'");
    target.lyDetailAddress = (LinearLayout) finder.findRequiredView(source, R.id.ly_detail_address, "field 'lyDetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_register_trade, "field 'tvRegisterTrade' and method 'onViewClicked'");
    target.tvRegisterTrade = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lyRegisterTrade = (LinearLayout) finder.findRequiredView(source, R.id.ly_register_trade, "field 'lyRegisterTrade'");
    target.etDetailAddress = (EditText) finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets every field that inject assigned back to null, including both fields that share one
   * layout. The click listeners set by inject stay on the views.
   */
  public static void reset(com.pelrario.oc.contract.RealNameCompanyNo1Activity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTeamId = null;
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
  }
}
