/*
 * Wraps a PopupWindow around a content view, set up once through Builder and then shown by one of
 * the show methods. Each show call first lowers the activity window's alpha to bgAlpha. The
 * dismiss listener set in the constructor puts the alpha back to 1, so the dimming lasts while the
 * popup is up. When dimming is off, window is null and every alpha change does nothing. showAtUp
 * measures the content view so that it can place the popup just above another view.
 */
package com.pelrario.oc.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup of a content view that MyPopAbstracts built; it can dim the screen behind it while it
 * shows.
 */
public class MyPopWindows {
    private final PopupWindow popupWindow;
    private final View contentView;
    /**
     * The activity's window is held only when dimming was enabled; otherwise it is null, and
     * setWindowAlpha then has nothing to do.
     */
    private final Window window;
    private final float bgAlpha;

    private MyPopWindows(Builder builder) {
        contentView = builder.contentView;
        window = builder.enableBackgroundDark ? builder.activity.getWindow() : null;
        bgAlpha = builder.bgAlpha;
        popupWindow = new PopupWindow(contentView, builder.width, builder.height);
        // The background is fully transparent, so only the content view's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Focusability follows outsideTouchable, and a focusable popup takes key events such as
        // back. Both ways of closing are therefore on or off together.
        popupWindow.setFocusable(builder.outsideTouchable);
        // -1 is the Builder's marker for a mode that was never set. Only a chosen mode is passed
        // on; otherwise PopupWindow keeps its default.
        if (builder.inputMethodMode != -1) {
            popupWindow.setInputMethodMode(builder.inputMethodMode);
        }
        if (builder.softInputMode != -1) {
            popupWindow.setSoftInputMode(builder.softInputMode);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs however the popup closes (outside tap, back or dissmiss) and restores
                // full opacity.
                setWindowAlpha(1f);
            }
        });
    }

    private void setWindowAlpha(float alpha) {
        if (window != null) {
            // The attributes are read, changed and written back, because changing params.alpha
            // only takes effect through setAttributes.
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public MyPopWindows showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(bgAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public MyPopWindows showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public MyPopWindows showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(bgAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Shows the popup just above view, at its left edge, in parent's window.
     */
    public MyPopWindows showAtUp(View view, View parent) {
        // Measuring with UNSPECIFIED gives the content its natural height even before it has been
        // shown, so that height can be used for placement.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // x is view's left edge on screen, and y is view's top less the popup's height, so the
        // popup's bottom meets view's top. For example, a view top of 800 and a measured height of
        // 200 put the popup at y 600.
        return showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - contentView.getMeasuredHeight());
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void dissmiss() {
        // A call while the popup is not showing does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the popup of a content view.
     */
    public static class Builder {
        private final Activity activity;
        private final View contentView;
        private final boolean outsideTouchable;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean enableBackgroundDark;
        /**
         * The default of 0.7 gives a 30% dim once dimming is enabled.
         */
        private float bgAlpha = 0.7f;
        private int inputMethodMode = -1;
        private int softInputMode = -1;

        /**
         * With outsideTouchable a tap outside the popup (or the back key) closes it.
         */
        public Builder(Activity activity, View contentView, boolean outsideTouchable) {
            this.activity = activity;
            this.contentView = contentView;
            this.outsideTouchable = outsideTouchable;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder enableBackgroundDark(boolean enable) {
            this.enableBackgroundDark = enable;
            return this;
        }

        /**
         * The screen's alpha behind the popup when enableBackgroundDark is on.
         */
        public Builder setBgDarkAlpha(float alpha) {
            this.bgAlpha = alpha;
            return this;
        }

        /**
         * Takes the popup's input method mode (PopupWindow.INPUT_METHOD_*) or a soft input mode
         * (WindowManager.LayoutParams.SOFT_INPUT_*, from 16 up).
         */
        public Builder setInputMethodMode(int mode) {
            // SOFT_INPUT_ADJUST_RESIZE is 16, above every PopupWindow.INPUT_METHOD_* value (0 to
            // 2), so the number alone picks which field it goes to. Whichever field is left at -1
            // is skipped by the constructor.
            if (mode >= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                this.softInputMode = mode;
            } else {
                this.inputMethodMode = mode;
            }
            return this;
        }

        public MyPopWindows create() {
            // Each call builds a new PopupWindow from the Builder's current values.
            return new MyPopWindows(this);
        }
    }
}
