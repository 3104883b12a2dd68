/*
 * Binds the views of ToPublicAddActivity's layout into its fields and wires their clicks,
 * following ButterKnife's injector pattern. inject looks up each required view by id through the
 * finder, casts it into the matching target field, and sends clicks on the back, add and select
 * views to the one onViewClicked handler. reset later clears the same eight fields.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ToPublicAddActivity$$ViewInjector {
    /**
     * findRequiredView fails if an id is absent from source, and the description string names the
     * field or method in that error. The local view is reused for every lookup, so each listener
     * must be set right after its own lookup.
     */
    public static void inject(ButterKnife.Finder finder, final ToPublicAddActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.name_str, "field 'nameStr'");
        target.nameStr = (EditText) view;
        view = finder.findRequiredView(source, R.id.account_str, "field 'accountStr'");
        target.accountStr = (EditText) view;
        view = finder.findRequiredView(source, R.id.opening_str, "field 'openingStr'");
        target.openingStr = (EditText) view;
        view = finder.findRequiredView(source, R.id.number_str, "field 'numberStr'");
        target.numberStr = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_bankType, "field 'tvBankType'");
        target.tvBankType = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
        target.iv_card = (ImageView) view;
        // The add and select views get no field. Only their click is wired, which is why reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.select, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls only the fields. The listeners that inject set stay on the views.
     */
    public static void reset(ToPublicAddActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.nameStr = null;
        target.accountStr = null;
        target.openingStr = null;
        target.numberStr = null;
        target.tvBankType = null;
        target.iv_card = null;
    }
}
