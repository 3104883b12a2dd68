/*
 * Binds the message-view screen's title, back control, time and content text views into its
 * fields, and sends back clicks to the no-argument onViewClicked, which needs no view because this
 * screen has one click target. reset nulls the four fields.
 */
package com.pelrario.oc.outlets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NewMessageSelectActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final NewMessageSelectActivity target, Object source) {
        View view;
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");

        // tvBack is both stored and given the click listener, so one lookup serves both.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        target.onViewClicked();
                                    }
                                });

        target.messageTime = (TextView) finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
        target.messageContent = (TextView) finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    }

    public static void reset(NewMessageSelectActivity target) {
        target.tvTitle = null;
        target.tvBack = null;
        target.messageTime = null;
        target.messageContent = null;
    }
}
