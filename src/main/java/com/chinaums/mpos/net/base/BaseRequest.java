package com.chinaums.mpos.net.base;

import com.chinaums.mpos.LocationHolder;

/**
 * Every request carries the terminal's location at the time it is built.
 */
public class BaseRequest {

	public String sourceLocation = LocationHolder.getLocation();
}
