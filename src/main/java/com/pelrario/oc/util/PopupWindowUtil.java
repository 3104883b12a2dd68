/*
 * Computes the screen x/y at which a popup's content view should be shown beside an anchor view:
 * below the anchor when it fits, otherwise above it, always flush with the screen's right edge.
 */
package com.pelrario.oc.util;

import android.view.View;

public class PopupWindowUtil {

    public static int[] calculatePopWindowPos(View anchorView,View contentView){
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];

        //获取锚点View在屏幕中的位置
        anchorView.getLocationOnScreen(anchorLoc);
        //获取View的高
        final int anchorHeight = anchorView.getHeight();
        //获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        //计算contentView的高宽
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED yields the content's natural size even before it is attached
        // to a window.
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);

        // The popup goes above when the space under the anchor is smaller than its height.
        // Example: screen 1920, anchor top 1700 and height 100 leave 120 px, so a 300 px popup
        // gets y = 1700 - 300 = 1400.
        if(isNeedShowUp){
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        }else{
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }

        return windowPos;
    }
}
