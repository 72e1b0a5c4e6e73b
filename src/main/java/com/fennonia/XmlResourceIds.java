package com.fennonia;

/**
 * XML resource ids: the analytics tracker configuration and the preference screen.
 */
public final class XmlResourceIds {
	public static final int global_tracker = 2131034112;
	/**
	 * Assigned in the static block, so not inlined.
	 */
	public static final int preferences;

	static {
		preferences = 2131034113;
	}
}
