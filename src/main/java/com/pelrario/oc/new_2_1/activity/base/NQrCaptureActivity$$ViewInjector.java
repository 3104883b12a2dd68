/*
 * Binds NQrCaptureActivity's views. inject stores zxingview and flashlight in the target. It also
 * sets click listeners on flashlight and preview_out, and both call onViewClicked, which tells
 * them apart by id.
 */
package com.pelrario.oc.new_2_1.activity.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pelrario.oc.R;

public class NQrCaptureActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final NQrCaptureActivity target, Object source)
  {
    target.zxingview = ((ZXingView)finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'"));View localView1;
    View localView2 = (localView1 = finder.findRequiredView(source, R.id.flashlight, "field 'flashlight' and method 'onViewClicked'"));target.flashlight = ((ImageView)localView1);localView2.setOnClickListener(new View.OnClickListener()
    {public void onClick(View p1){target.onViewClicked(p1);}});finder.findRequiredView(source, R.id.preview_out, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {public void onClick(View p1){target.onViewClicked(p1);}});
  }
  
  /**
   * preview_out is looked up only to attach its listener and is kept in no field, so only
   * zxingview and flashlight are cleared.
   */
  public static void reset(NQrCaptureActivity target)
  {
    target.zxingview = null;
    target.flashlight = null;
  }
}
