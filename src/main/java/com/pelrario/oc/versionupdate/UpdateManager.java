package com.pelrario.oc.versionupdate;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app update's version check: the home compares this install's version code with the one the
 * server announces.
 */
public class UpdateManager {

    /** This install's version code, or 0 when the package manager does not know it. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
