/*
 * Opens outstanding head-to-head challenges on click. With exactly one challenge it goes straight
 * to the helper's head-to-head dialog. Otherwise it builds a challenges dialog, stores it on the
 * activity and routes the chosen result back to onJsonReceived.
 */
package com.fennonia.coincrush;

import android.view.View;

import com.fennonia.core.NotificationHelper;
import com.fennonia.AppSession;
import com.fennonia.dialog.OutstandingChallengesDialog;

import java.util.ArrayList;

import org.json.JSONObject;

class ChallengeClickListener implements View.OnClickListener {

	final HeadToHeadGameActivity activity;

	ChallengeClickListener(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

    	// The overlay is set busy before either path, and this listener never clears it.
    	activity.loadingOverlay.setBusy(Boolean.valueOf(true));
		ArrayList<JSONObject> challenges = AppSession.getInstance().getHeadToHeadGames();
		// Zero challenges also takes the list-dialog path, because only a size of exactly one is
		// special-cased.
		if(challenges.size() == 1) {
			NotificationHelper.showHeadToHeadDialog(activity, challenges.get(0), activity);
		}
		else {
			activity.challengesDialog = new OutstandingChallengesDialog(activity);
			activity.challengesDialog.setListener(new ChallengeResultListener(this, activity.challengesDialog));
			activity.challengesDialog.show();
		}
	}
}
