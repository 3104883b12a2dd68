/*
 * Binds the views of NSubstationHomeFragment's layout to its fields and later clears them. inject
 * finds each view by resource id in source through the ButterKnife Finder, casts it to the field's
 * type and stores it on target. Six of the clickable views also get a listener that passes every
 * click to target.onViewClicked. reset sets every field that inject assigned back to null. The
 * fragment must call inject before it uses any of these fields, and must treat them as gone after
 * reset.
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

public class NSubstationHomeFragment$$ViewInjector {
    /**
     * findRequiredView fails when the id is not in source, and the last argument names the field
     * (and method) so the failure says which binding broke. Each cast must match the view's real
     * class in the layout, or inject stops at that line with a ClassCastException and the fields
     * after it stay unset. The order of the lines only matters for that reason.
     */
    public static void inject(ButterKnife.Finder finder, final NSubstationHomeFragment target, Object source) {
        target.statisticsTitleTime = (TextView) finder.findRequiredView(source, R.id.statistics_title_time, "field 'statisticsTitleTime'");
        // The banner and the pull-to-refresh container are the project's own view classes, so the
        // layout must declare these exact classes (or subclasses) for the casts to hold.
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
        // When a view is both a field and a click target, the found view is kept in a local
        // variable so that the same instance is stored on target and gets the listener. The local
        // is then reused for the next such binding.
        View view = finder.findRequiredView(source, R.id.real_time, "field 'realTime' and method 'onViewClicked'");
        target.realTime = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        // All six listeners call the same method, which tells the views apart by
                        // view.getId(). A new clickable id added here also needs its own case
                        // there, or its clicks do nothing.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.old_time, "field 'oldTime' and method 'onViewClicked'");
        target.oldTime = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.superior_issue_more, "field 'superiorIssueMore' and method 'onViewClicked'");
        target.superiorIssueMore = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cadre_issue_more, "field 'cadreIssueMore' and method 'onViewClicked'");
        target.cadreIssueMore = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.llTop10 = (LinearLayout) finder.findRequiredView(source, R.id.ll_top10, "field 'llTop10'");
        view = finder.findRequiredView(source, R.id.tv_passengerTransport, "field 'tvPassengerTransport' and method 'onViewClicked'");
        target.tvPassengerTransport = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_freightTransport, "field 'tvFreightTransport' and method 'onViewClicked'");
        target.tvFreightTransport = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The fragment reacts to these three buttons through the checked-change listener on
        // segmented2, keyed by their ids, so they get no click listener here.
        target.rbTopDay = (RadioButton) finder.findRequiredView(source, R.id.rb_topDay, "field 'rbTopDay'");
        target.rbTopMonth = (RadioButton) finder.findRequiredView(source, R.id.rb_topMonth, "field 'rbTopMonth'");
        target.rbTopYear = (RadioButton) finder.findRequiredView(source, R.id.rb_topYear, "field 'rbTopYear'");
        target.segmented2 = (SegmentedGroup) finder.findRequiredView(source, R.id.segmented2, "field 'segmented2'");
        // This list view holds the ranking tree that the fragment rebuilds and expands; the tree
        // adapter is handed this instance.
        target.achievementListView = (MyListView) finder.findRequiredView(source, R.id.achievementListView, "field 'achievementListView'");
        target.gridRecy = (RecyclerView) finder.findRequiredView(source, R.id.grid_recy, "field 'gridRecy'");
        target.layoutTitle = (LinearLayout) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.llInConstruction = (LinearLayout) finder.findRequiredView(source, R.id.ll_inConstruction, "field 'llInConstruction'");
    }

    /**
     * Only the fields are cleared, and the click listeners set in inject stay on their views.
     * After reset, any fragment code that reads one of these fields without a null check throws a
     * NullPointerException. For that reason the fragment's setters test one field first and return
     * when it is null.
     */
    public static void reset(NSubstationHomeFragment target) {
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
