/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): one slice's value.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
