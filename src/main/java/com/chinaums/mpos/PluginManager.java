package com.chinaums.mpos;

import android.content.Context;

/**
 * Records whether the plug-in runs on a phone or a pad.
 */
public class PluginManager {

	private static final PluginManager instance = new PluginManager();

	public static PluginManager getInstance() {
		return instance;
	}

	public void init(Context context, PluginType type) {
		AppConfig.isPad = type == PluginType.PAD;
	}
}
