package com.fennonia;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http/https pages in the web view screen and hands every other scheme to another app.
 */
class WebviewClient extends WebViewClient {
	final WebviewActivity activity;

	WebviewClient(WebviewActivity _activity) {
		this.activity = _activity;
	}

	/**
	 * Returning true stops the WebView from loading the URL itself. Returning false lets it load
	 * normally.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		if (url.startsWith("http:") || url.startsWith("https:")) {
			// can load as regular url
		} else {
			// handle our custom url scheme
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			activity.startActivity(intent);
			result = true;
		}

		return result;
	}
}
