/*
 * Connects the widgets of the thaw application detail screen to NThawAuditDetailsActivity's fields
 * through ButterKnife. Clicks on the back view and on the buttons with ids an_no and an_ok go to
 * its onViewClicked, which tells them apart by view id. The two buttons are looked up only to
 * attach click listeners and are not stored in fields. reset nulls every field that inject
 * assigns, so the two methods must list the same fields.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NThawAuditDetailsActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NThawAuditDetailsActivity target, Object source)
    {
        View view;
        // Each description names the field and method for the error ButterKnife reports when the
        // id is absent. Renaming a field or an id in only one place therefore fails when inject
        // runs.
        target.tvBack = ((TextView)finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'"));
        ((View)target.tvBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }

        });
        target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.name = ((TextView)finder.findRequiredView(source, R.id.name, "field 'name'"));
        target.winNumber = ((TextView)finder.findRequiredView(source, R.id.win_number, "field 'winNumber'"));
        target.account = ((TextView)finder.findRequiredView(source, R.id.account, "field 'account'"));
        target.freeze = ((TextView)finder.findRequiredView(source, R.id.freeze, "field 'freeze'"));
        target.apply = ((TextView)finder.findRequiredView(source, R.id.apply, "field 'apply'"));
        target.cause = ((TextView)finder.findRequiredView(source, R.id.cause, "field 'cause'"));
        target.imgRec = ((RecyclerView)finder.findRequiredView(source, R.id.img_rec, "field 'imgRec'"));
        target.auditor = ((TextView)finder.findRequiredView(source, R.id.auditor, "field 'auditor'"));
        target.auditTime = ((TextView)finder.findRequiredView(source, R.id.audit_time, "field 'auditTime'"));
        target.state = ((TextView)finder.findRequiredView(source, R.id.state, "field 'state'"));
        target.reason = ((TextView)finder.findRequiredView(source, R.id.reason, "field 'reason'"));
        target.botAn = ((LinearLayout)finder.findRequiredView(source, R.id.bot_an, "field 'botAn'"));
        target.centerBot = ((LinearLayout)finder.findRequiredView(source, R.id.center_bot, "field 'centerBot'"));
        // The local view is reused for both buttons, because nothing needs to hold them once their
        // listeners are set.
        view = finder.findRequiredView(source, R.id.an_no, "method 'onViewClicked'");
        ((View)view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }

        });
        view = finder.findRequiredView(source, R.id.an_ok, "method 'onViewClicked'");
        ((View)view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }

        });
    }

    public static void reset(NThawAuditDetailsActivity target)
    {
        target.tvBack = null;
        target.tvTitle = null;
        target.name = null;
        target.winNumber = null;
        target.account = null;
        target.freeze = null;
        target.apply = null;
        target.cause = null;
        target.imgRec = null;
        target.auditor = null;
        target.auditTime = null;
        target.state = null;
        target.reason = null;
        target.botAn = null;
        target.centerBot = null;
    }
}
