// Stand-in for AdColony 2.x's main class (com.jirbo.adcolony.AdColony). AdColony is not
// available: no ad ever becomes available, so the availability listener is never told of one
// and the caller's own timeout decides.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

	public static void setCustomID(String customId) {
	}

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	public static boolean isTablet() {
		return false;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
