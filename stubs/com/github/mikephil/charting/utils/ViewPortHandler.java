/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): the chart's drawing area, handed
 * to value formatters.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
