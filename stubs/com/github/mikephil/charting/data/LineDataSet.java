/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): a line's entries and how the line,
 * its points, the fill below it and the highlight line are drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Unlike the library, setLineWidth does not clamp to 0.2–10, setCircleRadius neither converts dp
 * to pixels nor ignores values under 1, and a non-positive dash length clears the dash.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public DashPathEffect mDashPathEffect;
    public DashPathEffect mHighlightDashPathEffect;
    public int mCircleColor = 0xFF8CEAFF;
    public float mLineWidth = 2.5f;
    public float mCircleRadius = 4f;
    public boolean mDrawCircleHole = true;
    public boolean mDrawFilled;
    public int mFillColor = 0xFF8CEAFF;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = lineLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }
}
