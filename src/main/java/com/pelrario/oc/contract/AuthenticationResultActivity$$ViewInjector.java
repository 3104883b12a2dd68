/*
 * Binds the five views of AuthenticationResultActivity from a source with the ButterKnife Finder.
 * Clicks on tv_back and btn_ok go to the activity's onViewClicked, which switches on the view id;
 * reset nulls the same five fields.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class AuthenticationResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AuthenticationResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // iv_stutus and tv_content get no listener; initData sets their image and text from the
    // certification status.
    view = finder.findRequiredView(source, R.id.iv_stutus, "field 'iv_stutus'");
    target.iv_stutus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears each field that inject set; the click listeners stay on the views.
   */
  public static void reset(AuthenticationResultActivity target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.iv_stutus = null;
    target.tv_content = null;
    target.btn_ok = null;
  }
}
