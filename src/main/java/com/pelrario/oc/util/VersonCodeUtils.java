/*
 * Returns the version name from the package manager's entry for this app, or "" when the lookup
 * fails.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name.
 */
public class VersonCodeUtils {

    public static String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
