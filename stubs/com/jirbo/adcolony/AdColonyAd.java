// Stand-in for AdColony 2.x's AdColonyAd (an ad attempt).
// No ad is ever shown.
package com.jirbo.adcolony;

public class AdColonyAd {
	public boolean shown() {
		return false;
	}
}
