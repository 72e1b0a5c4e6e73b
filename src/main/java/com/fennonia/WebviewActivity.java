/*
 * Displays one web page whose URL, action-bar title and optional icon arrive as Intent extras,
 * with a WebviewClient attached and JavaScript enabled before loading. While resumed it registers
 * itself with AppSession as the foreground activity and turns location updates on; while paused it
 * becomes the paused activity and turns them off.
 */
package com.fennonia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

@SuppressWarnings("deprecation")
public class WebviewActivity extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout2.activity_webview);

		ActionBar actionBar = getSupportActionBar();
		// Set up the action bar.
		if (actionBar != null) {
			// The launching Intent must carry extras, because getExtras returns null otherwise and
			// these reads would throw.
			actionBar.setTitle(getIntent().getExtras().getString("actionbar_title"));

			int icon = getIntent().getExtras().getInt("actionbar_icon");
			// A missing icon extra reads as 0, which keeps the default icon.
			if (icon != 0) {
				actionBar.setIcon(icon);
			}

			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		String url = getIntent().getExtras().getString("url");

		final WebView webView = (WebView) findViewById(ViewIds.webView);

		// The client and the JavaScript setting are applied before loadUrl, so the first page
		// already uses them.
		webView.setWebViewClient(new WebviewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppSession.getInstance().setForegroundActivity(this);
		AppSession.getInstance().setPausedActivity(null);
		AppSession.getInstance().setLocationUpdates(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppSession.getInstance().setForegroundActivity(null);
		AppSession.getInstance().setPausedActivity(this);
		AppSession.getInstance().setLocationUpdates(false);
	}
}
