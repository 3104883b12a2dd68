/*
 * Binds the twelve view fields of AdminAgencyActivity to views looked up by resource id in the
 * given source, and attaches click listeners to five of them that forward to the activity's
 * onViewClicked. The activity calls ButterKnife.inject(this) right after setContentView, which
 * reaches inject here, so the layout must already hold every id. reset sets the same twelve fields
 * back to null.
 */
package com.pelrario.oc.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.R;

public class AdminAgencyActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so an id missing from the layout stops injection.
     * The text argument names the field, and the method if any, for the failure message
     * ButterKnife raises in that case.
     */
    public static void inject(ButterKnife.Finder finder, final AdminAgencyActivity target, Object source) {
        View view;
        // view is reused for each clickable widget, so the cast to the field type and the listener
        // both apply to the view just found before the next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        // All five listeners call the same onViewClicked, which tells the widgets apart by view
        // id, so a new clickable widget needs a matching case there.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        // Views with no click handler are cast and assigned in one step.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_ownership_institution, "field 'tvOwnershipInstitution' and method 'onViewClicked'");
        target.tvOwnershipInstitution = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.llOwnershipInstitution = (LinearLayout) finder.findRequiredView(source, R.id.ll_ownership_institution, "field 'llOwnershipInstitution'");
        view = finder.findRequiredView(source, R.id.tv_user_role_type, "field 'tvUserRoleType' and method 'onViewClicked'");
        target.tvUserRoleType = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.etVariousTypes = (EditText) finder.findRequiredView(source, R.id.et_variousTypes, "field 'etVariousTypes'");
        view = finder.findRequiredView(source, R.id.tv_audit_status, "field 'tvAuditStatus' and method 'onViewClicked'");
        target.tvAuditStatus = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
        target.tvQuery = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.tvRecordTotal = (TextView) finder.findRequiredView(source, R.id.tv_recordTotal, "field 'tvRecordTotal'");
        target.ll_audit_status = (LinearLayout) finder.findRequiredView(source, R.id.ll_audit_status, "field 'll_audit_status'");
        target.ll_user_role_type = (LinearLayout) finder.findRequiredView(source, R.id.ll_user_role_type, "field 'll_user_role_type'");
        // The pull-to-refresh wrapper is stored itself, not its inner ListView; the activity takes
        // the inner list out in initWidget.
        target.mPullRefreshListView = (PullToRefreshListView) finder.findRequiredView(source, R.id.userPullToRefreshListView, "field 'mPullRefreshListView'");
    }

    /**
     * Covers exactly the fields inject assigns. Listeners already attached to the views are left
     * in place.
     */
    public static void reset(AdminAgencyActivity target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvOwnershipInstitution = null;
        target.llOwnershipInstitution = null;
        target.tvUserRoleType = null;
        target.etVariousTypes = null;
        target.tvAuditStatus = null;
        target.tvQuery = null;
        target.tvRecordTotal = null;
        target.ll_audit_status = null;
        target.ll_user_role_type = null;
        target.mPullRefreshListView = null;
    }
}
