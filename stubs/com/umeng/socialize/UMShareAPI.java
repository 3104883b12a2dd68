/*
 * Stand-in for the Umeng share SDK (a share service, not rebuilt): no platform SDK waits for an
 * Activity result here, so a result handed on is not needed.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
