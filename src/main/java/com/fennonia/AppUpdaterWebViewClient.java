/*
 * Steers link handling in the updater's WebView: two fixed answer URLs start the download or close
 * AppUpdaterActivity, other http and https links load in the view, and every other scheme goes out
 * as a browsable view intent.
 */
package com.fennonia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AppUpdaterWebViewClient extends WebViewClient {
	final AppUpdaterActivity activity;

	AppUpdaterWebViewClient(AppUpdaterActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		// Matching is exact: a trailing slash or query makes the answer URL fall to the http
		// branch and load as a page.
		if ((url.equals("http://gamehub.example/yes")) || (url.equals("http://gamehub.example/no"))) {
			if (url.equals("http://gamehub.example/yes")) {
				activity.showState(DownloadState.PROGRESS);
				activity.startDownload(activity, activity.apkUrl, activity.apkFilename, activity.apkSize, new DownloadCompleteRunnable(activity));
			}
			if (url.equals("http://gamehub.example/no")) {
				activity.finish();
			}
			// True stops the WebView from loading the answer URL itself.
			result = true;
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			// can load as regular url
		} else {
			// handle our custom url scheme
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Any non-http(s) scheme is handed to another app. A link that no activity accepts
			// is dropped.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			result = true;
		}

		return result;
	}

	@Override
	public void onLoadResource(WebView view, final String url) {

	}
}
