/*
 * Binds the views of NOutletBookActivity by resource id into its fields and sends clicks on seven
 * views to target.onViewClicked. reset clears the five stored view fields.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NOutletBookActivity$$ViewInjector {
    /**
     * Each findRequiredView call takes a description naming the field and/or method, used to
     * report a view id missing from source. Each listener calls back into the same target passed
     * here.
     */
    public static void inject(ButterKnife.Finder finder, final NOutletBookActivity target, Object source) {
        View view;
        // The back view is both stored in tvBack and wired for clicks, so one lookup serves both
        // jobs.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are only stored and get no click handling.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.balanceMoney = (TextView) finder.findRequiredView(source, R.id.balance_money, "field 'balanceMoney'");
        target.gatheringMoney = (TextView) finder.findRequiredView(source, R.id.gathering_money, "field 'gatheringMoney'");
        view = finder.findRequiredView(source, R.id.ping_zhang, "field 'pingZhang' and method 'onViewClicked'");
        target.pingZhang = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The balance, gathering, fund record, bank card and withhold views are only wired for
        // clicks and never stored, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.balance, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gathering, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fund_record, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_card, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.withhold, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the stored fields are nulled here. Listeners already set on the views are left in
     * place.
     */
    public static void reset(NOutletBookActivity target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.balanceMoney = null;
        target.gatheringMoney = null;
        target.pingZhang = null;
    }
}
