/*
 * Binds the views of NImportErrorDetailsAuditActivity into its fields and routes clicks on the
 * back text and the two bottom buttons to its onViewClicked, while reset clears those same fields.
 * inject has to run after the activity's layout is set, because every lookup here is a
 * findRequiredView against source. reset nulls the fourteen fields that inject assigned.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NImportErrorDetailsAuditActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NImportErrorDetailsAuditActivity target, Object source) {
        View view;
        // The description string names both the field and the click method bound to this view, so
        // ButterKnife's error for a missing view points to the right members.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        // All three listeners pass the clicked view on unchanged, so onViewClicked tells back, add
        // and move apart only by view.getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.timeStr = (TextView) finder.findRequiredView(source, R.id.time_str, "field 'timeStr'");
        target.proposerStr = (TextView) finder.findRequiredView(source, R.id.proposer_str, "field 'proposerStr'");
        target.okTimeStr = (TextView) finder.findRequiredView(source, R.id.ok_time_str, "field 'okTimeStr'");
        target.customStr = (TextView) finder.findRequiredView(source, R.id.custom_str, "field 'customStr'");
        target.stateStr = (TextView) finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
        target.causeStr = (TextView) finder.findRequiredView(source, R.id.cause_str, "field 'causeStr'");
        // The bottom bar and the reason panel are cast to their layout types, so a different view
        // type at these ids fails with ClassCastException during inject.
        target.botBg = (ConstraintLayout) finder.findRequiredView(source, R.id.bot_bg, "field 'botBg'");
        target.auditorStr = (TextView) finder.findRequiredView(source, R.id.auditor_str, "field 'auditorStr'");
        target.auditTimeStr = (TextView) finder.findRequiredView(source, R.id.audit_time_str, "field 'auditTimeStr'");
        target.ause = (LinearLayout) finder.findRequiredView(source, R.id.ause, "field 'ause'");
        view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.move, "field 'move' and method 'onViewClicked'");
        target.move = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls every field that inject set so the activity stops holding view references. The click
     * listeners stay attached to the views themselves.
     */
    public static void reset(NImportErrorDetailsAuditActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.timeStr = null;
        target.proposerStr = null;
        target.okTimeStr = null;
        target.customStr = null;
        target.stateStr = null;
        target.causeStr = null;
        target.botBg = null;
        target.auditorStr = null;
        target.auditTimeStr = null;
        target.ause = null;
        target.add = null;
        target.move = null;
    }
}
