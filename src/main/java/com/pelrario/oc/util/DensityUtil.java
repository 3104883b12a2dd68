/*
 * Converts dp to whole pixels using the screen density.
 */
package com.pelrario.oc.util;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds half up: 3 dp at density 1.5 is 4.5, giving 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
