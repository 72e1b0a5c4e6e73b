/*
 * Drives AppUpdaterActivity through the links its promo WebView intercepts. A yes link downloads
 * the package from a local HTTP server and offers it for install. A no link closes the activity. A
 * market link that no app can open leaves the prompt up.
 */
package com.fennonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterActivityTest {
	private HttpServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
	}

	/**
	 * The activity reads all its settings from the json_string extra. apkSize here is 4 whatever
	 * the server sends, and the saved file is checked against its real length.
	 */
	private AppUpdaterActivity open(String apkUrl) {
		String json = "{\"apkSize\":4,\"apkFilename\":\"update.apk\",\"apkUrl\":\"" + apkUrl
				+ "\",\"promoUrl\":\"http://127.0.0.1/promo\"}";
		return Robolectric.buildActivity(AppUpdaterActivity.class, new Intent().putExtra("json_string", json)).setup().get();
	}

	private void downloadYes(int bytes) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, bytes);
			exchange.getResponseBody().write(new byte[bytes]);
			exchange.close();
		});
		server.start();
		AppUpdaterActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
		WebView promo = (WebView) activity.findViewById(ViewIds.description_wv);
		assertEquals("http://127.0.0.1/promo", shadowOf(promo).getLastLoadedUrl());

		// Returning true means the activity handled the yes link itself; the download then
		// proceeds while the loop below waits.
		assertTrue(shadowOf(promo).getWebViewClient().shouldOverrideUrlLoading(promo, "http://gamehub.example/yes"));
		// Waits up to about 5 s (100 × 50 ms), idling the looper so download progress and the
		// close are processed.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// the download ends at 100%, offers the file for install, and (no postUrl) closes
		assertEquals(100, ((ProgressBar) activity.findViewById(ViewIds.download_progress)).getProgress());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data path names the saved file, which must hold every byte served.
		assertEquals(bytes, new File(install.getData().getPath()).length());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void yesDownloadsTheApkAndOffersItForInstall() throws Exception {
		downloadYes(4000);
	}

	@Test
	public void aPackageUnder1000BytesDownloadsToo() throws Exception {
		downloadYes(500);
	}

	@Test
	public void aLinkThatNoAppOpensLeavesThePromptOpen() {
		AppUpdaterActivity activity = open("http://127.0.0.1/none.apk");
		// Makes starting an activity fail when nothing resolves the intent, as with the market
		// link here.
		shadowOf(activity.getApplication()).checkActivities(true);
		WebView promo = (WebView) activity.findViewById(ViewIds.description_wv);
		assertTrue(shadowOf(promo).getWebViewClient().shouldOverrideUrlLoading(promo, "market://details?id=com.fennonia"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void noCloses() {
		AppUpdaterActivity activity = open("http://127.0.0.1/none.apk");
		WebView promo = (WebView) activity.findViewById(ViewIds.description_wv);
		WebViewClient client = shadowOf(promo).getWebViewClient();
		// No download starts; the no link just finishes the activity.
		assertTrue(client.shouldOverrideUrlLoading(promo, "http://gamehub.example/no"));
		assertTrue(activity.isFinishing());
	}
}
