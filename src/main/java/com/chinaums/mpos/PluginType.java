/*
 * Two device kinds; PluginManager.init sets AppConfig.isPad true only for PAD.
 */
package com.chinaums.mpos;

public enum PluginType {
	PHONE, PAD
}
