/*
 * Binds the views of NCommissionDetailsActivity's layout to its fields, and later unbinds them.
 * inject looks up each id through ButterKnife's Finder on the given source, casts the result to
 * the field's type and stores it on the target. The back icon, the back text and the right-hand
 * text also get click listeners, and all three forward to the target's onViewClicked. reset sets
 * every field that inject assigns back to null, so the two methods must name the same fields.
 * inject needs the layout holding these ids to be in place already, which the activity ensures by
 * calling setContentView first.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NCommissionDetailsActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it, and source is the object
   * Finder searches for the ids. Lookups run in order and stop at the first failure, so a missing
   * id leaves that field and every later one unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.activity.TheirCompany.NCommissionDetailsActivity target, Object source) {
    // One View local is reused for every lookup, since each value is only needed until it is cast
    // and stored.
    View view;
    // findRequiredView does not hand back null. When the id is absent it fails with a message
    // built from this description, which names the field and the click method tied to it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout's view with this id is not an ImageView.
    target.ivBack = (ImageView) view;
    // Each click passes the clicked view to onViewClicked, which switches on its id to choose
    // between closing the screen and opening the next one.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back text uses the same handler as the back icon, so both of them close the screen.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views get no listeners, only a lookup and a cast.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // Rows 1 to 15 repeat one pattern: a hint label, a value text, and the LinearLayout row that
    // the activity hides to drop a line from the details.
    view = finder.findRequiredView(source, R.id.name1_hint, "field 'name1Hint'");
    target.name1Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name1_str, "field 'name1Str'");
    target.name1Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name1, "field 'name1'");
    // Each row container is cast to LinearLayout, so a row of another view type in the layout
    // fails at its cast.
    target.name1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name2_hint, "field 'name2Hint'");
    target.name2Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name2_str, "field 'name2Str'");
    target.name2Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name2, "field 'name2'");
    target.name2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name3_hint, "field 'name3Hint'");
    target.name3Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name3_str, "field 'name3Str'");
    target.name3Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name3, "field 'name3'");
    target.name3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name4_hint, "field 'name4Hint'");
    target.name4Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name4_str, "field 'name4Str'");
    target.name4Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name4, "field 'name4'");
    target.name4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name5_hint, "field 'name5Hint'");
    target.name5Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name5_str, "field 'name5Str'");
    target.name5Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name5, "field 'name5'");
    target.name5 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name6_hint, "field 'name6Hint'");
    target.name6Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name6_str, "field 'name6Str'");
    target.name6Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name6, "field 'name6'");
    target.name6 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name7_hint, "field 'name7Hint'");
    target.name7Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name7_str, "field 'name7Str'");
    target.name7Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name7, "field 'name7'");
    target.name7 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name8_hint, "field 'name8Hint'");
    target.name8Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name8_str, "field 'name8Str'");
    target.name8Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name8, "field 'name8'");
    target.name8 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name9_hint, "field 'name9Hint'");
    target.name9Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name9_str, "field 'name9Str'");
    target.name9Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name9, "field 'name9'");
    target.name9 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name10_hint, "field 'name10Hint'");
    target.name10Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name10_str, "field 'name10Str'");
    target.name10Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name10, "field 'name10'");
    target.name10 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name11_hint, "field 'name11Hint'");
    target.name11Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name11_str, "field 'name11Str'");
    target.name11Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name11, "field 'name11'");
    target.name11 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name12_hint, "field 'name12Hint'");
    target.name12Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name12_str, "field 'name12Str'");
    target.name12Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name12, "field 'name12'");
    target.name12 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name13_hint, "field 'name13Hint'");
    target.name13Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name13_str, "field 'name13Str'");
    target.name13Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name13, "field 'name13'");
    target.name13 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name14_hint, "field 'name14Hint'");
    target.name14Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name14_str, "field 'name14Str'");
    target.name14Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name14, "field 'name14'");
    target.name14 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name15_hint, "field 'name15Hint'");
    target.name15Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name15_str, "field 'name15Str'");
    target.name15Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name15, "field 'name15'");
    target.name15 = (LinearLayout) view;
    // Only rows 8, 9, 10, 14 and 15 have an extra ImageView, so these five lookups sit apart from
    // the row pattern.
    view = finder.findRequiredView(source, R.id.name8_hint_x, "field 'name8HintX'");
    target.name8HintX = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name9_hint_x, "field 'name9HintX'");
    target.name9HintX = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name10_hint_x, "field 'name10HintX'");
    target.name10HintX = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name14_hint_x, "field 'name14HintX'");
    target.name14HintX = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name15_hint_x, "field 'name15HintX'");
    target.name15HintX = (ImageView) view;
    // Rows 16 and 17 bind their labels before their containers. The order only affects which
    // fields stay unset if a lookup fails.
    view = finder.findRequiredView(source, R.id.name16_hint, "field 'name16Hint'");
    target.name16Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name16_str, "field 'name16Str'");
    target.name16Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name17_hint, "field 'name17Hint'");
    target.name17Hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.name17_str, "field 'name17Str'");
    target.name17Str = (TextView) view;
    view = finder.findRequiredView(source, R.id.name16, "field 'name16'");
    target.name16 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name17, "field 'name17'");
    target.name17 = (LinearLayout) view;
    // The right-hand text gets a listener even when the activity gives it no label. The handler
    // itself checks only that listJS is set.
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every view field that inject set, in the same order, so the activity no longer holds
   * the views. It does not remove the click listeners, which still reference target.
   */
  public static void reset(com.pelrario.oc.new_2_1.activity.TheirCompany.NCommissionDetailsActivity target) {
    target.ivBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.name1Hint = null;
    target.name1Str = null;
    target.name1 = null;
    target.name2Hint = null;
    target.name2Str = null;
    target.name2 = null;
    target.name3Hint = null;
    target.name3Str = null;
    target.name3 = null;
    target.name4Hint = null;
    target.name4Str = null;
    target.name4 = null;
    target.name5Hint = null;
    target.name5Str = null;
    target.name5 = null;
    target.name6Hint = null;
    target.name6Str = null;
    target.name6 = null;
    target.name7Hint = null;
    target.name7Str = null;
    target.name7 = null;
    target.name8Hint = null;
    target.name8Str = null;
    target.name8 = null;
    target.name9Hint = null;
    target.name9Str = null;
    target.name9 = null;
    target.name10Hint = null;
    target.name10Str = null;
    target.name10 = null;
    target.name11Hint = null;
    target.name11Str = null;
    target.name11 = null;
    target.name12Hint = null;
    target.name12Str = null;
    target.name12 = null;
    target.name13Hint = null;
    target.name13Str = null;
    target.name13 = null;
    target.name14Hint = null;
    target.name14Str = null;
    target.name14 = null;
    target.name15Hint = null;
    target.name15Str = null;
    target.name15 = null;
    // The five ImageView fields are cleared after row 15, matching where inject bound them.
    target.name8HintX = null;
    target.name9HintX = null;
    target.name10HintX = null;
    target.name14HintX = null;
    target.name15HintX = null;
    target.name16Hint = null;
    target.name16Str = null;
    target.name17Hint = null;
    target.name17Str = null;
    target.name16 = null;
    target.name17 = null;
    target.tvRightText = null;
  }
}
