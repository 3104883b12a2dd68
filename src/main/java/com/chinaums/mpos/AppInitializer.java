package com.chinaums.mpos;

import android.content.Context;

import java.io.File;

/**
 * One-time set-up when the plug-in starts: the log folder the crash-log upload reads.
 */
public class AppInitializer {

	private static final AppInitializer instance = new AppInitializer();

	public static AppInitializer getInstance() {
		return instance;
	}

	public void init(Context context) {
		new File(context.getFilesDir(), "logs").mkdirs();
	}
}
