/*
 * Posts work to the main looper's queue, or hands it to a shared cached pool that creates threads
 * as needed and reuses idle ones.
 */
package com.pelrario.oc.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a background thread.
 */
public class ThreadCommonUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void runonuiThread(Runnable runnable) {
        // post always queues the work, so it runs later even when called on the main thread.
        handler.post(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
