/*
 * Converts dp to pixels: 10dp at density 1.5 gives (int)(15.5) = 15.
 */
package com.chinaums.mpos;

import android.content.Context;

public class DensityUtil2 {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
