/*
 * Starts the process-wide state that the other classes read through static accessors. onCreate
 * first runs initConfig, which stores the application context, reads run mode and device type from
 * the manifest metadata and starts the plugin manager and every ManagedComponent. Logging is
 * configured only after that, because the log path needs the context. returnResult sends a
 * finished transaction to the registered CallResultListener under a shared lock, then destroys the
 * components. The remaining methods are lookup helpers and memory-callback logging.
 */
package com.chinaums.mpos.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppInitializer;
import com.chinaums.mpos.AppLogger;
import com.chinaums.mpos.AppVersionUtil;
import com.chinaums.mpos.CallResultListener;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceConfig;
import com.chinaums.mpos.DeviceIdUtil;
import com.chinaums.mpos.DriverManager;
import com.chinaums.mpos.LocationHolder;
import com.chinaums.mpos.ManagedComponent;
import com.chinaums.mpos.MerchantHolder;
import com.chinaums.mpos.PluginManager;
import com.chinaums.mpos.PluginType;
import com.chinaums.mpos.ReaderManager;
import com.chinaums.mpos.TransactionManager;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.drivers.UmsSwipeDriverFactory;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyApplication extends Application {

	protected static final Logger logger = LoggerFactory.getLogger(MyApplication.class);

	/**
	 * Holds the components in start order; shutdown destroys them in the same order. It is filled
	 * by initComponents, so shutdown needs initConfig or initContext to have run first.
	 */
	private static ManagedComponent[] plugins;

	private static CallResultListener callResultListener;
	private static Context appContext;
	private static boolean activityShown;
	private static boolean trimMemoryLogged = false;

	@Override
	public void onCreate() {
		AppLogger.info("MyApplication OnCreate start");
		super.onCreate();

		initConfig();

		// Must run after initConfig: getLogDir uses appContext, and the file pattern and size
		// depend on AppConfig.mode.
		configureLogging();// logging

		MySlf4jLog.debug(logger, "插件实例化");

		AppInitializer.getInstance().init(getApplicationContext());
		// The driver is started only when the device ID is already set up; otherwise startup
		// continues without it.
		if (DeviceIdUtil.isInitialized(this, false)) {
			DriverManager.startDriver();
		}
		AppLogger.info("MyApplication OnCreate end");
	}

	private void initConfig() {
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);

			appContext = getApplicationContext();
			MySlf4jLog.canPrint = true;
			AppConfig.pluginPackage = "com.chinaums.aar.mposplugin";

			AppConfig.mode = Const.Mode.CURRENT;
			// Mode is set to CURRENT just above. Debug-level printing from the swipe driver is
			// therefore on only when CURRENT equals DEBUG.
			if (Const.Mode.DEBUG.equals(AppConfig.mode)) {
				MySlf4jLog.canPrint = true;
				UmsSwipeDriverFactory.canPrintLog = true;

			} else {
				UmsSwipeDriverFactory.canPrintLog = false;
			}
			// If the metadata or the key is missing, the exception is caught or the check fails.
			// isPad then keeps its previous value and the phone plugin type is used below.
			String deviceTypeStr = appInfo.metaData.getString("DeviceType");
			if (StringUtils.isNotEmpty(deviceTypeStr)) {
				AppConfig.isPad = "Pad".equalsIgnoreCase(deviceTypeStr);
			}
		} catch (Exception e) {
			AppLogger.warn("Cannot get meta data", e);
		}

		// 初始化插件运行基础平台及管理器plugins
		if (!AppConfig.isPad) // 初始化插件运行基础平台
		{
			PluginManager.getInstance().init(appContext, PluginType.PHONE);
		} else {
			PluginManager.getInstance().init(appContext, PluginType.PAD);
		}

		initComponents();
	}

	private static void initComponents() {
		plugins = new ManagedComponent[] { AppVersionUtil.getInstance(), DeviceConfig.getInstance(),
				DriverManager.getInstance(), NetManager.getInstance(), ReaderManager.getInstance(),
				MerchantHolder.getInstance(), LocationHolder.getInstance() };

		// 插件初始化Context
		for (ManagedComponent component : plugins) {
			component.init(appContext);
		}
	}

	public static void shutdown(int exitCode) {
		shutdown(exitCode, true);
	}

	/**
	 * Every component is destroyed in both cases. The process is killed only when canRestart is
	 * false; shutdown(int) passes true, so the single-argument form leaves the process running.
	 */
	public static void shutdown(int exitCode, boolean canRestart) {
		for (ManagedComponent p : plugins) {
			AppLogger.warn("Destroying {}", p.getClass().getName());
			p.destroy();
		}

		if (!canRestart) {
			// 杀进程,关模块进程
			android.os.Process.killProcess(android.os.Process.myPid());

			// 退出JVM(java虚拟机),释放所占内存资源
			System.exit(exitCode);
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static String getResString(int resID) {
		return appContext.getResources().getString(resID).toString();
	}

	public static int getDimenOffset(int resID) {
		return appContext.getResources().getDimensionPixelOffset(resID);
	}

	public static void setActivityShown(Activity activity) {
		activityShown = true;
	}

	public static boolean isActivityShown() {
		return activityShown;
	}

	public static void setCallResultListener(CallResultListener callResultListener) {
		MyApplication.callResultListener = callResultListener;
	}

	/**
	 * Shared monitor that serializes returnResult, so two results cannot be delivered at the same
	 * time.
	 */
	public static final Byte[] lock = new Byte[0];

	public static void returnResult(Bundle bundle, Activity activity) {
		synchronized (MyApplication.lock) {
			MySlf4jLog.info(logger, "结果返回->开始尝试返回。");
			if (null != callResultListener) {
				try {
					// The activity is finished before the callback so the host gets control with
					// the plugin page closing. The functioncode entry is removed before the
					// listener sees the bundle.
					if (activity != null && !activity.isFinishing()) {
						activity.finish();
					}

					TransactionManager.getInstance().reset();
					bundle.remove("functioncode");
					callResultListener.onCallResult(bundle);
					MySlf4jLog.info(logger, "结果返回->已返回：\n" + AmountUtils.bundleToString(bundle));
					MySlf4jLog.info(logger,
							"结果返回->结果处理完毕，关闭插件页面。\n\u25b2\u25b2\u25b2\u25b2\u25b2\u25b2\u25b2\u25b2\u25b2\u25b2 ");
					UmsMposActivity.seq = "0";
					shutdown(0); // 结果返回后关闭插件
				} catch (Exception e) {
					MySlf4jLog.info(logger, "结果返回->回调错误。");
					MySlf4jLog.error(logger, e);
					UmsMposActivity.seq = "0";
					TransactionManager.getInstance().reset();
				}
			} else {
				MySlf4jLog.info(logger, "结果返回->回调实例为空。");
				MySlf4jLog.error(logger, new Exception("callResultListener为空。"));
				UmsMposActivity.seq = "0";
				TransactionManager.getInstance().reset();
			}
		}
	}

	public static void configureLogging() {
		final LogConfigurator logConfigurator = new LogConfigurator();
		// The log file is the app's files directory plus "/logs/log.cr".
		logConfigurator.setFileName(MyApplication.getLogDir() + MyApplication.getLogName() + ".cr");
		logConfigurator.setRootLevel(Level.DEBUG);
		logConfigurator.setLevel("org.apache", Level.ERROR);
		if (Const.Mode.DEBUG.equals(AppConfig.mode)) {
			logConfigurator.setFilePattern("%d %-5p %m%n");
			if (AppConfig.isLargeLog) {
				// Sizes are in bytes, e.g. 1024 * 20 = 20480. Non-debug mode allows larger files
				// and adds logger name and line number to each entry.
				logConfigurator.setMaxFileSize(1024 * 20);
			} else {
				logConfigurator.setMaxFileSize(1024 * 15);
			}

		} else {
			logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
			if (AppConfig.isLargeLog) {
				logConfigurator.setMaxFileSize(1024 * 35);
			} else {
				logConfigurator.setMaxFileSize(1024 * 20);
			}
		}
		logConfigurator.setUseLogCatAppender(false);
		logConfigurator.configure();
	}

	public static String getLogName() {
		return "log";
	}

	public static String getLogDir() {
		return getAppContext().getFilesDir().toString() + File.separator + "logs" + File.separator;
	}

	@Override
	public void onTerminate() {
		MySlf4jLog.debug(logger, "插件application onTerminate");
		super.onTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		MySlf4jLog.debug(logger, "插件application newConfig=" + newConfig.orientation);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory()

	{
		MySlf4jLog.debug(logger, "插件application onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only levels above TRIM_MEMORY_MODERATE, which among the standard ones is
		// TRIM_MEMORY_COMPLETE, take the detailed branch.
		if (level > ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
			MySlf4jLog.debug(logger, "插件application onTrimMemory level=" + level + " levelStr="
					+ getTrimLevelName(level) + "。调试信息：");
			// Device debug info is logged at most once per process, however often a severe trim
			// level arrives.
			if (!trimMemoryLogged) {
				MySlf4jLog.debug(logger, DeviceIdUtil.getDeviceDebugInfo(getAppContext()));
				trimMemoryLogged = true;
			}
		} else {
			MySlf4jLog.debug(logger,
					"插件application onTrimMemory level=" + level + " levelStr=" + getTrimLevelName(level));
		}

	}

	/**
	 * Returns the text before the first newline: "a\nb" gives "a". A string without a newline
	 * comes back unchanged, and null gives null.
	 */
	public static String firstLine(String str) {
		try {
			if (null == str)
				return str;
			if (str.contains("\n")) {
				str = str.substring(0, str.indexOf("\n"));
			}
		} catch (Exception e) {

		}
		return str;
	}

	public static String getMerchantTermKey() {
		// Builds a key from merchant and terminal IDs; merchant "123" and terminal "45" give
		// "M123T45isAllowLocNull".
		return "M" + MerchantHolder.getMerchantInfo().merchantId + "T"
				+ MerchantHolder.getMerchantInfo().termId + "isAllowLocNull";

	}

	/**
	 * The first non-null context wins, and later calls never replace it. Embedded in another app
	 * (no onCreate of its own), this is where the components start.
	 */
	public static void initContext(Context context) {
		if (context != null && appContext == null) {
			appContext = context.getApplicationContext();
			initComponents();
		}
	}

	public static String getTrimLevelName(int level) {
		// TRIM_MEMORY_RUNNING_MODERATE keeps this initial name through the empty case.
		String levelName = "TRIM_MEMORY_RUNNING_MODERATE";

		switch (level) {
		case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
			break;
		case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
			levelName = "TRIM_MEMORY_UI_HIDDEN";
			break;
		case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
			levelName = "TRIM_MEMORY_RUNNING_LOW";
			break;
		case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
			levelName = "TRIM_MEMORY_COMPLETE";
			break;
		case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
			levelName = "TRIM_MEMORY_MODERATE";
			break;
		case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
			levelName = "TRIM_MEMORY_BACKGROUND";
			break;
		case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
			levelName = "TRIM_MEMORY_RUNNING_CRITICAL";
			break;
		default:
			// Levels outside the listed constants get an empty name.
			levelName = "";
			break;
		}

		return levelName;
	}
}
