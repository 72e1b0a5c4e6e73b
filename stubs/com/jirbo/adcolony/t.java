// Stand-in for AdColony 2.x's AdColonyAd (an ad attempt), under the obfuscated name the code uses.
// No ad is ever shown.
package com.jirbo.adcolony;

public class t {
	// shown
	public boolean a() {
		return false;
	}
}
