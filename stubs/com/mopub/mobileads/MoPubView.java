// Stand-in for MoPub's banner view (com.mopub.mobileads.MoPubView), inflatable from a layout.
// There is never an ad: the view stays empty and loadAd reports NO_FILL to the listener.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	private BannerAdListener listener;

	public MoPubView(Context context) {
		super(context);
	}

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null)
			listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
	}

	public void destroy() {
		listener = null;
	}
}
