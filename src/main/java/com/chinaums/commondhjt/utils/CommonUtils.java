/*
 * Static helpers that give the app's version name, test whether two times fall on the same
 * calendar day, check the network, map a signForType to its upload and cancel action names, and
 * take a null-tolerant prefix.
 */
package com.chinaums.commondhjt.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;

/**
 * Small helpers shared by the DAOs.
 */
public class CommonUtils {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty version is returned when the package manager does not know this package.
            return "";
        }
    }

    /**
     * True when both times fall on the same calendar day.
     */
    public static boolean isOneDay(long now, long saved) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(now);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(saved);
        // Both calendars use the default time zone, so 23:59 and 00:01 the next morning count as
        // different days although they are two minutes apart. Comparing the year as well keeps a
        // day apart from the same day one year earlier.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean checkNetEnvironment(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when there is no connectivity service, no active network, or a network that is not
        // yet connected.
        return info != null && info.isConnected();
    }

    /**
     * The upload action for a signForType: 0 normal, 1 quick, 2 merge, 3 return, 4 split.
     */
    public static String getSign4TypeByType(int signForType) {
        switch (signForType) {
            case 1:
                return "quicksignfor";
            case 2:
                return "mergesignfor";
            case 3:
                return "returnconfirm";
            case 4:
                return "007";
            // 0 and any value not listed fall back to the normal signfor action.
            default:
                return "signfor";
        }
    }

    /**
     * The cancel upload action for a signForType.
     */
    public static String getCancelType(int signForType) {
        switch (signForType) {
            case 1:
                return "quickcancel";
            case 2:
                return "mergecancel";
            // Types 3 and 4, like 0, use the plain cancel action.
            default:
                return "cancel";
        }
    }

    /**
     * At most the first length characters; "" for null.
     */
    public static String substring(String str, int length) {
        if (str == null) {
            return "";
        }
        // Example: ("abcdef", 4) gives "abcd" and ("ab", 4) gives "ab"; length must not be
        // negative.
        return str.length() > length ? str.substring(0, length) : str;
    }
}
