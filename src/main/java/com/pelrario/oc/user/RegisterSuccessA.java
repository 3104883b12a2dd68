package com.pelrario.oc.user;

import com.pelrario.oc.BaseActivity;

public class RegisterSuccessA extends BaseActivity {
    /** The identity type ("2", "3" …) of the office chosen on this screen; the homes read it. */
    public static String IDENTITY_TAG;
}
