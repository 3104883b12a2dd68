/*
 * Stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): the calls return.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }

    public static void onKillProcess(Context context) {
    }
}
