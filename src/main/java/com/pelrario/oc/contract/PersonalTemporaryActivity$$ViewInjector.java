/*
 * Binds PersonalTemporaryActivity's layout views to its fields and sends clicks on six radio
 * buttons, the organization and team manage rows and the new-invite view to the activity's single
 * onClick(View). inject must run once the activity's layout is in place, because every lookup is
 * required and fails when its id is absent. reset nulls every field that inject assigned, but
 * leaves the click listeners attached to their views.
 */
package com.pelrario.oc.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PersonalTemporaryActivity$$ViewInjector {
  /**
   * source is the activity or view to search, and target receives the results; findRequiredView
   * throws rather than returning null when an id is missing, and the quoted text names the field
   * or method in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.contract.PersonalTemporaryActivity target, Object source) {
    target.rv_personal = (RecyclerView) finder.findRequiredView(source, R.id.rv_personal, "field 'rv_personal'");
    target.ll_personal = (LinearLayout) finder.findRequiredView(source, R.id.ll_personal, "field 'll_personal'");
    target.ll_team = (LinearLayout) finder.findRequiredView(source, R.id.ll_team, "field 'll_team'");
    // One local is reused for every lookup that also needs a click listener; it is cast only when
    // it is stored into a typed field.
    View view;
    // All six radio buttons share the same listener path, so the activity's onClick must tell them
    // apart by v.getId().
    view = finder.findRequiredView(source, R.id.rb_General_Administration, "field 'rb_General_Administration' and method 'onClick'");
    target.rb_General_Administration = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          // target is declared final so each anonymous listener can capture it and call back into
          // that activity instance.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_Branch_Office, "field 'rb_Branch_Office' and method 'onClick'");
    target.rb_Branch_Office = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_Station, "field 'rb_Station' and method 'onClick'");
    target.rb_Station = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_Their, "field 'rb_Their' and method 'onClick'");
    target.rb_Their = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_express, "field 'rb_express' and method 'onClick'");
    target.rb_express = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_Agency, "field 'rb_Agency' and method 'onClick'");
    target.rb_Agency = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // These lookups add no listener; tvTeamName and llManage are bound from ids named
    // tv_title_left and ll_right_manage, so renaming a field or an id must keep this mapping.
    target.tv_Number_of_invitations = (TextView) finder.findRequiredView(source, R.id.tv_Number_of_invitations, "field 'tv_Number_of_invitations'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTeamName = (TextView) finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTeamName'");
    target.llManage = (LinearLayout) finder.findRequiredView(source, R.id.ll_right_manage, "field 'llManage'");
    target.tv_text = (TextView) finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.iv_right_icon = (ImageView) finder.findRequiredView(source, R.id.iv_right_icon, "field 'iv_right_icon'");
    target.tv_organization_manage = (TextView) finder.findRequiredView(source, R.id.tv_organization_manage, "field 'tv_organization_manage'");
    target.rlT = (RelativeLayout) finder.findRequiredView(source, R.id.rl_t, "field 'rlT'");
    // The field named view is left as a plain View, with no cast.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.ll_organization_manage, "field 'll_organization_manage' and method 'onClick'");
    target.ll_organization_manage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // ll_team_manage and tv_new_invite are bound only for clicks; no field stores them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_team_manage, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_new_invite, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls each of the fields set in inject; the listeners remain on the views and still point at
   * target.
   */
  public static void reset(com.pelrario.oc.contract.PersonalTemporaryActivity target) {
    target.rv_personal = null;
    target.ll_personal = null;
    target.ll_team = null;
    target.rb_General_Administration = null;
    target.rb_Branch_Office = null;
    target.rb_Station = null;
    target.rb_Their = null;
    target.rb_express = null;
    target.rb_Agency = null;
    target.tv_Number_of_invitations = null;
    target.tvTitle = null;
    target.tvTeamName = null;
    target.llManage = null;
    target.tv_text = null;
    target.iv_right_icon = null;
    target.tv_organization_manage = null;
    target.rlT = null;
    target.view = null;
    target.ll_organization_manage = null;
  }
}
