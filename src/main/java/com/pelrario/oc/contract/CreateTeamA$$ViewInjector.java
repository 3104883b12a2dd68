/*
 * Binds the create-team layout's views to the fields of a CreateTeamA and routes their clicks.
 * inject looks up each view by resource id from source through the finder, stores the ones that
 * have fields on the target, and gives every clickable view a listener that calls target.onClick
 * with the clicked view. reset clears those same fields again. inject must run before the target
 * reads any bound field, and reset undoes only the field assignments, not the click listeners.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyListView;

public class CreateTeamA$$ViewInjector {
  /**
   * Runs once per target, before the target's own setup code. Twelve views are stored in fields
   * and nine get click listeners. Two of the clickable views, ll_join_team and tv_confirm, are
   * looked up only for their listener and are never stored.
   */
  public static void inject(ButterKnife.Finder finder, final CreateTeamA target, Object source) {
    View view;
    // The quoted description names the field and method bound to this id, so ButterKnife can name
    // them when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) view;
    // Every listener forwards to the one target.onClick, and that method tells the sources apart
    // by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_team_type, "field 'tvTeamType' and method 'onClick'");
    target.tvTeamType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etTeamName = (EditText) finder.findRequiredView(source, R.id.et_team_name, "field 'etTeamName'");
    view = finder.findRequiredView(source, R.id.tv_team_trade, "field 'tvTeamTrade' and method 'onClick'");
    target.tvTeamTrade = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_staff_size, "field 'tvStaffSize' and method 'onClick'");
    target.tvStaffSize = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etTeamAbb = (EditText) finder.findRequiredView(source, R.id.et_team_abbreviation, "field 'etTeamAbb'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mlvCreateTeam = (MyListView) finder.findRequiredView(source, R.id.mlv_create_team, "field 'mlvCreateTeam'");
    view = finder.findRequiredView(source, R.id.tv_identity_type, "field 'tv_identity_type' and method 'onClick'");
    target.tv_identity_type = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_manageArea, "field 'tv_manageArea' and method 'onClick'");
    target.tv_manageArea = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.jurisdiction = (LinearLayout) finder.findRequiredView(source, R.id.jurisdiction, "field 'jurisdiction'");
    // Only a click handler is bound here, so reset has no field to clear for this view or for
    // tv_confirm.
    view = finder.findRequiredView(source, R.id.ll_join_team, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all twelve injected fields back to null. The listeners that inject attached stay on the
   * views.
   */
  public static void reset(CreateTeamA target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvTeamType = null;
    target.etTeamName = null;
    target.tvTeamTrade = null;
    target.tvStaffSize = null;
    target.etTeamAbb = null;
    target.tvArea = null;
    target.mlvCreateTeam = null;
    target.tv_identity_type = null;
    target.tv_manageArea = null;
    target.jurisdiction = null;
  }
}
