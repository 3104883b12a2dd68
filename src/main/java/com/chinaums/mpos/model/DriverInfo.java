package com.chinaums.mpos.model;

import com.chinaums.umsswipe.api.UMSSwipeICC;

/**
 * The card reader in use; driverId -1 while none is set up.
 */
public class DriverInfo {

	public int driverId = -1;
	public UMSSwipeICC driver;
	public String driverName;
	public String driverIdentifier;
}
