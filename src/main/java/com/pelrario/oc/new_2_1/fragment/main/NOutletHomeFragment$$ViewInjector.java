/*
 * Binds the fragment's annotated view fields to views found in an inflated layout, wires five
 * click targets to its onViewClicked handler, and clears those fields again on teardown. inject
 * runs once per created view and needs the layout to exist already, because every lookup goes
 * through the ButterKnife Finder against the given source. reset is the counterpart: it drops the
 * nineteen field references so the fragment no longer holds views from a destroyed layout.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NOutletHomeFragment$$ViewInjector {
    /**
     * Every lookup is required. The Finder raises an error when an id is absent from source, so
     * each id here must exist in the inflated layout. Each cast fails if the layout declares a
     * different view type for that id.
     */
    public static void inject(ButterKnife.Finder finder, final NOutletHomeFragment target, Object source) {
        View view;
        // The text passed with each id only names the field and handler being bound, and it
        // appears in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.top_hint_but, "field 'topHintBut' and method 'onViewClicked'");
        target.topHintBut = (Button) view;
        // The anonymous listener closes over the final target. A click on this button calls
        // target.onViewClicked with the clicked view, and the fragment then tells the five sources
        // apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.topBg = (ConstraintLayout) finder.findRequiredView(source, R.id.top_bg, "field 'topBg'");
        target.remitTime = (TextView) finder.findRequiredView(source, R.id.remit_time, "field 'remitTime'");
        target.waterTime = (TextView) finder.findRequiredView(source, R.id.water_time, "field 'waterTime'");
        target.unpaid = (TextView) finder.findRequiredView(source, R.id.unpaid, "field 'unpaid'");
        target.accretionRcy = (RecyclerView) finder.findRequiredView(source, R.id.accretion_rcy, "field 'accretionRcy'");
        target.superiorIssueRec = (RecyclerView) finder.findRequiredView(source, R.id.superior_issue_rec, "field 'superiorIssueRec'");
        view = finder.findRequiredView(source, R.id.superior_issue_more, "field 'superiorIssueMore' and method 'onViewClicked'");
        target.superiorIssueMore = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.superiorIssueNo = (ImageView) finder.findRequiredView(source, R.id.superior_issue_no, "field 'superiorIssueNo'");
        target.income = (TextView) finder.findRequiredView(source, R.id.income, "field 'income'");
        target.expend = (TextView) finder.findRequiredView(source, R.id.expend, "field 'expend'");
        target.payable = (TextView) finder.findRequiredView(source, R.id.payable, "field 'payable'");
        target.paidIn = (TextView) finder.findRequiredView(source, R.id.paid_in, "field 'paidIn'");
        target.offline = (TextView) finder.findRequiredView(source, R.id.offline, "field 'offline'");
        target.wechat = (TextView) finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
        target.wechatPayment = (TextView) finder.findRequiredView(source, R.id.wechat_payment, "field 'wechatPayment'");
        target.CITIC = (TextView) finder.findRequiredView(source, R.id.CITIC, "field 'CITIC'");
        target.xieshou = (ImageView) finder.findRequiredView(source, R.id.xieshou, "field 'xieshou'");
        target.gridRecy = (RecyclerView) finder.findRequiredView(source, R.id.grid_recy, "field 'gridRecy'");
        // These three ids have no field; only their click listener is installed, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.expend_more, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.remit_more, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.zb_balance, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls each field that inject assigned, matching its nineteen assignments one for one.
     * Listeners set on the views are not removed here; they leave with the views themselves.
     * Fragment code that can run after this, such as a delayed task or a late network answer, has
     * to check these fields for null.
     */
    public static void reset(NOutletHomeFragment target) {
        target.topHintBut = null;
        target.topBg = null;
        target.remitTime = null;
        target.waterTime = null;
        target.unpaid = null;
        target.accretionRcy = null;
        target.superiorIssueRec = null;
        target.superiorIssueMore = null;
        target.superiorIssueNo = null;
        target.income = null;
        target.expend = null;
        target.payable = null;
        target.paidIn = null;
        target.offline = null;
        target.wechat = null;
        target.wechatPayment = null;
        target.CITIC = null;
        target.xieshou = null;
        target.gridRecy = null;
    }
}
