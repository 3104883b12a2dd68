/*
 * Keeps the last known location in a static string, filled lazily from the system LocationManager
 * once init has supplied a context; listeners are kept in a list emptied by destroy.
 */
package com.chinaums.mpos;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The terminal's last known location, sent with each payment request as sourceLocation.
 */
public class LocationHolder implements ManagedComponent {

	private static final LocationHolder instance = new LocationHolder();
	private static Context context;
	private static String location = "";
	private static String address = "";
	private final List<LocationReceiver> listeners = new ArrayList<LocationReceiver>();

	public static LocationHolder getInstance() {
		return instance;
	}

	/**
	 * "longitude,latitude", or "" while none is known.
	 */
	public static String getLocation() {
		// Looked up only while empty; once a fix is found it is cached for the process, and before
		// init the result stays "".
		if (location.length() == 0 && context != null) {
			try {
				LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				// Enabled providers are tried in the order the manager lists them; the first with
				// a last fix wins.
				for (String provider : manager.getProviders(true)) {
					Location last = manager.getLastKnownLocation(provider);
					if (last != null) {
						// Longitude comes first, e.g. "121.47,31.23".
						location = last.getLongitude() + "," + last.getLatitude();
						break;
					}
				}
			} catch (Exception e) {
				// Any failure, such as a missing location permission, is logged and the location
				// stays "".
				AppLogger.warn("getLocation", e);
			}
		}
		return location;
	}

	public static String getAddress() {
		return address;
	}

	public void addListener(LocationReceiver receiver) {
		listeners.add(receiver);
	}

	public void removeListener(LocationReceiver receiver) {
		listeners.remove(receiver);
	}

	@Override
	public void init(Context ctx) {
		context = ctx;
	}

	@Override
	public void destroy() {
		// Only the listeners are dropped; the cached location and context remain.
		listeners.clear();
	}
}
