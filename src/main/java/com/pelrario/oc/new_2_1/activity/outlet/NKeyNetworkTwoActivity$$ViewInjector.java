/*
 * Binds the views of NKeyNetworkTwoActivity's layout to its fields and sends its clicks to one
 * handler. inject looks up each view by id in source through the Finder, casts it to the field's
 * type and stores it on target. Thirteen views get a listener that forwards to
 * target.onViewClicked, which tells them apart by id: the back text, the eleven image slots and
 * the OK button. reset later drops the field references. inject must run after the layout is set,
 * because every lookup here is required.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.custom.LoginMaterialCheckBox;

/**
 * Works only through static methods on package-visible fields of target, so it must stay in the
 * same package as the activity.
 */
public class NKeyNetworkTwoActivity$$ViewInjector {
    /**
     * target is final so the anonymous listeners can capture it. The view local is reused for each
     * id that needs both a field and a listener. findRequiredView fails with the given description
     * when the id is missing from source, and each cast fails if the layout uses a different
     * widget class.
     */
    public static void inject(ButterKnife.Finder finder, final NKeyNetworkTwoActivity target, Object source) {
        View view;
        // The description names both the field and the method, so a failed lookup reports every
        // binding that needed this id.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        // Each listener calls the same onViewClicked with the clicked view, so that method must
        // switch on the id to know which control fired.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling are cast and stored in one step, without the shared view
        // local.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.agreement = (LinearLayout) finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
        target.tvA = (TextView) finder.findRequiredView(source, R.id.tv_a, "field 'tvA'");
        // checkBox is read when the OK button checks whether the agreement was accepted.
        target.checkBox = (LoginMaterialCheckBox) finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.identity_card_one, "field 'identity_card_one' and method 'onViewClicked'");
        target.identity_card_one = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.identity_card_two, "field 'identity_card_two' and method 'onViewClicked'");
        target.identity_card_two = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.business_license_img, "field 'business_license_img' and method 'onViewClicked'");
        target.business_license_img = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.person_one, "field 'person_one' and method 'onViewClicked'");
        target.person_one = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.person_two, "field 'person_two' and method 'onViewClicked'");
        target.person_two = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.contract_one, "field 'contract_one' and method 'onViewClicked'");
        target.contract_one = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.contract_two, "field 'contract_two' and method 'onViewClicked'");
        target.contract_two = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.aptitude_one, "field 'aptitude_one' and method 'onViewClicked'");
        target.aptitude_one = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.aptitude_two, "field 'aptitude_two' and method 'onViewClicked'");
        target.aptitude_two = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.aptitude_three, "field 'aptitude_three' and method 'onViewClicked'");
        target.aptitude_three = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.aptitude_four, "field 'aptitude_four' and method 'onViewClicked'");
        target.aptitude_four = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // btn_ok is bound only for its listener and has no field, so reset below has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the sixteen field references so the activity no longer holds its views. The listeners
     * set by inject stay on the views and still point at target.
     */
    public static void reset(NKeyNetworkTwoActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.agreement = null;
        target.tvA = null;
        target.checkBox = null;
        target.identity_card_one = null;
        target.identity_card_two = null;
        target.business_license_img = null;
        target.person_one = null;
        target.person_two = null;
        target.contract_one = null;
        target.contract_two = null;
        target.aptitude_one = null;
        target.aptitude_two = null;
        target.aptitude_three = null;
        target.aptitude_four = null;
    }
}
