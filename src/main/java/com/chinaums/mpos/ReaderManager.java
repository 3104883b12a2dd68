package com.chinaums.mpos;

import android.content.Context;

/**
 * Component slot for the card readers; the driver itself is kept by DriverManager.
 */
public class ReaderManager implements ManagedComponent {

	private static final ReaderManager instance = new ReaderManager();

	public static ReaderManager getInstance() {
		return instance;
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public void destroy() {
	}
}
