// Stand-in for AdColony 2.x's AdColonyV4VCReward.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
	public boolean success() {
		return false;
	}
}
