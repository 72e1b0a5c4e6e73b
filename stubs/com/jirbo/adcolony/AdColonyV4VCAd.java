// Stand-in for AdColony 2.x's AdColonyV4VCAd (rewarded video).
// There is no ad: show() ends the attempt at once, unshown.
package com.jirbo.adcolony;

public class AdColonyV4VCAd {
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		if (listener != null)
			listener.onAdColonyAdAttemptFinished(new AdColonyAd());
	}
}
