package com.pelrario.oc.wxapi;

import com.pelrario.oc.BaseActivity;

/**
 * 微信登录的回调. No screen of the tree starts it; the homes and SupplementaryInformationActivity read (and
 * NMainActivity restores) the office type of the identity that came in through it.
 */
public class WXEntryActivity extends BaseActivity {

    public static String IDENTITY_TAG;
}
