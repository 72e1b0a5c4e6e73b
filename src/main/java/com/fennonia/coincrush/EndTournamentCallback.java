/*
 * Handles the server reply to an end-tournament request. Both outcomes allow leaving again, clear
 * resultSubmitted and release the loading overlay. On success the reply is stored as pendingData
 * for the post-game view and forwarded to the supplied ActivityCallback. An error shows a titled
 * alert only when an error type is given and the activity is resumed.
 */
package com.fennonia.coincrush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;

import com.fennonia.api.ApiCallback;
import com.fennonia.StringIds;

import org.json.JSONObject;

class EndTournamentCallback extends ApiCallback {

	private final ActivityCallback callback;
	final HeadToHeadGameActivity activity;

	EndTournamentCallback(HeadToHeadGameActivity activity, Activity context, ActivityCallback callback) {
		super(context);
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject accountInfo) {
		activity.canLeave = true;
		activity.resultSubmitted = false;
		activity.pendingData = accountInfo;
		activity.loadingOverlay.setBusy(Boolean.valueOf(false));
		callback.onResult(accountInfo);
	}

	@Override
	public void onError(String errorType, String errorMsg, Object obj) {
		activity.canLeave = true;
		activity.resultSubmitted = false;
		activity.loadingOverlay.setBusy(Boolean.valueOf(false));

		if(errorType != null && activity.gameState == GameState.RESUMED) {
			String title = null;

			// INVALID_METADATA gets its own title. Every other error type shares the
			// end-tournament title.
			if(errorType.compareTo("INVALID_METADATA") == 0) {
				title = activity.getResources().getString(StringIds.err_title_invalid_metadata);
			}
			else {
				title = activity.getResources().getString(StringIds.err_title_end_tournament);
			}

			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(title);
			alertDialog.setMessage(Html.fromHtml(errorMsg).toString());
			// Pressing OK cancels the alert and finishes the activity.
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new EndTournamentOkListener(this, alertDialog));
			alertDialog.show();
		}
	}
}
