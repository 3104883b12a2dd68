package com.pelrario.oc;

import android.app.Application;
import android.content.Context;

/**
 * The app object: holds the application context for code that has no screen at hand.
 */
public class MyApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
