package com.pelrario.oc.user;

import com.pelrario.oc.BaseActivity;

/**
 * The screen that completes a new account's information after a sign-in. The homes read the office type of a login made
 * through it.
 */
public class PerfectInformationA extends BaseActivity {
    /** The office type of the user logged in through this screen. */
    public static String IDENTITY_TAG;
}
