/*
 * Prints debug messages to standard error or standard output, but only while the static enabled
 * flag, off by default, is set.
 */
package com.fennonia.coincrusher.game.debug;

public class DebugLog {
	public static boolean enabled = false;
	
	public static void logError(String msg) {
		if (enabled)
			System.err.println(msg);
	}
	
	public static void logPrint(String msg) {
		if (enabled)
			System.out.print(msg);
	}

	public static void logLine(String msg) {
		if (enabled)
			System.out.println(msg);
	}
	
}
