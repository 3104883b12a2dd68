/*
 * Binds the fragment's layout views to its fields and wires up click handling. inject looks up
 * each view by resource id in the given source, casts it to the field's declared type and assigns
 * it, and reset sets every one of those fields back to null. Five views get click listeners that
 * all forward to the fragment's single onViewClicked method, which tells them apart by view id:
 * the week, month and year tabs and the two "more" links. inject must run once the layout exists,
 * and reset once it is torn down, so the fragment never keeps views from a dead layout.
 */
package com.pelrario.oc.new_2_1.fragment.zhengzhou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.custom.MySwipeRefreshLayout;
import com.pelrario.oc.util.SmartImageView;

public class NZZTrainStationHomeFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView. Its last argument names the field, and the method
   * where a listener is attached, for the failure message when source lacks that id. The cast that
   * follows fails if the layout declares a different view class for the id. target is final
   * because the anonymous listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final NZZTrainStationHomeFragment target, Object source) {
    View view;
    target.statisticsTitleTime = (TextView) finder.findRequiredView(source, R.id.statistics_title_time, "field 'statisticsTitleTime'");
    target.mainGallery = (SmartImageView) finder.findRequiredView(source, R.id.main_gallery, "field 'mainGallery'");
    target.newhomepageSwipeRefresh = (MySwipeRefreshLayout) finder.findRequiredView(source, R.id.newhomepage_swipeRefresh, "field 'newhomepageSwipeRefresh'");
    target.mainLin = (LinearLayout) finder.findRequiredView(source, R.id.main_lin, "field 'mainLin'");
    // When a view needs both a field and a listener, the found view is kept in the local variable,
    // so one lookup serves both the assignment and setOnClickListener.
    view = finder.findRequiredView(source, R.id.tv_admin_week2, "field 'tvAdminWeek2' and method 'onViewClicked'");
    target.tvAdminWeek2 = (TextView) view;
    // The listener passes the clicked view through unchanged, so onViewClicked can switch on its
    // id. The same pattern repeats for the month and year tabs and both "more" links.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_admin_month2, "field 'tvAdminMonth2' and method 'onViewClicked'");
    target.tvAdminMonth2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_admin_year2, "field 'tvAdminYear2' and method 'onViewClicked'");
    target.tvAdminYear2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.adminLvRanking = (MyListView) finder.findRequiredView(source, R.id.admin_lv_ranking, "field 'adminLvRanking'");
    target.rentalLatStr = (TextView) finder.findRequiredView(source, R.id.rental_lat_str, "field 'rentalLatStr'");
    target.gatheringLatStr = (TextView) finder.findRequiredView(source, R.id.gathering_lat_str, "field 'gatheringLatStr'");
    target.payLatStr = (TextView) finder.findRequiredView(source, R.id.pay_lat_str, "field 'payLatStr'");
    target.paidInLatStr = (TextView) finder.findRequiredView(source, R.id.paid_in_lat_str, "field 'paidInLatStr'");
    target.unpaidLatStr = (TextView) finder.findRequiredView(source, R.id.unpaid_lat_str, "field 'unpaidLatStr'");
    target.overdueFineLatStr = (TextView) finder.findRequiredView(source, R.id.overdue_fine_lat_str, "field 'overdueFineLatStr'");
    target.superiorIssueRec = (RecyclerView) finder.findRequiredView(source, R.id.superior_issue_rec, "field 'superiorIssueRec'");
    target.cadreIssueRec = (RecyclerView) finder.findRequiredView(source, R.id.cadre_issue_rec, "field 'cadreIssueRec'");
    target.superiorIssueNo = (ImageView) finder.findRequiredView(source, R.id.superior_issue_no, "field 'superiorIssueNo'");
    target.cadreIssueNo = (ImageView) finder.findRequiredView(source, R.id.cadre_issue_no, "field 'cadreIssueNo'");
    view = finder.findRequiredView(source, R.id.superior_issue_more, "field 'superiorIssueMore' and method 'onViewClicked'");
    target.superiorIssueMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cadre_issue_more, "field 'cadreIssueMore' and method 'onViewClicked'");
    target.cadreIssueMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.gridRecy = (RecyclerView) finder.findRequiredView(source, R.id.grid_recy, "field 'gridRecy'");
  }

  /**
   * Clears exactly the fields inject sets. The click listeners stay attached to the views
   * themselves; only the fragment's references to those views are dropped.
   */
  public static void reset(NZZTrainStationHomeFragment target) {
    target.statisticsTitleTime = null;
    target.mainGallery = null;
    target.newhomepageSwipeRefresh = null;
    target.mainLin = null;
    target.tvAdminWeek2 = null;
    target.tvAdminMonth2 = null;
    target.tvAdminYear2 = null;
    target.adminLvRanking = null;
    target.rentalLatStr = null;
    target.gatheringLatStr = null;
    target.payLatStr = null;
    target.paidInLatStr = null;
    target.unpaidLatStr = null;
    target.overdueFineLatStr = null;
    target.superiorIssueRec = null;
    target.cadreIssueRec = null;
    target.superiorIssueNo = null;
    target.cadreIssueNo = null;
    target.superiorIssueMore = null;
    target.cadreIssueMore = null;
    target.gridRecy = null;
  }
}
