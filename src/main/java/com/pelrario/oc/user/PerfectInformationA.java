package com.pelrario.oc.user;

import com.pelrario.oc.BaseActivity;

/**
 * 完善资料（注册的一步）. No screen of the tree starts it; the homes and SupplementaryInformationActivity read (and
 * NMainActivity restores) the office type of the identity that came in through it.
 */
public class PerfectInformationA extends BaseActivity {

    public static String IDENTITY_TAG;
}
