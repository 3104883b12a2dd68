package com.chinaums.mpos.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Log calls by tag or by logger, written only while canPrint is on.
 */
public class MySlf4jLog {

	public static boolean canPrint = false;

	public static void debug(String tag, String msg) {
		debug(LoggerFactory.getLogger(tag), msg);
	}

	public static void debug(Logger logger, String msg) {
		if (canPrint) {
			logger.debug(msg);
		}
	}

	public static void info(String tag, String msg) {
		info(LoggerFactory.getLogger(tag), msg);
	}

	public static void info(Logger logger, String msg) {
		if (canPrint) {
			logger.info(msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (canPrint) {
			LoggerFactory.getLogger(tag).warn(msg);
		}
	}

	public static void error(Logger logger, Exception e) {
		if (canPrint) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * For lines that carry card data: the caller masks it first; these lines go to debug only.
	 */
	public static void printSafeWord(String tag, String msg) {
		debug(tag, msg);
	}
}
