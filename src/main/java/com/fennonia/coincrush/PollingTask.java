/*
 * Checks AppSession once a second for a pending head-to-head challenge while the game activity is
 * resumed. A challenge is shown only when the activity's overlay is idle, and the overlay is then
 * marked busy so a second dialog cannot open. Each run reposts itself, and onPause removes it.
 */
package com.fennonia.coincrush;

import com.fennonia.AppSession;
import com.fennonia.core.NotificationHelper;

import org.json.JSONObject;

public class PollingTask implements Runnable {
	final HeadToHeadGameActivity activity;

	protected PollingTask(final HeadToHeadGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.loadingOverlay.isBusy()) {
			final JSONObject message = AppSession.getInstance().pollPendingGame();
			if (message != null) {
				activity.loadingOverlay.setBusy(Boolean.valueOf(true));
				NotificationHelper.showHeadToHeadDialog(activity, message, activity);
			}
		}

		activity.pollHandler.postDelayed(this, 1000);
	}
}
