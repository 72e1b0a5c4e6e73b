// Stand-in for AdColony 2.x's AdColonyAdAvailabilityListener, under the obfuscated name the code uses.
package com.jirbo.adcolony;

public interface u {
	// onAdColonyAdAvailabilityChange(available, zoneId)
	void a(boolean available, String zoneId);
}
