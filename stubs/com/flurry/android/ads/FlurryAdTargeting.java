// Stand-in for Flurry's ad targeting (com.flurry.android.ads.FlurryAdTargeting).
package com.flurry.android.ads;

import java.util.Map;

public class FlurryAdTargeting {

	public void setUserCookies(Map<String, String> cookies) {
	}
}
