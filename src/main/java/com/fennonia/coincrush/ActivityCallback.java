/*
 * Base for handlers that receive one server reply's JSON, holding the game activity they update.
 */
package com.fennonia.coincrush;

import org.json.JSONObject;

public abstract class ActivityCallback {
	final HeadToHeadGameActivity activity;
	
	public ActivityCallback(final HeadToHeadGameActivity activity) {
		this.activity = activity;
	}
	
	public abstract void onResult(final JSONObject data);
}
