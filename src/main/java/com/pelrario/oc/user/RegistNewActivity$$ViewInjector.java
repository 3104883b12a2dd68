/*
 * Binds the registration screen's views to fields of RegistNewActivity and sends clicks on three
 * views to its single onClick, then clears those fields again in reset. inject has to run before
 * the activity uses any bound field. The send_verifycode view is both stored as a field and given
 * a click listener.
 */
package com.pelrario.oc.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class RegistNewActivity$$ViewInjector {
    public RegistNewActivity$$ViewInjector() {
    }

    /**
     * The description string passed to findRequiredView ends up in the failure message when a
     * required id is absent. target is final so the anonymous listeners can call back into it.
     */
    public static void inject(ButterKnife.Finder finder, final RegistNewActivity target, Object source) {
        target.etUserName = (EditText)finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
        View view = finder.findRequiredView(source, R.id.send_verifycode, "field 'send_verifycode' and method 'onClick'");
        target.send_verifycode = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.etPassWord = (EditText)finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
        target.ll = (RelativeLayout)finder.findRequiredView(source, R.id.ll, "field 'll'");
        finder.findRequiredView(source, R.id.tv_loging_now, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        finder.findRequiredView(source, R.id.btn_login, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the four view fields are cleared; the click listeners attached in inject stay on the
     * views.
     */
    public static void reset(RegistNewActivity target) {
        target.etUserName = null;
        target.send_verifycode = null;
        target.etPassWord = null;
        target.ll = null;
    }
}
