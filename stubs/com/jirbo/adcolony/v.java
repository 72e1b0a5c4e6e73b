// Stand-in for AdColony 2.x's AdColonyAdListener, under the obfuscated name the code uses.
package com.jirbo.adcolony;

public interface v {
	// onAdColonyAdAttemptFinished
	void a(t ad);

	// onAdColonyAdStarted
	void b(t ad);
}
