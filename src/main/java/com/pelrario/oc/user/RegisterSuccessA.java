package com.pelrario.oc.user;

import com.pelrario.oc.BaseActivity;

/**
 * The screen shown when a registration has succeeded. The homes read the office type of a login made
 * through it.
 */
public class RegisterSuccessA extends BaseActivity {
    /** The office type of the user logged in through this screen. */
    public static String IDENTITY_TAG;
}
