package com.pelrario.oc.new_2_1.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the device the app writes to.
 */
public class DeviceUtils {

    /**
     * The app's cache folder on external storage when it is mounted, else the internal one.
     */
    public static String getDiskCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
