/*
 * Bridges the challenges dialog to the activity. A chosen challenge's JSON is handed to
 * onJsonReceived on the activity held by the click listener that created this object.
 */
package com.fennonia.coincrush;

import com.fennonia.dialog.ChallengeListener;
import com.fennonia.dialog.OutstandingChallengesDialog;

import org.json.JSONObject;

class ChallengeResultListener extends ChallengeListener {

	private final ChallengeClickListener parent;

	ChallengeResultListener(ChallengeClickListener parent, OutstandingChallengesDialog dialog) {
    	super(dialog);
		this.parent = parent;
	}

	@Override
	public void onChallengeResult(JSONObject result) {
		parent.activity.onJsonReceived(result);
	}
}
