package com.chinaums.mpos;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identity and readiness checks.
 */
public class DeviceIdUtil {

	/**
	 * The terminal's id as Android reports it (ANDROID_ID; the IMEI needs a privileged app).
	 */
	public static String getImei(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * True once a card reader driver has been set up for this terminal.
	 */
	public static boolean isInitialized(Context context, boolean log) {
		boolean ready = DriverManager.getCurrentDriverInfo().driverId >= 0;
		if (log) {
			AppLogger.info("DeviceIdUtil.isInitialized=" + ready);
		}
		return ready;
	}

	public static boolean isDeviceReady(Context context, boolean log) {
		return isInitialized(context, log);
	}

	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	public static String getDeviceDebugInfo(Context context) {
		return "model=" + Build.MODEL + " manufacturer=" + Build.MANUFACTURER + " sdk=" + Build.VERSION.SDK_INT
				+ " maxMemory=" + Runtime.getRuntime().maxMemory() + " freeMemory=" + Runtime.getRuntime().freeMemory();
	}
}
