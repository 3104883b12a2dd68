/*
 * Caches the host package's version name in init, after which getVersionName returns it.
 */
package com.chinaums.mpos;

import android.content.Context;

/**
 * The version name of the package that hosts the plug-in.
 */
public class AppVersionUtil implements ManagedComponent {

	private static final AppVersionUtil instance = new AppVersionUtil();
	private static String versionName;

	public static AppVersionUtil getInstance() {
		return instance;
	}

	/**
	 * Throws until an init call has read the name successfully; destroy leaves the cached value in
	 * place.
	 */
	public static String getVersionName() throws Exception {
		if (versionName == null) {
			throw new IllegalStateException("AppVersionUtil not initialized");
		}
		return versionName;
	}

	@Override
	public void init(Context context) {
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// A failed lookup keeps the name null, so later getVersionName calls throw.
			versionName = null;
		}
	}

	@Override
	public void destroy() {
	}
}
