// Stand-in for AdColony 2.x's main class (com.jirbo.adcolony.AdColony), under the obfuscated
// name the code uses. AdColony is not available: no ad ever becomes available, so the
// availability listener is never told of one and the caller's own timeout decides.
package com.jirbo.adcolony;

import android.app.Activity;

public class r {

	// setCustomID
	public static void a(String customId) {
	}

	// configure(activity, clientOptions, appId, zoneIds...)
	public static void a(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	// isTablet
	public static boolean b() {
		return false;
	}

	// addV4VCListener
	public static void a(ai listener) {
	}

	// addAdAvailabilityListener
	public static void a(u listener) {
	}

	// pause
	public static void c() {
	}

	// resume
	public static void a(Activity activity) {
	}
}
