/*
 * Sets the height from the width the parent fixes, divided by the ratio given to setRatio; with no
 * ratio or an inexact width, the image view measures itself as usual.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A picture whose height follows its width by a set ratio (width / height), as the home pages'
 * banners are.
 */
public class SmartImageView extends AppCompatImageView {
    private float ratio;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a 1080 px width with ratio 2.5 gives an exact height of 432 px, and the
            // cast drops any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
