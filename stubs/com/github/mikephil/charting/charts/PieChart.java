/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): a pie chart: one slice per entry
 * in the data set's colours (a highlighted slice stands out by the selection shift), an optional
 * hole with its translucent ring, and the value labels (as percentages when so set).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mHoleColor = 0xFFFFFFFF;
    private int mTransparentCircleColor = 0xFFFFFFFF;
    private int mTransparentCircleAlpha = 100;
    private float mRotationAngle = 270f;
    private final RectF mCircle = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** No centre text is ever set, so none is drawn. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** The stand-in does not rotate by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** The stand-in does not fling. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Entries here carry no label, so no entry label is drawn. */
    public void setEntryLabelColor(int color) {
    }

    /** Entries here carry no label, so no entry label is drawn. */
    public void setEntryLabelTextSize(float size) {
    }

    private float total(List<PieEntry> entries) {
        float sum = 0f;
        for (PieEntry e : entries) sum += e.getY();
        return sum;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        List<PieEntry> entries = set.getValues();
        float sum = total(entries);
        RectF c = mViewPortHandler.getContentRect();
        float shift = dp(set.mSelectionShift);
        float radius = Math.max(0f, Math.min(c.width(), c.height()) / 2f - shift);
        float cx = c.centerX(), cy = c.centerY();
        float angle = mRotationAngle;
        IValueFormatter f = set.getValueFormatter();
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = sum > 0 ? e.getY() / sum * 360f : 0f;
            float r = mHighlight != null && mHighlight.getX() == i ? radius + shift : radius;
            mCircle.set(cx - r, cy - r, cx + r, cy + r);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            // The slice space is taken off as degrees of arc. MPAndroidChart reads setSliceSpace
            // as a width in dp.
            canvas.drawArc(mCircle, angle + set.mSliceSpace / 2f, Math.max(0f, sweep - set.mSliceSpace), true, mPaint);
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float lr = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.7f;
                float value = mUsePercentValues && sum > 0 ? e.getY() / sum * 100f : e.getY();
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(f != null ? f.getFormattedValue(value, e, 0, mViewPortHandler) : String.valueOf(value),
                        cx + (float) Math.cos(mid) * lr, cy + (float) Math.sin(mid) * lr, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
    }

    /** The slice under (x, y); its Highlight's x is the entry's index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        float dx = x - c.centerX(), dy = y - c.centerY();
        float radius = Math.min(c.width(), c.height()) / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > radius || (mDrawHole && distance < radius * mHoleRadius / 100f)) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float a = ((touchAngle - mRotationAngle) % 360f + 720f) % 360f;
        List<PieEntry> entries = mData.getDataSetByIndex(0).getValues();
        float sum = total(entries), start = 0f;
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            start += entries.get(i).getY() / sum * 360f;
            if (a < start) return new Highlight(i, entries.get(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected PieEntry getEntryForHighlight(Highlight h) {
        List<PieEntry> entries = mData == null ? null : mData.getDataSetByIndex(0).getValues();
        int i = (int) h.getX();
        return entries != null && i >= 0 && i < entries.size() ? entries.get(i) : null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        RectF c = mViewPortHandler.getContentRect();
        // The marker always sits at the pie's centre. MPAndroidChart places it on the highlighted
        // slice, partway out along its middle angle.
        return new float[]{c.centerX(), c.centerY()};
    }
}
