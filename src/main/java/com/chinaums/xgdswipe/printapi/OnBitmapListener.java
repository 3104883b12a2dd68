/*
 * Single-method callback through which PrinterAPI.getBitmap hands back its print bitmap.
 */
package com.chinaums.xgdswipe.printapi;

import android.graphics.Bitmap;

/**
 * 收到画好的打印位图（失败时为null）。
 */
public interface OnBitmapListener {

    void onReceivePrintBitmap(Bitmap bitmap);
}
