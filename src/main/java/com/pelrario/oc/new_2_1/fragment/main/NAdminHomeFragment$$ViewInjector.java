/*
 * Binds the views of NAdminHomeFragment's layout to its fields and wires its click handlers, then
 * clears those fields again. inject looks up each id in the given source through the finder, casts
 * the result to the field's type and assigns it. Six of the views also get a listener: the two
 * time buttons, the two "more" links and the two transport tabs. Each of these listeners forwards
 * the click to the fragment's onViewClicked, which tells them apart by view id. reset sets every
 * bound field back to null, so inject must run again for a new view before the fields are used.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.custom.MySwipeRefreshLayout;
import com.pelrario.oc.util.SmartImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds only static methods. Each field that inject fills is also nulled by reset, so a field
 * added to one method needs the same line in the other.
 */
public class NAdminHomeFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given description when source lacks the id, so a layout
   * missing any of these ids stops injection at that view. Fields assigned before that point stay
   * set, and later ones stay null.
   */
  public static void inject(ButterKnife.Finder finder, final NAdminHomeFragment target, Object source) {
    target.statisticsTitleTime = (TextView) finder.findRequiredView(source, R.id.statistics_title_time, "field 'statisticsTitleTime'");
    target.mainGallery = (SmartImageView) finder.findRequiredView(source, R.id.main_gallery, "field 'mainGallery'");
    target.myswipeRefresh = (MySwipeRefreshLayout) finder.findRequiredView(source, R.id.myswipeRefresh, "field 'myswipeRefresh'");
    target.mainLin = (LinearLayout) finder.findRequiredView(source, R.id.main_lin, "field 'mainLin'");
    target.superiorIssueRec = (RecyclerView) finder.findRequiredView(source, R.id.superior_issue_rec, "field 'superiorIssueRec'");
    target.superiorIssueNo = (ImageView) finder.findRequiredView(source, R.id.superior_issue_no, "field 'superiorIssueNo'");
    target.cadreIssueRec = (RecyclerView) finder.findRequiredView(source, R.id.cadre_issue_rec, "field 'cadreIssueRec'");
    target.cadreIssueNo = (ImageView) finder.findRequiredView(source, R.id.cadre_issue_no, "field 'cadreIssueNo'");
    target.hjImport = (TextView) finder.findRequiredView(source, R.id.hj_import, "field 'hjImport'");
    target.hjImportStr = (TextView) finder.findRequiredView(source, R.id.hj_import_str, "field 'hjImportStr'");
    target.hjWecat = (TextView) finder.findRequiredView(source, R.id.hj_wecat, "field 'hjWecat'");
    target.hjWecatStr = (TextView) finder.findRequiredView(source, R.id.hj_wecat_str, "field 'hjWecatStr'");
    target.hjBank = (TextView) finder.findRequiredView(source, R.id.hj_bank, "field 'hjBank'");
    target.hjBankStr = (TextView) finder.findRequiredView(source, R.id.hj_bank_str, "field 'hjBankStr'");
    target.hjBankEnterprise = (TextView) finder.findRequiredView(source, R.id.hj_bank_enterprise, "field 'hjBankEnterprise'");
    target.hjBankEnterpriseStr = (TextView) finder.findRequiredView(source, R.id.hj_bank_enterprise_str, "field 'hjBankEnterpriseStr'");
    target.hjPaid = (TextView) finder.findRequiredView(source, R.id.hj_paid, "field 'hjPaid'");
    target.hjPaidStr = (TextView) finder.findRequiredView(source, R.id.hj_paid_str, "field 'hjPaidStr'");
    target.hjNoPaid = (TextView) finder.findRequiredView(source, R.id.hj_no_paid, "field 'hjNoPaid'");
    target.hjNoPaidStr = (TextView) finder.findRequiredView(source, R.id.hj_no_paid_str, "field 'hjNoPaidStr'");
    target.earlyOwesStr = (TextView) finder.findRequiredView(source, R.id.early_owes_str, "field 'earlyOwesStr'");
    target.hjLate = (TextView) finder.findRequiredView(source, R.id.hj_late, "field 'hjLate'");
    target.hjLateStr = (TextView) finder.findRequiredView(source, R.id.hj_late_str, "field 'hjLateStr'");
    // One local is reused for each clickable view because every such view is needed twice: once
    // cast into the fragment's field, and once to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.real_time, "field 'realTime' and method 'onViewClicked'");
    target.realTime = (Button) view;
    // The anonymous listener captures target, which is why the parameter is final. The view keeps
    // the fragment reachable for as long as it holds this listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // oldTime goes to the same handler as realTime, and the handler's switch on v.getId() decides
    // whether today or yesterday is selected.
    view = finder.findRequiredView(source, R.id.old_time, "field 'oldTime' and method 'onViewClicked'");
    target.oldTime = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Both "more" links open the same list screen from onViewClicked and differ only in the extras
    // they pass.
    view = finder.findRequiredView(source, R.id.superior_issue_more, "field 'superiorIssueMore' and method 'onViewClicked'");
    target.superiorIssueMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.cadre_issue_more, "field 'cadreIssueMore' and method 'onViewClicked'");
    target.cadreIssueMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // llTop10 is bound as a plain field, with no listener.
    target.llTop10 = (LinearLayout) finder.findRequiredView(source, R.id.ll_top10, "field 'llTop10'");
    view = finder.findRequiredView(source, R.id.tv_passengerTransport, "field 'tvPassengerTransport' and method 'onViewClicked'");
    target.tvPassengerTransport = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_freightTransport, "field 'tvFreightTransport' and method 'onViewClicked'");
    target.tvFreightTransport = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The three period buttons get no listeners here. Their changes reach the fragment through the
    // SegmentedGroup listener installed in initView.
    target.rbTopDay = (RadioButton) finder.findRequiredView(source, R.id.rb_topDay, "field 'rbTopDay'");
    target.rbTopMonth = (RadioButton) finder.findRequiredView(source, R.id.rb_topMonth, "field 'rbTopMonth'");
    target.rbTopYear = (RadioButton) finder.findRequiredView(source, R.id.rb_topYear, "field 'rbTopYear'");
    target.segmented2 = (SegmentedGroup) finder.findRequiredView(source, R.id.segmented2, "field 'segmented2'");
    target.achievementListView = (MyListView) finder.findRequiredView(source, R.id.achievementListView, "field 'achievementListView'");
    target.gridRecy = (RecyclerView) finder.findRequiredView(source, R.id.grid_recy, "field 'gridRecy'");
    target.layoutTitle = (LinearLayout) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.llInConstruction = (LinearLayout) finder.findRequiredView(source, R.id.ll_inConstruction, "field 'llInConstruction'");
  }

  /**
   * Only the fragment's references are dropped, and the listeners set in inject stay on the views.
   * After this runs, any late callback sees null fields, which is why the fragment's view-updating
   * methods check for null before touching views.
   */
  public static void reset(NAdminHomeFragment target) {
    target.statisticsTitleTime = null;
    target.mainGallery = null;
    target.myswipeRefresh = null;
    target.mainLin = null;
    target.superiorIssueRec = null;
    target.superiorIssueNo = null;
    target.cadreIssueRec = null;
    target.cadreIssueNo = null;
    target.hjImport = null;
    target.hjImportStr = null;
    target.hjWecat = null;
    target.hjWecatStr = null;
    target.hjBank = null;
    target.hjBankStr = null;
    target.hjBankEnterprise = null;
    target.hjBankEnterpriseStr = null;
    target.hjPaid = null;
    target.hjPaidStr = null;
    target.hjNoPaid = null;
    target.hjNoPaidStr = null;
    target.earlyOwesStr = null;
    target.hjLate = null;
    target.hjLateStr = null;
    target.realTime = null;
    target.oldTime = null;
    target.superiorIssueMore = null;
    target.cadreIssueMore = null;
    target.llTop10 = null;
    target.tvPassengerTransport = null;
    target.tvFreightTransport = null;
    target.rbTopDay = null;
    target.rbTopMonth = null;
    target.rbTopYear = null;
    target.segmented2 = null;
    target.achievementListView = null;
    target.gridRecy = null;
    target.layoutTitle = null;
    target.llInConstruction = null;
  }
}
