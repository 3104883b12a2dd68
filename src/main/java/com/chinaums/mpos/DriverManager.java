package com.chinaums.mpos;

import android.content.Context;

import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.xgdswipe.apiimpl.UMSSwipeICCImpl;

/**
 * Keeps the card reader driver. The plug-in runs on the smart POS terminal, whose built-in reader
 * (UMSSwipeICCImpl, driver 0) is the one reader there is.
 */
public class DriverManager implements ManagedComponent {

	private static final DriverManager instance = new DriverManager();
	private static Context context;
	private static DriverInfo current = new DriverInfo();

	public static DriverManager getInstance() {
		return instance;
	}

	/**
	 * Takes the terminal's driver (one per process; created on first use, when it binds the
	 * terminal service).
	 */
	public static void startDriver() {
		if (context != null) {
			current.driver = UMSSwipeICCImpl.getInstance(context);
		}
	}

	public static DriverInfo getCurrentDriverInfo() {
		startDriver();
		return current;
	}

	@Override
	public void init(Context ctx) {
		context = ctx;
		if (current.driverId < 0) {
			current.driverId = 0;
			current.driverName = "UMS-POS";
		}
	}

	@Override
	public void destroy() {
		if (current.driver != null) {
			current.driver.stopBluetooth();
		}
	}
}
