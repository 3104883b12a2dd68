package com.chinaums.mpos;

/**
 * Reads a log file line by line and tells whether it records a crash, and of which kind: a Java
 * exception ("FATAL EXCEPTION", "Exception"/"Error" with a stack "\tat ") or a native one
 * ("Fatal signal", "SIGSEGV", "backtrace").
 */
public class CrashLogAnalyzer {

	private static boolean nativeCrash;
	private static boolean javaCrash;

	public static void resetAnalyzer() {
		nativeCrash = false;
		javaCrash = false;
	}

	public static boolean isCrashLine(String line) {
		return line != null && (line.contains("FATAL EXCEPTION") || line.contains("Fatal signal")
				|| line.contains("uncaughtException"));
	}

	public static void analyzeLine(String line) {
		if (line == null) {
			return;
		}
		if (line.contains("Fatal signal") || line.contains("SIGSEGV") || line.contains("backtrace:")) {
			nativeCrash = true;
		}
		if (line.contains("FATAL EXCEPTION") || line.startsWith("\tat ") || line.contains("Exception: ")) {
			javaCrash = true;
		}
	}

	public static boolean hasNativeCrash() {
		return nativeCrash;
	}

	public static boolean hasJavaCrash() {
		return javaCrash;
	}
}
