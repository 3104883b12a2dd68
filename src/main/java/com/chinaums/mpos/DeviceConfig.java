package com.chinaums.mpos;

import android.content.Context;

/**
 * Screen size kept by the activity and what the terminal supports.
 */
public class DeviceConfig implements ManagedComponent {

	private static final DeviceConfig instance = new DeviceConfig();
	private static final DeviceInfo deviceInfo = new DeviceInfo();
	private static int screenWidth;
	private static int screenHeight;

	public static class DeviceInfo {
		/** Contactless reader present; the terminal has one. */
		public boolean isSupportedRFID = true;
	}

	public static DeviceConfig getInstance() {
		return instance;
	}

	public static DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int height) {
		screenHeight = height;
	}

	/**
	 * True on a smart POS terminal (the one device the driver serves), not on a phone or pad.
	 */
	public static boolean isPosMachine() {
		return !AppConfig.isPad;
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public void destroy() {
	}
}
