/*
 * Looks up WebActivity's back control, title text and web view in a source via the finder, stores
 * them in its fields and routes the back control's clicks to onViewClicked; reset nulls the same
 * three fields.
 */
package com.pelrario.oc.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebActivity target, Object source) {
    View view;
    // The description string is what ButterKnife reports when the required view is not found.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.wv_protocal = (WebView) finder.findRequiredView(source, R.id.wv_protocal, "field 'wv_protocal'");
  }

  /**
   * Clearing the fields drops this activity's references to its views.
   */
  public static void reset(WebActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.wv_protocal = null;
  }
}
