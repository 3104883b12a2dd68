/*
 * Binds the home fragment's view fields to the views in its inflated layout and wires five of
 * those views to the fragment's click handler. inject looks up each view by resource id, casts it
 * to the field's type and stores it on target. The views for tv_admin_week2, tv_admin_month2,
 * tv_admin_year2, superior_issue_more and cadre_issue_more also get a listener that forwards to
 * target.onViewClicked. reset later sets the same 21 fields back to null. The fragment reaches
 * both methods through ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView,
 * so every field is usable only between those two calls.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.custom.MySwipeRefreshLayout;
import com.pelrario.oc.util.SmartImageView;

public class NTrainStationHomeFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails rather than returning null when the id is
   * absent from the layout. The description string names the field, and the method where one is
   * bound, so that failure says which binding broke. A view of the wrong class fails at the cast
   * that follows it.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.fragment.main.NTrainStationHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statistics_title_time, "field 'statisticsTitleTime'");
    target.statisticsTitleTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.main_gallery, "field 'mainGallery'");
    target.mainGallery = (SmartImageView) view;
    view = finder.findRequiredView(source, R.id.newhomepage_swipeRefresh, "field 'newhomepageSwipeRefresh'");
    target.newhomepageSwipeRefresh = (MySwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.main_lin, "field 'mainLin'");
    target.mainLin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_admin_week2, "field 'tvAdminWeek2' and method 'onViewClicked'");
    target.tvAdminWeek2 = (android.widget.TextView) view;
    // The anonymous listener captures the final target, so a click calls the fragment's
    // onViewClicked with the clicked view; that method then picks its action by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_admin_month2, "field 'tvAdminMonth2' and method 'onViewClicked'");
    target.tvAdminMonth2 = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_admin_year2, "field 'tvAdminYear2' and method 'onViewClicked'");
    target.tvAdminYear2 = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    // From here the lookups only fill fields until superior_issue_more, which gets the same
    // forwarding listener as the three period tabs above.
    view = finder.findRequiredView(source, R.id.admin_lv_ranking, "field 'adminLvRanking'");
    target.adminLvRanking = (MyListView) view;
    view = finder.findRequiredView(source, R.id.rental_lat_str, "field 'rentalLatStr'");
    target.rentalLatStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gathering_lat_str, "field 'gatheringLatStr'");
    target.gatheringLatStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pay_lat_str, "field 'payLatStr'");
    target.payLatStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.paid_in_lat_str, "field 'paidInLatStr'");
    target.paidInLatStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.unpaid_lat_str, "field 'unpaidLatStr'");
    target.unpaidLatStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.overdue_fine_lat_str, "field 'overdueFineLatStr'");
    target.overdueFineLatStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.superior_issue_rec, "field 'superiorIssueRec'");
    target.superiorIssueRec = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.cadre_issue_rec, "field 'cadreIssueRec'");
    target.cadreIssueRec = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.superior_issue_no, "field 'superiorIssueNo'");
    target.superiorIssueNo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cadre_issue_no, "field 'cadreIssueNo'");
    target.cadreIssueNo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.superior_issue_more, "field 'superiorIssueMore' and method 'onViewClicked'");
    target.superiorIssueMore = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cadre_issue_more, "field 'cadreIssueMore' and method 'onViewClicked'");
    target.cadreIssueMore = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.grid_recy, "field 'gridRecy'");
    target.gridRecy = (RecyclerView) view;
  }

  /**
   * Nulls exactly the fields inject filled, so after onDestroyView the fragment holds no
   * references to the old view tree. Any new view is bound again by the next inject.
   */
  public static void reset(com.pelrario.oc.new_2_1.fragment.main.NTrainStationHomeFragment target) {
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
