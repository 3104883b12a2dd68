/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): a line chart with an x axis and a
 * left and right y axis. Each data set is drawn as a line through its points (optionally
 * filled below), with value labels, grid lines and axis labels from the axes' formatters.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private final RectF mPlot = new RectF();
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The stand-in does not pan. */
    public void setDragEnabled(boolean enabled) {
    }

    /** The stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    private float px(float x) {
        return mPlot.left + (x - mXMin) / (mXMax - mXMin) * mPlot.width();
    }

    private float py(float y) {
        return mPlot.bottom - (y - mYMin) / (mYMax - mYMin) * mPlot.height();
    }

    private void computeRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
        // The axes span exactly the data's minimum and maximum, widened to at least 1.
        // MPAndroidChart also adds the axis' top and bottom space, 10% by default, so points here
        // can touch the plot's edges.
        mXMin = mXAxis.getAxisMinimum(xMin);
        mXMax = Math.max(xMax, mXMin + 1f);
        mYMin = mAxisLeft.getAxisMinimum(yMin);
        mYMax = Math.max(yMax, mYMin + 1f);
        RectF c = mViewPortHandler.getContentRect();
        float label = dp(18);
        mPlot.set(c.left + (mAxisLeft.isEnabled() ? dp(40) : 0), c.top + label, c.right - (mAxisRight.isEnabled() ? dp(40) : 0), c.bottom - label);
    }

    @Override
    protected void drawData(Canvas canvas) {
        computeRanges();
        mPaint.setTextSize(dp(10));
        mPaint.setPathEffect(null);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mPlot, mPaint);
        }
        // y axes: grid lines and labels at five even steps
        for (int i = 0; i <= 4; i++) {
            // The five steps divide the raw range evenly, for example a range of 0 to 8 gives
            // labels at 0, 2, 4, 6 and 8. MPAndroidChart instead rounds its steps to readable
            // intervals from the axis' label count.
            float v = mYMin + (mYMax - mYMin) * i / 4f, y = py(v);
            drawGridLine(canvas, mAxisLeft, mPlot.left, y, mPlot.right, y);
            drawLabel(canvas, mAxisLeft, v, mPlot.left - dp(4), y, Paint.Align.RIGHT);
            // The right axis labels the left axis' range. In MPAndroidChart each y axis has its
            // own range, computed from the data sets that depend on it.
            drawLabel(canvas, mAxisRight, v, mPlot.right + dp(4), y, Paint.Align.LEFT);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && mYMin <= 0 && mYMax >= 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFF000000);
            canvas.drawLine(mPlot.left, py(0), mPlot.right, py(0), mPaint);
        }
        // x axis: grid lines and labels, at most labelCount of them, granularity apart
        float step = Math.max(mXAxis.getGranularity(), (mXMax - mXMin) / (mXAxis.getLabelCount() - 1));
        float labelY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mPlot.bottom + dp(14) : mPlot.top - dp(4);
        for (float v = mXMin; v <= mXMax + step / 1000f; v += step) {
            drawGridLine(canvas, mXAxis, px(v), mPlot.top, px(v), mPlot.bottom);
            drawLabel(canvas, mXAxis, v, px(v), labelY, Paint.Align.CENTER);
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), i);
        }
        if (mHighlight != null) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFFBB7373);
            mPaint.setPathEffect(set.mHighlightDashPathEffect);
            // Only the vertical highlight line is drawn. MPAndroidChart also draws a horizontal
            // one by default.
            canvas.drawLine(px(mHighlight.getX()), mPlot.top, px(mHighlight.getX()), mPlot.bottom, mPaint);
            mPaint.setPathEffect(null);
        }
    }

    private void drawGridLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(axis.getGridColor());
        mPaint.setPathEffect(axis.getGridDashPathEffect());
        canvas.drawLine(x0, y0, x1, y1, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawLabel(Canvas canvas, AxisBase axis, float value, float x, float y, Paint.Align align) {
        if (!axis.isEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF000000);
        mPaint.setTextAlign(align);
        canvas.drawText(axis.getFormattedLabel(value), x, y, mPaint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet iSet, int index) {
        LineDataSet set = (LineDataSet) iSet;
        if (set.getValues().isEmpty()) return;
        Path line = new Path();
        for (Entry e : set.getValues()) {
            if (line.isEmpty()) line.moveTo(px(e.getX()), py(e.getY()));
            else line.lineTo(px(e.getX()), py(e.getY()));
        }
        if (set.mDrawFilled) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getValues().get(set.getValues().size() - 1).getX()), mPlot.bottom);
            fill.lineTo(px(set.getValues().get(0).getX()), mPlot.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.mFillColor);
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor(0));
        mPaint.setStrokeWidth(dp(set.mLineWidth));
        mPaint.setPathEffect(set.mDashPathEffect);
        canvas.drawPath(line, mPaint);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(1f);
        IValueFormatter f = set.getValueFormatter();
        for (Entry e : set.getValues()) {
            float x = px(e.getX()), y = py(e.getY());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.mCircleColor);
            canvas.drawCircle(x, y, dp(set.mCircleRadius), mPaint);
            if (set.mDrawCircleHole) {
                mPaint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, y, dp(set.mCircleRadius) / 2f, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                String text = f != null ? f.getFormattedValue(e.getY(), e, index, mViewPortHandler) : String.valueOf(e.getY());
                canvas.drawText(text, x, y - dp(6), mPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                float d = Math.abs(px(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }
}
