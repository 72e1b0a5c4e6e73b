/*
 * Dispatches tournament broadcasts by the message field of the JSON in the com.parse.Data extra. A
 * player update for the scoreboard's current tournament triggers a new players request, and a
 * player assignment fills an open scoreboard slot. Results replace the scoreboard rows when they
 * match, and every results message updates the stored balance. A challenge schedules a badge
 * refresh. Any exception is printed and the message is dropped.
 */
package com.fennonia.coincrush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennonia.AppSession;
import com.fennonia.GameResourceIds;
import com.fennonia.ViewIds;
import com.fennonia.core.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class TournamentMessageReceiver extends BroadcastReceiver {

	/**
	 * Package-visible so that ChallengeBadgeRunnable can reach the activity.
	 */
	final HeadToHeadGameActivity activity;

	TournamentMessageReceiver(HeadToHeadGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if(intent.getAction().compareTo("com.fennonia.TOURNAMENT_MESSAGE") == 0) {
				JSONObject parseData = new JSONObject(intent.getExtras().getString("com.parse.Data"));

				if(parseData != null) {

					if(parseData.has("message")) {
						String message = parseData.getString("message");

						// The message checks are separate ifs rather than else-ifs. Each compares
						// against different text, so one message runs at most one branch.
						if(message.compareTo("update_tournament_players") == 0) {
							if(activity.scoreboardAdapter != null) {
								String tic = parseData.getString("tournament_instance_code");

								// Players are re-requested with currentTournamentCode, after
								// checking that the scoreboard section matches the message's code.
								if(activity.currentTournamentCode != null && activity.scoreboardAdapter.getSectionName().compareTo(tic) == 0) {
									activity.requestTournamentPlayers(activity.currentTournamentCode);
								}
							}
						}

						if(message.compareTo("assign_tournament_player") == 0) {

							if(activity.scoreboardAdapter != null) {
								activity.scoreboardAdapter.fillOpenSlot(parseData);
							}
						}

						// Results for a different tournament, or with no scoreboard yet, still
						// update the balance below.
						if(message.compareTo("tournament_results") == 0) {

							if(activity.scoreboardAdapter != null && activity.scoreboardAdapter.getSectionName().compareTo(parseData.getString("tournament_ic")) == 0) {
								JSONArray jsonPlayers = NotificationHelper.optJsonArray(parseData, "player");
								activity.scoreboardAdapter.setItems(jsonPlayers);

								// The queued notification is cancelled and the win sound plays only
								// while the post game view is shown.
								if(activity.shownContainerId == ViewIds.post_game_view) {
									NotificationHelper.cancelQueuedNotification(activity, parseData.getString("tournament_ic"));
									NotificationHelper.playSound(activity, GameResourceIds.win);
								}
							}

							// A results message without btc_account_balance ends here in the outer
							// catch, after any scoreboard update.
							String accountBalance = parseData.getString("btc_account_balance");
							AppSession.getInstance().getUserObject().put("btc_account_balance", accountBalance);
							AppSession.getInstance().fetchBtcBalance(activity);
						}

						if(message.compareTo("head_to_head_challenge") == 0) {
							// The badge refresh is posted 200 ms later on the main handler.
							activity.mainHandler.postDelayed(new ChallengeBadgeRunnable(this), 200);
						}
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
