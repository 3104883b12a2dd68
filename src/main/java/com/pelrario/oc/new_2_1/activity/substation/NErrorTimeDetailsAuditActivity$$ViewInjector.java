/*
 * Binds eighteen views of the audit detail screen by resource id, casting each to the type the
 * activity declares, and attaches click listeners to three of them, the back view and the two
 * buttons, all forwarding to the activity's onViewClicked, which dispatches on the view id; reset
 * clears the same eighteen fields.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NErrorTimeDetailsAuditActivity$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView fails with the given description when the id is
   * absent from the source, and each cast fails if the layout holds a different view class at that
   * id.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.substation.NErrorTimeDetailsAuditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (android.widget.TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time_str, "field 'timeStr'");
    target.timeStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.proposer_str, "field 'proposerStr'");
    target.proposerStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ok_time_str, "field 'okTimeStr'");
    target.okTimeStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.custom_str, "field 'customStr'");
    target.customStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
    target.stateStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cause_str, "field 'causeStr'");
    target.causeStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.auditor_hint, "field 'auditorHint'");
    target.auditorHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bot_bg, "field 'botBg'");
    // The activity toggles this container's visibility by audit state, showing it only for state
    // 0.
    target.botBg = (android.support.constraint.ConstraintLayout) view;
    view = finder.findRequiredView(source, R.id.auditor_str, "field 'auditorStr'");
    target.auditorStr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.audit_time_str, "field 'auditTimeStr'");
    target.auditTimeStr = (android.widget.TextView) view;
    // Hidden for pending items together with the rows bound below.
    view = finder.findRequiredView(source, R.id.ause, "field 'ause'");
    target.ause = (android.widget.LinearLayout) view;
    // In the activity, a click here opens the reject dialog.
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = (android.widget.Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // In the activity, a click here approves at once with state 1.
    view = finder.findRequiredView(source, R.id.move, "field 'move' and method 'onViewClicked'");
    target.move = (android.widget.Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // okTime, auditor and auditTime are rows the activity hides for pending items.
    view = finder.findRequiredView(source, R.id.ok_time, "field 'okTime'");
    target.okTime = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.auditor, "field 'auditor'");
    target.auditor = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.audit_time, "field 'auditTime'");
    target.auditTime = (android.widget.LinearLayout) view;
  }

  /**
   * After reset, activity code touching any of these fields hits a null reference until inject
   * runs again.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.substation.NErrorTimeDetailsAuditActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.timeStr = null;
    target.proposerStr = null;
    target.okTimeStr = null;
    target.customStr = null;
    target.stateStr = null;
    target.causeStr = null;
    target.auditorHint = null;
    target.botBg = null;
    target.auditorStr = null;
    target.auditTimeStr = null;
    target.ause = null;
    target.add = null;
    target.move = null;
    target.okTime = null;
    target.auditor = null;
    target.auditTime = null;
  }
}
