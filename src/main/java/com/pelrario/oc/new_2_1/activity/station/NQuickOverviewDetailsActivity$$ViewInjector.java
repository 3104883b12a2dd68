/*
 * Binds the views of the detail screen's layout to the fields of NQuickOverviewDetailsActivity and
 * wires its click handlers through ButterKnife's Finder. inject looks up each view by id in
 * source, casts it to the field's declared type and stores it on the target. Seven views also get
 * a listener that forwards to the single onViewClicked, which tells them apart by id: tvBack,
 * str11, str12 and the four section titles. reset clears the same fields again. inject must run
 * after the layout is set on source, and the fields stay null until it does.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

/**
 * Holds only static methods keyed by the activity type, so it keeps no state between calls.
 */
public class NQuickOverviewDetailsActivity$$ViewInjector {
    /**
     * target is final because each anonymous listener below captures it. Every lookup is required,
     * so if the layout lacks any of these ids, inject fails at that lookup and the fields after it
     * stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final NQuickOverviewDetailsActivity target, Object source) {
        // The description string only names the binding in the error raised when the view is
        // missing. One lookup serves both the field and the click binding.
        View view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
        // The cast throws ClassCastException if the layout holds a different view type under this
        // id.
        target.tvBack = (TextView) view;
        // A click on tvBack reaches onViewClicked, whose tvBack branch calls finish to close the
        // activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The plain fields from here to str10 get no listener; the activity only writes their
        // text.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.str1 = (TextView) finder.findRequiredView(source, R.id.str1, "field 'str1'");
        target.str2 = (TextView) finder.findRequiredView(source, R.id.str2, "field 'str2'");
        target.str3 = (TextView) finder.findRequiredView(source, R.id.str3, "field 'str3'");
        target.str4 = (TextView) finder.findRequiredView(source, R.id.str4, "field 'str4'");
        target.str5 = (TextView) finder.findRequiredView(source, R.id.str5, "field 'str5'");
        target.str6 = (TextView) finder.findRequiredView(source, R.id.str6, "field 'str6'");
        target.str7 = (TextView) finder.findRequiredView(source, R.id.str7, "field 'str7'");
        target.str8 = (TextView) finder.findRequiredView(source, R.id.str8, "field 'str8'");
        target.str9 = (TextView) finder.findRequiredView(source, R.id.str9, "field 'str9'");
        target.str10 = (TextView) finder.findRequiredView(source, R.id.str10, "field 'str10'");
        // str11 and str12 both show a value and act as click targets: onViewClicked opens a
        // follow-up screen chosen by the app subtype. The local view is reused for each lookup
        // that needs a listener.
        view = finder.findRequiredView(source, R.id.str11, "field 'str11' and method 'onViewClicked'");
        target.str11 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as str11; the listener goes on the same view object that was just stored on
        // the field.
        view = finder.findRequiredView(source, R.id.str12, "field 'str12' and method 'onViewClicked'");
        target.str12 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // str13 through str52 are display-only and are filled by the activity's initData.
        target.str13 = (TextView) finder.findRequiredView(source, R.id.str13, "field 'str13'");
        target.str14 = (TextView) finder.findRequiredView(source, R.id.str14, "field 'str14'");
        target.str15 = (TextView) finder.findRequiredView(source, R.id.str15, "field 'str15'");
        target.str16 = (TextView) finder.findRequiredView(source, R.id.str16, "field 'str16'");
        target.str17 = (TextView) finder.findRequiredView(source, R.id.str17, "field 'str17'");
        target.str18 = (TextView) finder.findRequiredView(source, R.id.str18, "field 'str18'");
        target.str19 = (TextView) finder.findRequiredView(source, R.id.str19, "field 'str19'");
        target.str20 = (TextView) finder.findRequiredView(source, R.id.str20, "field 'str20'");
        target.str21 = (TextView) finder.findRequiredView(source, R.id.str21, "field 'str21'");
        target.str22 = (TextView) finder.findRequiredView(source, R.id.str22, "field 'str22'");
        target.str23 = (TextView) finder.findRequiredView(source, R.id.str23, "field 'str23'");
        target.str24 = (TextView) finder.findRequiredView(source, R.id.str24, "field 'str24'");
        target.str25 = (TextView) finder.findRequiredView(source, R.id.str25, "field 'str25'");
        target.str26 = (TextView) finder.findRequiredView(source, R.id.str26, "field 'str26'");
        target.str27 = (TextView) finder.findRequiredView(source, R.id.str27, "field 'str27'");
        target.str28 = (TextView) finder.findRequiredView(source, R.id.str28, "field 'str28'");
        target.str29 = (TextView) finder.findRequiredView(source, R.id.str29, "field 'str29'");
        target.str30 = (TextView) finder.findRequiredView(source, R.id.str30, "field 'str30'");
        target.str31 = (TextView) finder.findRequiredView(source, R.id.str31, "field 'str31'");
        target.str32 = (TextView) finder.findRequiredView(source, R.id.str32, "field 'str32'");
        target.str33 = (TextView) finder.findRequiredView(source, R.id.str33, "field 'str33'");
        target.str34 = (TextView) finder.findRequiredView(source, R.id.str34, "field 'str34'");
        target.str35 = (TextView) finder.findRequiredView(source, R.id.str35, "field 'str35'");
        target.str36 = (TextView) finder.findRequiredView(source, R.id.str36, "field 'str36'");
        target.str37 = (TextView) finder.findRequiredView(source, R.id.str37, "field 'str37'");
        target.str38 = (TextView) finder.findRequiredView(source, R.id.str38, "field 'str38'");
        target.str39 = (TextView) finder.findRequiredView(source, R.id.str39, "field 'str39'");
        target.str40 = (TextView) finder.findRequiredView(source, R.id.str40, "field 'str40'");
        target.str41 = (TextView) finder.findRequiredView(source, R.id.str41, "field 'str41'");
        target.str42 = (TextView) finder.findRequiredView(source, R.id.str42, "field 'str42'");
        target.str43 = (TextView) finder.findRequiredView(source, R.id.str43, "field 'str43'");
        target.str44 = (TextView) finder.findRequiredView(source, R.id.str44, "field 'str44'");
        target.str45 = (TextView) finder.findRequiredView(source, R.id.str45, "field 'str45'");
        target.str46 = (TextView) finder.findRequiredView(source, R.id.str46, "field 'str46'");
        target.str47 = (TextView) finder.findRequiredView(source, R.id.str47, "field 'str47'");
        target.str48 = (TextView) finder.findRequiredView(source, R.id.str48, "field 'str48'");
        target.str49 = (TextView) finder.findRequiredView(source, R.id.str49, "field 'str49'");
        target.str50 = (TextView) finder.findRequiredView(source, R.id.str50, "field 'str50'");
        target.str51 = (TextView) finder.findRequiredView(source, R.id.str51, "field 'str51'");
        target.str52 = (TextView) finder.findRequiredView(source, R.id.str52, "field 'str52'");
        // str43State is bound after str52 even though its field sits beside str43 in the activity.
        // The order does not matter, since each lookup is independent of the others.
        target.str43State = (TextView) finder.findRequiredView(source, R.id.str43_state, "field 'str43State'");
        // Each section has an icon and a content container. The activity toggles the icon's
        // selected state and the container's visibility together from one flag.
        target.basicTitleIcon = (ImageView) finder.findRequiredView(source, R.id.basic_title_icon, "field 'basicTitleIcon'");
        target.basicCenter = (LinearLayout) finder.findRequiredView(source, R.id.basic_center, "field 'basicCenter'");
        target.legalTitleIcon = (ImageView) finder.findRequiredView(source, R.id.legal_title_icon, "field 'legalTitleIcon'");
        target.legalCenter = (LinearLayout) finder.findRequiredView(source, R.id.legal_center, "field 'legalCenter'");
        target.principalTitleIcon = (ImageView) finder.findRequiredView(source, R.id.principal_title_icon, "field 'principalTitleIcon'");
        target.principalCenter = (LinearLayout) finder.findRequiredView(source, R.id.principal_center, "field 'principalCenter'");
        target.linkmanTitleIcon = (ImageView) finder.findRequiredView(source, R.id.linkman_title_icon, "field 'linkmanTitleIcon'");
        target.linkmanCenter = (LinearLayout) finder.findRequiredView(source, R.id.linkman_center, "field 'linkmanCenter'");
        // The header views (touXiang, nameTop, state, attestation, team, strj1, win_number) are
        // display-only and get no listener.
        target.touXiang = (ImageView) finder.findRequiredView(source, R.id.tou_xiang, "field 'touXiang'");
        target.nameTop = (TextView) finder.findRequiredView(source, R.id.name_top, "field 'nameTop'");
        target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
        target.attestation = (TextView) finder.findRequiredView(source, R.id.attestation, "field 'attestation'");
        target.team = (TextView) finder.findRequiredView(source, R.id.team, "field 'team'");
        target.strj1 = (TextView) finder.findRequiredView(source, R.id.strj1, "field 'strj1'");
        target.win_number = (TextView) finder.findRequiredView(source, R.id.win_number, "field 'win_number'");
        // The four section title views are bound only for clicks and are not stored on any field,
        // so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.basic_title, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same forwarding listener for the second section title; onViewClicked flips two and shows
        // or hides legalCenter.
        view = finder.findRequiredView(source, R.id.legal_title, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Third section title, tied to three and principalCenter in onViewClicked.
        view = finder.findRequiredView(source, R.id.principal_title, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fourth section title, tied to fro and linkmanCenter in onViewClicked.
        view = finder.findRequiredView(source, R.id.linkman_title, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets every field that inject assigned back to null, so the target stops holding the views.
     * It removes no listeners; those stay on the views themselves. Any use of these fields after
     * reset throws NullPointerException.
     */
    public static void reset(NQuickOverviewDetailsActivity target) {
        // Fields are cleared in the same order inject bound them. The order has no effect on the
        // result, but keeping it aligned makes a missing entry easy to spot when fields are added.
        target.tvBack = null;
        target.tvTitle = null;
        target.str1 = null;
        target.str2 = null;
        target.str3 = null;
        target.str4 = null;
        target.str5 = null;
        target.str6 = null;
        target.str7 = null;
        target.str8 = null;
        target.str9 = null;
        target.str10 = null;
        target.str11 = null;
        target.str12 = null;
        target.str13 = null;
        target.str14 = null;
        target.str15 = null;
        target.str16 = null;
        target.str17 = null;
        target.str18 = null;
        target.str19 = null;
        target.str20 = null;
        target.str21 = null;
        target.str22 = null;
        target.str23 = null;
        target.str24 = null;
        target.str25 = null;
        target.str26 = null;
        target.str27 = null;
        target.str28 = null;
        target.str29 = null;
        target.str30 = null;
        target.str31 = null;
        target.str32 = null;
        target.str33 = null;
        target.str34 = null;
        target.str35 = null;
        target.str36 = null;
        target.str37 = null;
        target.str38 = null;
        target.str39 = null;
        target.str40 = null;
        target.str41 = null;
        target.str42 = null;
        target.str43 = null;
        target.str44 = null;
        target.str45 = null;
        target.str46 = null;
        target.str47 = null;
        target.str48 = null;
        target.str49 = null;
        target.str50 = null;
        target.str51 = null;
        target.str52 = null;
        target.str43State = null;
        target.basicTitleIcon = null;
        target.basicCenter = null;
        target.legalTitleIcon = null;
        target.legalCenter = null;
        target.principalTitleIcon = null;
        target.principalCenter = null;
        target.linkmanTitleIcon = null;
        target.linkmanCenter = null;
        target.touXiang = null;
        target.nameTop = null;
        target.state = null;
        target.attestation = null;
        target.team = null;
        target.strj1 = null;
        // win_number is the last field that inject binds, so after this line no view reference set
        // by inject remains on the target.
        target.win_number = null;
    }
}
