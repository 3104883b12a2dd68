/*
 * Binds the web screen's only view: inject finds x5_web in source, casts it to X5WebView and
 * stores it on the target, and reset sets it back to null.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.widget.X5WebView;

public class NCRECExpressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NCRECExpressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.x5_web, "field 'x5Web'");
    target.x5Web = (X5WebView) view;
  }

  public static void reset(NCRECExpressActivity target) {
    target.x5Web = null;
  }
}
