/*
 * Binds the identity-photo screen's views to its fields and routes their clicks to one handler.
 * inject looks up each view by id in source through the finder and casts it into the matching
 * field of target. For the back text, both photo images and the confirm button, it also attaches a
 * listener that forwards to onViewClicked, which tells them apart by view id. reset nulls the same
 * six fields.
 */
package com.pelrario.oc.contract;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class RealNamePersonalphotographActivity$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an id is missing from the layout, and
   * the description string names the binding that failed.
   */
  public static void inject(ButterKnife.Finder finder, final RealNamePersonalphotographActivity target, Object source) {
    target.tvRight = (TextView) finder.findRequiredView(source, R.id.tv_text, "field 'tvRight'");
    // One local is reused for every view that needs both a field assignment and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_legal_photo_up, "field 'ivLegalPhotoUp' and method 'onViewClicked'");
    target.ivLegalPhotoUp = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_legal_photo_down, "field 'ivLegalPhotoDown' and method 'onViewClicked'");
    target.ivLegalPhotoDown = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears exactly the six fields inject assigned; the listeners already set on the views are left
   * in place.
   */
  public static void reset(RealNamePersonalphotographActivity target) {
    target.tvRight = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivLegalPhotoUp = null;
    target.ivLegalPhotoDown = null;
    target.btnOk = null;
  }
}
