/*
 * A single Robolectric test of WebviewActivity: it starts the screen with url and actionbar_title
 * extras, checks the title and the URL loaded into its WebView, then calls the WebView's client
 * directly. An http link returns false and so stays in the WebView, while a market: link returns
 * true and is passed on as an ACTION_VIEW intent carrying the same Uri.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

	@Test
	public void loadsUrlAndSendsOtherSchemesOut() {
		Intent start = new Intent().putExtra("url", "https://site.example/terms").putExtra("actionbar_title", "Terms");
		WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, start).setup().get();
		assertEquals("Terms", activity.getSupportActionBar().getTitle());
		WebView webView = (WebView) activity.findViewById(ViewIds.webView);
		assertEquals("https://site.example/terms", shadowOf(webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://site.example/next"));
		assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=x"));
		Intent out = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals(Uri.parse("market://details?id=x"), out.getData());
	}
}
