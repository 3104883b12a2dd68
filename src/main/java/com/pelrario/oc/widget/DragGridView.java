package com.pelrario.oc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

/**
 * A grid, as tall as all its items (it sits in a ScrollView), whose items are reordered by drag:
 * a long press picks an item up, and letting it go over another item tells the change listener
 * the two positions; the listener moves the data.
 */
public class DragGridView extends GridView {
    private OnChanageListener onChanageListener;
    private ScrollView scrollView;
    private int dragPosition = INVALID_POSITION;
    private View dragView;

    public interface OnChanageListener {
        void onChange(int form, int to);
    }

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                dragView = view;
                view.setAlpha(0.5f);
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    /**
     * The ScrollView around the grid, kept from scrolling while an item is dragged.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int to = action == MotionEvent.ACTION_UP ? pointToPosition((int) ev.getX(), (int) ev.getY()) : INVALID_POSITION;
                int from = dragPosition;
                dragPosition = INVALID_POSITION;
                dragView.setAlpha(1f);
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                if (to != INVALID_POSITION && to != from && onChanageListener != null) {
                    onChanageListener.onChange(from, to);
                }
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
