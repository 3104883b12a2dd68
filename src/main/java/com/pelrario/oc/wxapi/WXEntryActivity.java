package com.pelrario.oc.wxapi;

import android.app.Activity;

/**
 * Stand-in for the WeChat sign-in callback screen (the sign-in service is not rebuilt): it keeps
 * the identity type ("2", "3" …) that the homes read after a WeChat login, and nothing sets it here.
 */
public class WXEntryActivity extends Activity {
    public static String IDENTITY_TAG;
}
