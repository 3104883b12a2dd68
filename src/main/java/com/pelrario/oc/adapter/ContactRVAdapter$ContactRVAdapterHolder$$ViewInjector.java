/*
 * Binds the five child views of a contact row to the fields of a ContactRVAdapterHolder by their
 * resource ids, and clears those fields again. inject fills them from a view source, and reset
 * sets all five back to null.
 */
package com.pelrario.oc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class ContactRVAdapter$ContactRVAdapterHolder$$ViewInjector {
  /**
   * Each lookup passes a label naming the target field, which ButterKnife uses to report a
   * required view it cannot find. Each found view is cast to the type of its field.
   */
  public static void inject(ButterKnife.Finder finder, final ContactRVAdapter.ContactRVAdapterHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTel'");
    target.mTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_user, "field 'mItem'");
    target.mItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_selector, "field 'llSelector'");
    target.llSelector = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_selector, "field 'ivSelector'");
    target.ivSelector = (ImageView) view;
  }

  /**
   * Drops all five view references at once, so the holder keeps no views after it is reset.
   */
  public static void reset(ContactRVAdapter.ContactRVAdapterHolder target) {
    target.mName = null;
    target.mTel = null;
    target.mItem = null;
    target.llSelector = null;
    target.ivSelector = null;
  }
}
