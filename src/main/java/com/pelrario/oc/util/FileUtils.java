package com.pelrario.oc.util;

import android.os.Environment;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes the pictures the camera screens left in the app's temporary folder.
     */
    public static void deleteFileCacle() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/OC/camera/certificate");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
