/*
 * Stand-in for the Android-PullToRefresh library (no registry here serves it as a jar or aar):
 * the labels that a pull-to-refresh list shows while it is pulled, released and refreshing.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
