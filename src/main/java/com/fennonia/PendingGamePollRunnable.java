/*
 * Runs every 1000 ms on the activity's handler and reposts itself each time. When the UI is not
 * busy it polls AppSession, and a returned game marks the UI busy and goes to
 * NotificationHelper.showHeadToHeadDialog.
 */
package com.fennonia;

import org.json.JSONObject;

import com.fennonia.core.NotificationHelper;

public class PendingGamePollRunnable implements Runnable {
	final MainMenuActivity activity;

	protected PendingGamePollRunnable(MainMenuActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void run() {
		if (!activity.uiBlocker.isBusy()) {
			JSONObject gameScreenJsonObject = AppSession.getInstance().pollPendingGame();
			if (gameScreenJsonObject != null) {
				activity.uiBlocker.setBusy(true);
				NotificationHelper.showHeadToHeadDialog(activity, gameScreenJsonObject, activity);
			}
		}

		activity.handler.postDelayed(this, 1000);
	}
}
