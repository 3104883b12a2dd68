/*
 * Binds NewInvitationA's title, back button and invitation list to its fields. Back-button clicks
 * are routed to the activity's onClick, and reset sets those three fields back to null.
 */
package com.pelrario.oc.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NewInvitationA$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NewInvitationA target, Object source) {
        View view;
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // The back button is kept in a local so it can be both stored and given the listener that
        // calls target.onClick.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.rclvInvite = (RecyclerView) finder.findRequiredView(source, R.id.rclv_invite, "field 'rclvInvite'");
    }

    public static void reset(NewInvitationA target) {
        target.tvTitle = null;
        target.tvBack = null;
        target.rclvInvite = null;
    }
}
