// Stand-in for AdColony 2.x's AdColonyV4VCReward, under the obfuscated name the code uses.
package com.jirbo.adcolony;

public class aj {
	// success
	public boolean a() {
		return false;
	}
}
