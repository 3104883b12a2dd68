/*
 * Static logging entry points that all write to the slf4j logger named "mpos"; info and logInfo
 * log identically.
 */
package com.chinaums.mpos;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plug-in wide log calls, written through slf4j (log4j file configured by MyApplication).
 */
public class AppLogger {

	private static final Logger logger = LoggerFactory.getLogger("mpos");

	public static void info(String msg) {
		logger.info(msg);
	}

	public static void debug(String msg) {
		logger.debug(msg);
	}

	public static void warn(String msg, Object arg) {
		// A Throwable goes to the overload that logs its stack trace; any other argument fills the
		// message's {} placeholder.
		if (arg instanceof Throwable) {
			logger.warn(msg, (Throwable) arg);
		} else {
			logger.warn(msg, arg);
		}
	}

	public static void logInfo(String msg) {
		logger.info(msg);
	}

	public static void logError(String msg) {
		logger.error(msg);
	}

	public static void logEvent(String event) {
		logger.info("event: " + event);
	}
}
