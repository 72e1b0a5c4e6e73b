// Stand-in for Parse's ParseAnalytics (com.parse.ParseAnalytics). Parse is not set up in this
// app, so nothing is recorded or sent.
package com.parse;

import android.content.Intent;

import java.util.Map;

public class ParseAnalytics {

	public static void trackAppOpened(Intent intent) {
	}

	public static void trackEvent(String name, Map<String, String> dimensions) {
	}
}
