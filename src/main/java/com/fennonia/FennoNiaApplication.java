/*
 * Keeps one process-wide instance of this application, set in onCreate. It lazily builds a single
 * Volley RequestQueue and an ImageLoader that shares that queue and caches bitmaps in a
 * BitmapLruCache, and addToRequestQueue tags each request before queuing it.
 */
package com.fennonia;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fennonia.api.BitmapLruCache;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class FennoNiaApplication extends Application {

	public static final String TAG = FennoNiaApplication.class
			.getSimpleName();

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	private static FennoNiaApplication instance;

	private HashMap<Object, Tracker> analyticsTrackers = new HashMap<Object, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		// This is assigned before AppSession.initialize, so getInstance already returns this
		// application during that call; before onCreate it returns null.
		instance = this;
		AppSession.initialize(this);
	}

	public static synchronized FennoNiaApplication getInstance() {
		return instance;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		// Called only for its side effect, which makes sure requestQueue is non-null before the
		// ImageLoader is built on it.
		getRequestQueue();
		if (imageLoader == null) {
			imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
		}
		return imageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so untagged requests all share one tag.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public String getAnalyticsTrackingId() {
		return null;
	}

}
