// Stand-in for AdColony 2.x's AdColonyVideoAd, under the obfuscated name the code uses.
// There is no ad: show() ends the attempt at once, unshown.
package com.jirbo.adcolony;

public class ak {
	private v listener;

	public ak(String zoneId) {
	}

	// withListener
	public ak a(v listener) {
		this.listener = listener;
		return this;
	}

	// show
	public void g() {
		if (listener != null)
			listener.a(new t());
	}
}
