/*
 * Flurry banner listener that acts only in onFetched, where it logs the load and clears the
 * activity's adRequested flag. Every other callback does nothing, errors included, so a failed
 * fetch leaves adRequested set.
 */
package com.fennonia.coincrush;

import android.util.Log;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

class FlurryBannerListener implements FlurryAdBannerListener {

	private final HeadToHeadGameActivity activity;
	FlurryBannerListener(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAppExit(FlurryAdBanner flurryAdBanner) {}

	@Override
	public void onClicked(FlurryAdBanner flurryAdBanner) {}

	@Override
	public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {}

	@Override
	public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {

	}

	@Override
	public void onFetched(FlurryAdBanner flurryAdBanner) {
		Log.i("fennonia_game_activity", "*************************");
		Log.i("fennonia_game_activity", "FLURRY AD UNIT WAS LOADED");
		Log.i("fennonia_game_activity", "*************************");
		// MoPubBannerListener clears the same flag, so a load from either network releases it.
		activity.adRequested = false;
	}

	@Override
	public void onRendered(FlurryAdBanner flurryAdBanner) {}

	@Override
	public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {}

	@Override
	public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {}
}
