// Stand-in for the Flurry analytics agent (com.flurry.android.FlurryAgent).
// It starts no session and sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void onStartSession(Context context) {
	}

	public static void onEndSession(Context context) {
	}
}
