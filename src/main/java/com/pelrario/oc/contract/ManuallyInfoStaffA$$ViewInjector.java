/*
 * Binds the views of ManuallyInfoStaffA's layout to its fields and wires its back button to the
 * activity's click handler. inject looks up each id through the Finder, casts the view to the
 * field's type and stores it. The description string names the field, so a missing required view
 * can be reported by name. reset sets the same fields back to null.
 */
package com.pelrario.oc.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ManuallyInfoStaffA$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ManuallyInfoStaffA target, Object source) {
        View view;
        // The back button is kept in a local because it both fills tvBack and receives the click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = (TextView) view;
        // Clicks are forwarded to target.onClick with the clicked view, so the activity's switch
        // on view id decides what happens.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.etStaffName = (TextView) finder.findRequiredView(source, R.id.et_staff_name, "field 'etStaffName'");
        target.etStaffPhone = (TextView) finder.findRequiredView(source, R.id.et_staff_phone, "field 'etStaffPhone'");
        target.etStaffPost = (TextView) finder.findRequiredView(source, R.id.et_staff_post, "field 'etStaffPost'");
        // This field is a RecyclerView despite its name, and the declared field type must match
        // the layout's view or this cast fails at runtime.
        target.tvStaffSection = (RecyclerView) finder.findRequiredView(source, R.id.tv_staff_section, "field 'tvStaffSection'");
        target.etStaffJobNum = (TextView) finder.findRequiredView(source, R.id.et_staff_job_num, "field 'etStaffJobNum'");
        target.tvStaffEntryTime = (TextView) finder.findRequiredView(source, R.id.tv_staff_entry_time, "field 'tvStaffEntryTime'");
        target.etStaffQq = (TextView) finder.findRequiredView(source, R.id.et_staff_qq, "field 'etStaffQq'");
        target.etStaffEMail = (TextView) finder.findRequiredView(source, R.id.et_staff_e_mail, "field 'etStaffEMail'");
        target.etStaffRemake = (TextView) finder.findRequiredView(source, R.id.et_staff_remake, "field 'etStaffRemake'");
    }

    /**
     * Clears every field that inject assigns, so the target no longer holds references to the view
     * tree.
     */
    public static void reset(ManuallyInfoStaffA target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.etStaffName = null;
        target.etStaffPhone = null;
        target.etStaffPost = null;
        target.tvStaffSection = null;
        target.etStaffJobNum = null;
        target.tvStaffEntryTime = null;
        target.etStaffQq = null;
        target.etStaffEMail = null;
        target.etStaffRemake = null;
    }
}
