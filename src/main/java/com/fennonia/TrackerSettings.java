package com.fennonia;

/**
 * Resource ids for tracker configuration.
 */
public final class TrackerSettings {
	public static final int global_tracker = 2131034112;
	/**
	 * Assigned in the static block, so not inlined.
	 */
	public static final int preferences;

	static {
		preferences = 2131034113;
	}
}
