package com.chinaums.mpos;

/**
 * The plug-in's own settings. serverUrl is the payment server NetManager posts to (one path per
 * action under it); the tree names no address, so it points at this machine.
 */
public class AppConfig {

	public static boolean allowLocNull = false;
	public static boolean isBoxBottomHidden = false;
	public static boolean isLargeLog = false;
	public static boolean isPad = false;
	public static boolean landscape = false;
	public static Const.Mode mode = Const.Mode.CURRENT;
	public static String pluginPackage = "";
	public static Const.Environment runEnvironment = Const.Environment.PRODUCTION;
	public static String serverUrl = "http://127.0.0.1:8090/mpos/";
}
