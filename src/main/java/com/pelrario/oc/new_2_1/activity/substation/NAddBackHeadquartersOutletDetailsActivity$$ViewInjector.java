/*
 * Binds the details screen's views. inject finds each required view by id in source, casts it to
 * TextView (or, for f, to LinearLayout) and stores it in the target's field of the same name, and
 * it sends clicks on the back view to onViewClicked. reset nulls every field that inject fills, so
 * the two methods must be kept in step whenever a view is added or removed.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NAddBackHeadquartersOutletDetailsActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final NAddBackHeadquartersOutletDetailsActivity target, Object source)
  {
    // If tv_back or any id below is absent from the layout, findRequiredView fails, and the
    // description string names the field it was looking for.
    View view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View clicked)
      {
        target.onViewClicked();
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    target.tTimeHint = ((TextView)finder.findRequiredView(source, R.id.t_time_hint, "field 'tTimeHint'"));
    target.tTime = ((TextView)finder.findRequiredView(source, R.id.t_time, "field 'tTime'"));
    target.tWinNumber = ((TextView)finder.findRequiredView(source, R.id.t_win_number, "field 'tWinNumber'"));
    target.tOutletName = ((TextView)finder.findRequiredView(source, R.id.t_outlet_name, "field 'tOutletName'"));
    target.tChangeName = ((TextView)finder.findRequiredView(source, R.id.t_change_name, "field 'tChangeName'"));
    target.tStation = ((TextView)finder.findRequiredView(source, R.id.t_station, "field 'tStation'"));
    target.tDeposit = ((TextView)finder.findRequiredView(source, R.id.t_deposit, "field 'tDeposit'"));
    target.tPrincipal = ((TextView)finder.findRequiredView(source, R.id.t_principal, "field 'tPrincipal'"));
    target.tPrincipalTel = ((TextView)finder.findRequiredView(source, R.id.t_principal_tel, "field 'tPrincipalTel'"));
    target.tAddressOutlets = ((TextView)finder.findRequiredView(source, R.id.t_address_outlets, "field 'tAddressOutlets'"));
    target.tFirstTime = ((TextView)finder.findRequiredView(source, R.id.t_first_time, "field 'tFirstTime'"));
    target.tFirstMoney = ((TextView)finder.findRequiredView(source, R.id.t_first_money, "field 'tFirstMoney'"));
    target.tFinallyTime = ((TextView)finder.findRequiredView(source, R.id.t_finally_time, "field 'tFinallyTime'"));
    target.tFinallyMoney = ((TextView)finder.findRequiredView(source, R.id.t_finally_money, "field 'tFinallyMoney'"));
    // f is the block that the details activity makes visible only for change records.
    target.f = ((LinearLayout)finder.findRequiredView(source, R.id.f, "field 'f'"));
  }

  /**
   * After reset, the target's view fields are null, so they must not be used until inject runs
   * again.
   */
  public static void reset(NAddBackHeadquartersOutletDetailsActivity target)
  {
    target.tvBack = null;
    target.tvTitle = null;
    target.tTimeHint = null;
    target.tTime = null;
    target.tWinNumber = null;
    target.tOutletName = null;
    target.tChangeName = null;
    target.tStation = null;
    target.tDeposit = null;
    target.tPrincipal = null;
    target.tPrincipalTel = null;
    target.tAddressOutlets = null;
    target.tFirstTime = null;
    target.tFirstMoney = null;
    target.tFinallyTime = null;
    target.tFinallyMoney = null;
    target.f = null;
  }
}
