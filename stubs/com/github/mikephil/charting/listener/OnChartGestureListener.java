/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): told when a touch gesture on the chart ends.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);
}
