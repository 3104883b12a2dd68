/*
 * Binds the details screen's views to the activity's fields and wires up their clicks. inject
 * looks up each view by its layout id in source, casts it to the field's type and stores it on
 * target. Three views, the back text and the two bottom buttons, get listeners that all forward to
 * target.onViewClicked, which then tells them apart by view id. inject must run after the layout
 * is set. reset clears the same fields, so the activity stops holding the views.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NOutletDetailsActivity$$ViewInjector
{
	/**
	 * Lookups run in layout-field order, so if one lookup fails, the fields assigned before it
	 * stay set. The description string passed with each lookup names the field, and for clickable
	 * views also the method, that the id serves, for the finder's error report.
	 */
	public static void inject(ButterKnife.Finder finder, final  com.pelrario.oc.new_2_1.activity.outlet.NOutletDetailsActivity target, Object source)
	{
		// One local is reused for the three views that need both a field and a listener, so the
		// same found view is both cast and given a click handler.
		View view;
		view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
		target.tvBack = (TextView) view;
		// The listener captures target, which is why the parameter is final, and passes the
		// clicked view on unchanged so onViewClicked can switch on its id.
		view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					target.onViewClicked(v);
				}
	    });

		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.zzName = (TextView) finder.findRequiredView(source, R.id.zz_name, "field 'zzName'");
		target.ratepayingNum = (TextView) finder.findRequiredView(source, R.id.ratepaying_num, "field 'ratepayingNum'");
		target.winNum = (TextView) finder.findRequiredView(source, R.id.win_num, "field 'winNum'");
		target.depositNum = (TextView) finder.findRequiredView(source, R.id.deposit_num, "field 'depositNum'");
		target.frFront = (ImageView) finder.findRequiredView(source, R.id.fr_front, "field 'frFront'");
		target.frBack = (ImageView) finder.findRequiredView(source, R.id.fr_back, "field 'frBack'");
		target.frName = (TextView) finder.findRequiredView(source, R.id.fr_name, "field 'frName'");
		target.frCard = (TextView) finder.findRequiredView(source, R.id.fr_card, "field 'frCard'");
		target.frPhone = (TextView) finder.findRequiredView(source, R.id.fr_phone, "field 'frPhone'");
		target.fzrFront = (ImageView) finder.findRequiredView(source, R.id.fzr_front, "field 'fzrFront'");
		target.fzrBack = (ImageView) finder.findRequiredView(source, R.id.fzr_back, "field 'fzrBack'");
		target.fzrName = (TextView) finder.findRequiredView(source, R.id.fzr_name, "field 'fzrName'");
		target.fzrCard = (TextView) finder.findRequiredView(source, R.id.fzr_card, "field 'fzrCard'");
		target.fzrPhone = (TextView) finder.findRequiredView(source, R.id.fzr_phone, "field 'fzrPhone'");
		target.lxrName = (TextView) finder.findRequiredView(source, R.id.lxr_name, "field 'lxrName'");
		target.lxrPhone = (TextView) finder.findRequiredView(source, R.id.lxr_phone, "field 'lxrPhone'");
		view = finder.findRequiredView(source, R.id.an_no, "field 'anNo' and method 'onViewClicked'");
		target.anNo = (Button) view;
		view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					target.onViewClicked(v);
				}
	    });

		// No cast here, because the field is declared as a plain View and is only shown or hidden.
		target.anCenter = finder.findRequiredView(source, R.id.an_center, "field 'anCenter'");
		view = finder.findRequiredView(source, R.id.an_ok, "field 'anOk' and method 'onViewClicked'");
		target.anOk = (Button) view;
		view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					target.onViewClicked(v);
				}
	    });

		target.botAn = (LinearLayout) finder.findRequiredView(source, R.id.bot_an, "field 'botAn'");
	}

	/**
	 * Nulls all 22 fields that inject filled, listed in the same order. Listeners already attached
	 * to the views are left in place.
	 */
	public static void reset(com.pelrario.oc.new_2_1.activity.outlet.NOutletDetailsActivity target)
	{
		target.tvBack = null;
		target.tvTitle = null;
		target.zzName = null;
		target.ratepayingNum = null;
		target.winNum = null;
		target.depositNum = null;
		target.frFront = null;
		target.frBack = null;
		target.frName = null;
		target.frCard = null;
		target.frPhone = null;
		target.fzrFront = null;
		target.fzrBack = null;
		target.fzrName = null;
		target.fzrCard = null;
		target.fzrPhone = null;
		target.lxrName = null;
		target.lxrPhone = null;
		target.anNo = null;
		target.anCenter = null;
		target.anOk = null;
		target.botAn = null;
	}
}
