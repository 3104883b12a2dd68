/*
 * Extends the support ViewPager with a flag that, when cleared, makes both touch handling and
 * touch interception return false, so finger swipes stop changing pages. Page changes made through
 * ViewPager's own methods are not blocked by this class.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off.
 */
public class NoScrollViewPager extends ViewPager {

	public boolean isCanScrollble() {
		return mScrollble;
	}

	public void setCanScrollble(boolean mScrollble) {
		this.mScrollble = mScrollble;
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean mScrollble = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mScrollble) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here leaves the gesture to child views instead of the pager claiming it
		// as a swipe.
		if (!mScrollble) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

}
