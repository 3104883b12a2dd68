/*
 * Binds the views of the ManuallyAddStaffA layout into that activity's fields and wires its click
 * handling. inject looks up each id on the given source through the Finder, casts the result to
 * TextView or EditText and stores it on the target. Six of the widgets also get a listener that
 * passes the clicked view to the single target.onClick, which then branches on the view id. reset
 * is the counterpart of inject and sets all fourteen fields back to null.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ManuallyAddStaffA$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is missing, and the quoted text
   * names the field and method for that error; the cast runs after the lookup, so a layout widget
   * of another type raises ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final ManuallyAddStaffA target, Object source) {
    View view;
    // The local view is reused for each clickable widget, so one lookup serves both the field
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.etStaffName = (EditText) finder.findRequiredView(source, R.id.et_staff_name, "field 'etStaffName'");
    target.etStaffPhone = (EditText) finder.findRequiredView(source, R.id.et_staff_phone, "field 'etStaffPhone'");
    target.etStaffPost = (EditText) finder.findRequiredView(source, R.id.et_staff_post, "field 'etStaffPost'");
    view = finder.findRequiredView(source, R.id.tv_staff_section, "field 'tvStaffSection' and method 'onClick'");
    target.tvStaffSection = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etStaffJobNum = (EditText) finder.findRequiredView(source, R.id.et_staff_job_num, "field 'etStaffJobNum'");
    // The id tv_staff_entry_time fills the field tvStaffEntry; the id and field names differ, so
    // rename both together.
    view = finder.findRequiredView(source, R.id.tv_staff_entry_time, "field 'tvStaffEntry' and method 'onClick'");
    target.tvStaffEntry = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etStaffQQ = (EditText) finder.findRequiredView(source, R.id.et_staff_qq, "field 'etStaffQQ'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete_for_department, "field 'tvDeleteForDepart' and method 'onClick'");
    target.tvDeleteForDepart = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etStaffEMail = (EditText) finder.findRequiredView(source, R.id.et_staff_e_mail, "field 'etStaffEMail'");
    target.etStaffRemake = (EditText) finder.findRequiredView(source, R.id.et_staff_remake, "field 'etStaffRemake'");
    // tv_text is stored as tvRight; onClick treats a tap on it as the request to submit edits
    // through updateStaff.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field set in inject, so the activity holds no view references afterwards; the
   * click listeners stay attached to the views themselves.
   */
  public static void reset(ManuallyAddStaffA target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.etStaffName = null;
    target.etStaffPhone = null;
    target.etStaffPost = null;
    target.tvStaffSection = null;
    target.etStaffJobNum = null;
    target.tvStaffEntry = null;
    target.etStaffQQ = null;
    target.tvConfirm = null;
    target.tvDeleteForDepart = null;
    target.etStaffEMail = null;
    target.etStaffRemake = null;
    target.tvRight = null;
  }
}
