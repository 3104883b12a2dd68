package com.pelrario.oc.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A popup written as an anonymous subclass: layout() names its layout and
 * setMapSettingViewWidget sets up the inflated views before the popup is made.
 */
public abstract class MyPopAbstract {

    protected abstract int layout();

    protected abstract void setMapSettingViewWidget(View view);

    private View contentView(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(layout(), null);
        setMapSettingViewWidget(view);
        return view;
    }

    /**
     * A builder of the popup; a tap outside it closes it.
     */
    public MyPopWindow.PopupWindowBuilder popupWindowBuilder(Activity activity) {
        return new MyPopWindow.PopupWindowBuilder(contentView(activity));
    }

    /**
     * The popup, closed by a tap outside it or the back key.
     */
    public MyPopWindow popWindowTouch(Activity activity) {
        MyPopWindow popWindow = popupWindowBuilder(activity).create();
        popWindow.keyCodeDismiss(true);
        return popWindow;
    }
}
