package com.chinaums.mpos;

import com.baidu.location.BDLocation;

/**
 * Gets each new location from the location service; subclasses call super first.
 */
public class LocationReceiver {

	public void onReceiveLocation(BDLocation location) {
	}
}
