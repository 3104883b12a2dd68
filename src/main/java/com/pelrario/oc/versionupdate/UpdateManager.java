package com.pelrario.oc.versionupdate;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version, which the home compares with the version the server announces.
 */
public class UpdateManager {

    /** The installed version code, or 0 when the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
