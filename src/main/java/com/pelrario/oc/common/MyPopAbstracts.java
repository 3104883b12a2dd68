package com.pelrario.oc.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A popup written as an anonymous subclass: layout() names its layout and
 * setMapSettingViewWidget sets up the inflated views before the popup is made.
 */
public abstract class MyPopAbstracts {

    protected abstract int layout();

    protected abstract void setMapSettingViewWidget(View view);

    private View contentView(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(layout(), null);
        setMapSettingViewWidget(view);
        return view;
    }

    /**
     * A builder of the popup; with outsideTouchable a tap outside it closes it.
     */
    public MyPopWindows.Builder popupWindowBuilder(Activity activity, boolean outsideTouchable) {
        return new MyPopWindows.Builder(activity, contentView(activity), outsideTouchable);
    }

    /**
     * The popup over the whole screen.
     */
    public MyPopWindows poPwindow(Activity activity, boolean outsideTouchable) {
        return popupWindowBuilder(activity, outsideTouchable)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).create();
    }

    /**
     * The popup with the screen dimmed behind it, closed by a tap outside it.
     */
    public MyPopWindows popWindowTouch(Activity activity) {
        return popWindowTouch3(activity, 0.5f, true);
    }

    /**
     * The popup with the screen behind it at the given alpha.
     */
    public MyPopWindows popWindowTouch3(Activity activity, float bgAlpha, boolean outsideTouchable) {
        return popupWindowBuilder(activity, outsideTouchable).enableBackgroundDark(true).setBgDarkAlpha(bgAlpha).create();
    }
}
