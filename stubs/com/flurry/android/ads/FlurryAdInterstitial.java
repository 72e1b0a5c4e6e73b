// Stand-in for Flurry's interstitial (video) ad (com.flurry.android.ads.FlurryAdInterstitial).
// There is never an ad: a fetch gets no answer, so the caller's own timeout decides, and
// there is nothing to display.
package com.flurry.android.ads;

import android.content.Context;

public class FlurryAdInterstitial {

	public FlurryAdInterstitial(Context context, String adSpace) {
	}

	public void setListener(FlurryAdInterstitialListener listener) {
	}

	public void setTargeting(FlurryAdTargeting targeting) {
	}

	public void fetchAd() {
	}

	public void displayAd() {
	}

	public void destroy() {
	}
}
