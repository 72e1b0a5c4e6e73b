/*
 * MoPub banner listener that acts only when a banner loads. It then logs, makes the banner view
 * visible and clears adRequested. Clicks, expansion, collapse and failures are ignored.
 */
package com.fennonia.coincrush;

import android.util.Log;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class MoPubBannerListener implements MoPubView.BannerAdListener {

	private final HeadToHeadGameActivity activity;
	
	MoPubBannerListener(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBannerClicked(MoPubView arg0) {

	}

	@Override
	public void onBannerCollapsed(MoPubView arg0) {

	}

	@Override
	public void onBannerExpanded(MoPubView arg0) {

	}

	@Override
	public void onBannerFailed(MoPubView arg0, MoPubErrorCode arg1) {

	}

	@Override
	public void onBannerLoaded(MoPubView arg0) {
		Log.i("fennonia_game_activity", "************************");
		Log.i("fennonia_game_activity", "MOPUB AD UNIT WAS LOADED");
		Log.i("fennonia_game_activity", "************************");
		// The banner view becomes visible only once its content has loaded.
		arg0.setVisibility(View.VISIBLE);
		// A loaded banner clears adRequested. A failed banner leaves it set.
		activity.adRequested = false;
	}
}
