package com.pelrario.oc.useragreement;

import com.pelrario.oc.user.WebActivity;

/**
 * A platform protocol page: the callers pass its address as the "url" extra, which WebActivity shows.
 */
public class RegisterAgreeA extends WebActivity {
}
