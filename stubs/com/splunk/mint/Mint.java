// Stand-in for Splunk Mint (com.splunk.mint.Mint), the crash and event reporting SDK.
// Reports go nowhere: each call only writes to the Android log.
package com.splunk.mint;

import android.util.Log;

public class Mint {

	private static final String TAG = "Mint";

	public static void leaveBreadcrumb(String breadcrumb) {
		Log.d(TAG, "breadcrumb: " + breadcrumb);
	}

	public static void logEvent(String event) {
		Log.d(TAG, "event: " + event);
	}

	public static void logEvent(String event, MintLogLevel level) {
		Log.d(TAG, "event (" + level + "): " + event);
	}

	public static void logException(Exception e) {
		Log.w(TAG, "exception", e);
	}

	public static void logExceptionMessage(String key, String value, Exception e) {
		Log.w(TAG, "exception " + key + "=" + value, e);
	}

	public static void setUserIdentifier(String userIdentifier) {
		Log.d(TAG, "user: " + userIdentifier);
	}
}
