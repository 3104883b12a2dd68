package com.pelrario.oc.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.Random;

/**
 * Slide-to-fit captcha over a picture: createCaptcha cuts a square at a random place, which shows
 * as a dark gap; the cut piece starts at the left edge and moves right with the slider
 * (setCurrentSwipeValue). matchCaptcha reports a match when the piece sits on the gap within a
 * few pixels.
 */
public class RxSwipeCaptcha extends AppCompatImageView {
    private static final float MATCH_DEVIATION_DP = 3;
    private final Random random = new Random();
    private final Paint maskPaint = new Paint();
    private final float density;
    private Bitmap source;
    private Rect gap;
    private int pieceSize;
    /** How far the piece has been dragged from the left edge, in pixels. */
    public int mDragerOffset;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public interface OnCaptchaMatchCallback {
        void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha);

        void matchFailed(RxSwipeCaptcha rxSwipeCaptcha);
    }

    public RxSwipeCaptcha(Context context) {
        this(context, null);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        source = bm;
    }

    /**
     * Places a new gap at random, the piece back at the left edge.
     */
    public void createCaptcha() {
        int width = getWidth();
        int height = getHeight();
        if (source == null || width == 0 || height == 0) {
            return;
        }
        pieceSize = Math.min(width, height) / 4;
        int left = pieceSize + random.nextInt(Math.max(1, width - 2 * pieceSize));
        int top = random.nextInt(Math.max(1, height - pieceSize));
        gap = new Rect(left, top, left + pieceSize, top + pieceSize);
        resetCaptcha();
    }

    public void resetCaptcha() {
        mDragerOffset = 0;
        invalidate();
    }

    /**
     * The slider's range: the piece can travel the width less its own.
     */
    public int getMaxSwipeValue() {
        return getWidth() - pieceSize;
    }

    public void setCurrentSwipeValue(int value) {
        mDragerOffset = value;
        invalidate();
    }

    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || gap == null) {
            return;
        }
        if (Math.abs(mDragerOffset - gap.left) < MATCH_DEVIATION_DP * density) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gap == null || source == null) {
            return;
        }
        canvas.drawRect(gap, maskPaint);
        float scaleX = (float) source.getWidth() / getWidth();
        float scaleY = (float) source.getHeight() / getHeight();
        Rect from = new Rect((int) (gap.left * scaleX), (int) (gap.top * scaleY),
                (int) (gap.right * scaleX), (int) (gap.bottom * scaleY));
        Rect to = new Rect(mDragerOffset, gap.top, mDragerOffset + pieceSize, gap.bottom);
        canvas.drawBitmap(source, from, to, null);
    }
}
