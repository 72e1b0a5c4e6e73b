/*
 * Starts a practice game for the given tournament when no action mode is open. It records the
 * tournament as selectedTournament, builds an intent for the activity's game class with the
 * tournament JSON, a practice flag, head-to-head status, the tournament id and the activity's two
 * mode flags, and passes it to startGame.
 */
package com.fennonia;

import android.content.Intent;
import android.view.View;

import com.fennonia.core.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FreePracticeClickListener implements View.OnClickListener{
	final MainMenuActivity activity;
	final JSONObject tournament;

	FreePracticeClickListener(MainMenuActivity activity,JSONObject tournament)
	{
		this.activity = activity;
		this.tournament = tournament;
	}

	public void onClick(View v) {
		if (activity.actionMode == null) {
			NotificationHelper
			.playSound(activity, GameResourceIds.click1);

			activity.selectedTournament = tournament;
			Intent intent = new Intent(activity,
					activity.activityClass);

			// The id is read before any extra is added, so if the tournament has no integer id the
			// error is printed and startGame still runs with an intent that carries no extras.
			try {
				Integer tournament_type_id = activity.selectedTournament
						.getInt("id");

				intent.putExtra("payload",
						activity.selectedTournament.toString());
				intent.putExtra("practice", true);
				intent.putExtra("is_head_to_head",
						NotificationHelper
								.isHeadToHead(activity.selectedTournament));
				intent.putExtra("tournament_type_id",
						tournament_type_id.toString());
				intent.putExtra("free_only", activity.practiceMode);
				intent.putExtra("pro_app", activity.proAppMode);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			activity.startGame(intent);

		}
	}
}
