/*
 * Binds the message-center activity's views from a layout source into its fields and wires four
 * click targets to its onViewClicked(View) handler, which tells them apart by view id. inject must
 * run after the layout is in place, because every lookup is required; reset clears the stored view
 * references afterwards.
 */
package com.pelrario.oc.outlets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.widget.SlideRecyclerView;

public class NewMessageNoticeOne$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final NewMessageNoticeOne target, Object source) {
        // One local is reused for each view that needs both a field and a click listener.
        View view;
        // findRequiredView raises an error instead of returning null when the id is absent, and
        // the quoted text names the field and method in that error.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        // Each listener passes the clicked view on, so onViewClicked must switch on view.getId()
        // to pick the action.
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.ivUpdate = (ImageView) finder.findRequiredView(source, R.id.iv_update, "field 'ivUpdate'");

        view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onViewClicked'");
        target.llUpdate = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                });

        target.msgRecycler = (SlideRecyclerView) finder.findRequiredView(source, R.id.msg_recycler, "field 'msgRecycler'");
        target.allReadNumber = (TextView) finder.findRequiredView(source, R.id.all_read_number, "field 'allReadNumber'");

        view = finder.findRequiredView(source, R.id.all_read, "field 'allRead' and method 'onViewClicked'");
        target.allRead = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        // iv_right gets a listener but no field, so reset has nothing to clear for it; the
        // handler's case for this id does nothing.
        view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                });
    }

    /**
     * Nulls the seven view fields set by inject; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(NewMessageNoticeOne target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.ivUpdate = null;
        target.llUpdate = null;
        target.msgRecycler = null;
        target.allReadNumber = null;
        target.allRead = null;
    }
}
