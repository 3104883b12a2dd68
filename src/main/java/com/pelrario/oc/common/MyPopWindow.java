/*
 * Wraps an Android PopupWindow around an inflated content view. It is shown at a location or below
 * an anchor, and it is closed by an outside tap or, when enabled, the back key. The builder
 * creates it at wrap-content size.
 */
package com.pelrario.oc.common;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of a content view that MyPopAbstract built.
 */
public class MyPopWindow {
    private final PopupWindow popupWindow;
    private final View contentView;

    MyPopWindow(View contentView, int width, int height) {
        this.contentView = contentView;
        popupWindow = new PopupWindow(contentView, width, height);
        // A transparent background is set together with outside-touchable so that a tap outside
        // closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * With true the back key closes the popup.
     */
    public void keyCodeDismiss(boolean dismiss) {
        // The popup and content view must take focus to receive the back key; false also removes
        // the key listener.
        popupWindow.setFocusable(dismiss);
        contentView.setFocusableInTouchMode(dismiss);
        contentView.setOnKeyListener(!dismiss ? null : new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dissmiss();
                    // Only back is consumed; other keys pass on to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public MyPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public MyPopWindow showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void dissmiss() {
        // Does nothing when the popup is not showing, so it can be called more than once.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the popup of a content view; a tap outside it closes it.
     */
    public static class PopupWindowBuilder {
        private final View contentView;

        public PopupWindowBuilder(View contentView) {
            this.contentView = contentView;
        }

        public MyPopWindow create() {
            // The popup takes the size of its content.
            return new MyPopWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
