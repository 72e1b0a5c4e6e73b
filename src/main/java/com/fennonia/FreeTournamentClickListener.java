package com.fennonia;

import android.view.View;

import com.fennonia.core.NotificationHelper;

import org.json.JSONObject;

/**
 * Opens the tournament action mode for a free tournament, and ignores the tap while another action
 * mode is open. It plays a click, disables the three free game buttons so that no second mode can
 * start, records the tournament as selectedTournament, and passes an end runnable that enables the
 * buttons again and opens deposit once if insufficientFunds was set.
 */
class FreeTournamentClickListener implements View.OnClickListener{
	final MainMenuActivity activity;

	final JSONObject tournament;

	FreeTournamentClickListener(MainMenuActivity activity, JSONObject tournament)
	{
		this.activity = activity;
		this.tournament = tournament;
	}

	public void onClick(View v) {
		// This guard and the disabled buttons together keep a second tap from stacking another
		// action mode while this one is open.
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

									if (activity.insufficientFunds) {
										activity.openDeposit();
										activity.insufficientFunds = false;
									}
						}}));
		}
	}
}
