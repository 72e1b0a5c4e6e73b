/*
 * Opens the tournament action mode for a free head-to-head game, and ignores the tap while another
 * action mode is open. It plays a click, disables the three free game buttons, records the
 * tournament as selectedTournament, and passes an end runnable that enables them again.
 */
package com.fennonia;

import android.view.View;

import com.fennonia.core.NotificationHelper;

import org.json.JSONObject;

class FreeHeadToHeadClickListener implements View.OnClickListener{
	final MainMenuActivity activity;
	final JSONObject tournament;

	FreeHeadToHeadClickListener(MainMenuActivity activity, JSONObject tournament)
	{
		this.activity = activity;
		this.tournament = tournament;
	}

	public void onClick(View v) {
		// A non-null actionMode means a mode is already showing, so the tap does nothing, not even
		// play a sound.
		if (activity.actionMode == null) {
			// disable the buttons
			NotificationHelper
			.playSound(activity, GameResourceIds.click1);
			activity.findViewById(ViewIds.free_tournament_button)
			.setEnabled(false);
			activity.findViewById(ViewIds.free_headtohead_button)
			.setEnabled(false);
			activity.findViewById(ViewIds.free_practice_button)
			.setEnabled(false);
			activity.selectedTournament = tournament;
			// start a new action mode
			activity.actionMode = activity
			.startActionMode(new TournamentActionMode(
					activity, activity.selectedTournament, new ActivityRunnable(activity) {
						@Override
						public void run() {
							activity
									.findViewById(ViewIds.free_tournament_button)
									.setEnabled(true);

									activity
											.findViewById(ViewIds.free_headtohead_button)
											.setEnabled(true);
									activity
											.findViewById(ViewIds.free_practice_button)
											.setEnabled(true);

									// If the mode ended with insufficientFunds set, deposit opens
									// once, and clearing the flag stops a repeat on the next
									// mode's end.
									if (activity.insufficientFunds) {
										activity.openDeposit();
										activity.insufficientFunds = false;
									}
						}}));
		}
	}

}
