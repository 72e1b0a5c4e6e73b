/*
 * Applies a tournament-players reply to the scoreboard. On error, it shows an alert only when an
 * error type is given and the activity is resumed.
 */
package com.fennonia.coincrush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;

import com.fennonia.api.ApiCallback;
import com.fennonia.core.NotificationHelper;
import com.fennonia.GameResourceIds;
import com.fennonia.StringIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a tournament player request. Both paths re-enable leaving and clear
 * playersRequested.
 */
class PlayersCallback extends ApiCallback {
	private final HeadToHeadGameActivity activity;

	PlayersCallback(HeadToHeadGameActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject accountInfo) {
		activity.canLeave = true;
		activity.playersRequested = false;

		try {
			final String tic = accountInfo.getString("tournament_ic");

			// The reply is applied only when a tournament is current and its tournament_ic equals
			// the scoreboard's section name; a reply for an older tournament is dropped silently.
			// The null check comes first, so a null code never reaches the adapter.
			if(activity.currentTournamentCode != null && tic.compareTo(activity.scoreboardAdapter.getSectionName()) == 0) {
                // The player entries replace the scoreboard rows, and then the player-update sound
                // plays.
                JSONArray tournamentPlayers = NotificationHelper.optJsonArray(accountInfo, "player");
                activity.scoreboardAdapter.setItems(tournamentPlayers);
				NotificationHelper.playSound(activity, GameResourceIds.player_update);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String apiError, String errorMsg, Object obj) {
		activity.canLeave = true;
		activity.playersRequested = false;

		// OK only closes this alert; the activity stays open.
		if(apiError != null && activity.gameState == GameState.RESUMED) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getResources().getString(StringIds.err_title_get_players));
			alertDialog.setMessage(Html.fromHtml(errorMsg).toString());
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new PlayersErrorOkListener(this, alertDialog));
			alertDialog.show();
		}
	}

}
