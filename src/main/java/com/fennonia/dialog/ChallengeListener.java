/*
 * Receives OutstandingChallengesDialog's challenge result, or null when it closes without one, and
 * keeps that dialog's reference.
 */
package com.fennonia.dialog;

import org.json.JSONObject;

public abstract class ChallengeListener 
{
	final OutstandingChallengesDialog dialog;
	public ChallengeListener(OutstandingChallengesDialog dialog) { this.dialog = dialog; }


	public abstract void onChallengeResult(JSONObject result);
}
