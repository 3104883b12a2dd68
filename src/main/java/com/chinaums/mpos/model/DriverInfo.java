package com.chinaums.mpos.model;

import com.chinaums.umsswipe.api.UMSSwipeICC4U;

/**
 * The card reader in use; driverId -1 while none is set up.
 */
public class DriverInfo {

	public int driverId = -1;
	public UMSSwipeICC4U driver;
	public String driverName;
	public String driverIdentifier;
}
