/*
 * Handles the server reply to a join-tournament request. Both outcomes allow leaving and clear
 * joinPending. On success it removes the joined tournament's challenge from the session, refreshes
 * the badge and forwards the reply to the ActivityCallback. A typed error while resumed shows an
 * alert, and pressing OK or dismissing it finishes the activity.
 */
package com.fennonia.coincrush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;

import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JoinTournamentCallback extends ApiCallback {

	private final ActivityCallback callback;
	final HeadToHeadGameActivity activity;

	JoinTournamentCallback(HeadToHeadGameActivity activity, Activity context, ActivityCallback callback) {
		super(context);
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject accountInfo) {
		try {
			// A reply without tournament_ic skips only the removal and the badge refresh. The
			// flags are still reset and the result is still forwarded.
			AppSession.getInstance().removeHeadToHeadGame(accountInfo.getString("tournament_ic"));
			activity.updateBadge();
		}
		catch (JSONException e1) {
			e1.printStackTrace();
		}

		activity.canLeave = true;
		activity.joinPending = false;
		callback.onResult(accountInfo);
	}

	@Override
	public void onError(String errorType, String errorMsg, Object obj) {
		activity.canLeave = true;
		activity.joinPending = false;

		if(errorType != null && activity.gameState == GameState.RESUMED) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getResources().getString(StringIds.err_title_start_tournament));
			alertDialog.setMessage(Html.fromHtml(errorMsg).toString());
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new JoinErrorOkListener(this, alertDialog));
			alertDialog.setOnDismissListener(new JoinErrorDismissListener(this));
			alertDialog.show();
		}
	}
}
