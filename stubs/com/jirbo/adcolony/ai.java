// Stand-in for AdColony 2.x's AdColonyV4VCListener, under the obfuscated name the code uses.
package com.jirbo.adcolony;

public interface ai {
	// onAdColonyV4VCReward
	void a(aj reward);
}
