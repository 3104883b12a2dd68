package com.example.aclibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks before jumping to another app.
 */
public class jumpUtil {

    /**
     * True when the app with this package name is installed.
     */
    public static boolean checkPackInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
