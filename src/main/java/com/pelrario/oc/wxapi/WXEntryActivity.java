package com.pelrario.oc.wxapi;

import com.pelrario.oc.BaseActivity;

/**
 * The WeChat sign-in's answer to the app. The homes read the office type of a login made
 * through it.
 */
public class WXEntryActivity extends BaseActivity {
    /** The office type of the user logged in through this screen. */
    public static String IDENTITY_TAG;
}
