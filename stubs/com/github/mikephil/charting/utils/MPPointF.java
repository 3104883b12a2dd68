/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): a point (an offset).
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
