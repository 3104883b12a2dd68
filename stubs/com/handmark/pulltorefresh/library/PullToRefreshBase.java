/*
 * Stand-in for the Android-PullToRefresh library (no registry here serves it as a jar or aar):
 * a vertical layout holding the wrapped (refreshable) view between a start and an end label.
 * Dragging down while the wrapped view is at its top, or up while it is at its end, past the
 * threshold and letting go reports onPullDownToRefresh / onPullUpToRefresh to the listener, as
 * the mode allows; onRefreshComplete ends the refresh. Labels are plain text, no animation.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, which scrolls the whole view past its edge to reveal a loading header, this
 * stub turns a label inside the layout visible, so the list shrinks by the label's height while
 * the label shows.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLabel mStartLabel;
    private final LoadingLabel mEndLabel;
    private final int mTouchSlop;
    private final int mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private LoadingLabel mPulling;
    private boolean mRefreshing;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library refreshes once the pull, divided by its friction, passes the loading
        // header's height; this stub instead uses a fixed 60 dp of raw finger travel.
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mStartLabel = new LoadingLabel(context, "下拉刷新", "松开刷新", "正在刷新...");
        mEndLabel = new LoadingLabel(context, "上拉加载", "松开加载", "正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(NO_ID); // the id in attrs names this layout, not the wrapped view
        addView(mStartLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mEndLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) mStartLabel.pull = label;
                if (includeEnd) mEndLabel.pull = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mStartLabel.refreshing = label;
                if (includeEnd) mEndLabel.refreshing = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mStartLabel.release = label;
                if (includeEnd) mEndLabel.release = label;
            }
        };
    }

    /**
     * Unlike the library, which acts only while refreshing and scrolls the header away, this hides
     * both labels at once, and it also resets a pull that is let go early or cancelled.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mPulling = null;
        mStartLabel.setVisibility(GONE);
        mEndLabel.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1)) {
                    mPulling = mStartLabel;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1)) {
                    mPulling = mEndLabel;
                }
                break;
        }
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulling == null || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        boolean past = Math.abs(ev.getY() - mDownY) >= mThreshold;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mPulling.show(past ? mPulling.release : mPulling.pull);
                return true;
            case MotionEvent.ACTION_UP:
                if (past && mOnRefreshListener != null) {
                    mRefreshing = true;
                    mPulling.show(mPulling.refreshing);
                    if (mPulling == mStartLabel) {
                        mOnRefreshListener.onPullDownToRefresh(this);
                    } else {
                        mOnRefreshListener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
        }
        return true;
    }

    private static final class LoadingLabel extends TextView {
        CharSequence pull;
        CharSequence release;
        CharSequence refreshing;

        LoadingLabel(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            this.pull = pull;
            this.release = release;
            this.refreshing = refreshing;
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setVisibility(GONE);
        }

        void show(CharSequence label) {
            setText(label);
            setVisibility(VISIBLE);
        }
    }
}
