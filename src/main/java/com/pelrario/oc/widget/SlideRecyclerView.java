package com.pelrario.oc.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * The pull-to-load list whose rows slide sideways to show their buttons: a row whose root is a
 * HorizontalScrollView gets its first part as wide as the list, so the rest shows only when the
 * row is slid; closeMenu slides every row back.
 */
public class SlideRecyclerView extends PullLoadMoreRecyclerView {

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view instanceof HorizontalScrollView && ((ViewGroup) view).getChildCount() > 0) {
                    ViewGroup row = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                    if (row.getChildCount() > 0) {
                        row.getChildAt(0).getLayoutParams().width = getRecyclerView().getWidth();
                        row.getChildAt(0).requestLayout();
                    }
                    view.scrollTo(0, 0);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void closeMenu() {
        RecyclerView recyclerView = getRecyclerView();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof HorizontalScrollView) {
                ((HorizontalScrollView) child).smoothScrollTo(0, 0);
            }
        }
    }
}
