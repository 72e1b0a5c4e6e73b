// Stand-in for AdColony 2.x's AdColonyV4VCAd (rewarded video), under the obfuscated name the code uses.
// There is no ad: show() ends the attempt at once, unshown.
package com.jirbo.adcolony;

public class ah {
	private v listener;

	public ah(String zoneId) {
	}

	// withListener
	public ah a(v listener) {
		this.listener = listener;
		return this;
	}

	// show
	public void k() {
		if (listener != null)
			listener.a(new t());
	}
}
