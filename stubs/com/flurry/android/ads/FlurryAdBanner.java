// Stand-in for Flurry's banner ad (com.flurry.android.ads.FlurryAdBanner).
// There is never an ad: a fetch reports a fetch error to the listener and shows nothing.
package com.flurry.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class FlurryAdBanner {

	private FlurryAdBannerListener listener;

	public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
	}

	public void setListener(FlurryAdBannerListener listener) {
		this.listener = listener;
	}

	public void fetchAndDisplayAd() {
		if (listener != null)
			listener.onError(this, FlurryAdErrorType.FETCH, 0);
	}

	public void destroy() {
		listener = null;
	}
}
