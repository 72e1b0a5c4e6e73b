// Stand-in for Parse's ParseAnalytics (com.parse.ParseAnalytics), under the obfuscated name the
// code uses. Parse is not set up in this app, so nothing is recorded or sent.
package com.parse;

import android.content.Intent;

import java.util.Map;

public class aj {

	// trackAppOpened(intent)
	public static void a(Intent intent) {
	}

	// trackEvent(name, dimensions)
	public static void a(String name, Map<String, String> dimensions) {
	}
}
