/*
 * Stand-in for the Umeng share SDK (a share service, not rebuilt): an image resource to share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }
}
