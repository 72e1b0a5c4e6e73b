// Stand-in for AdColony 2.x's AdColonyVideoAd.
// There is no ad: show() ends the attempt at once, unshown.
package com.jirbo.adcolony;

public class AdColonyVideoAd {
	private AdColonyAdListener listener;

	public AdColonyVideoAd(String zoneId) {
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		if (listener != null)
			listener.onAdColonyAdAttemptFinished(new AdColonyAd());
	}
}
