/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): the gestures a chart reports. The
 * stand-in tells a tap from a drag; it does not pan, zoom or rotate.
 */
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        DRAG, SINGLE_TAP
    }
}
