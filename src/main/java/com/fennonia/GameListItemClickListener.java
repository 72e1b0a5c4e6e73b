/*
 * Handles taps on the game list. The tapped game, taken from the adapter, becomes
 * selectedTournament. Wager games start at once through startGame with the game JSON and the mode
 * flags. Other games open the tournament action mode, whose end runnable opens deposit once if
 * insufficientFunds was set. Both paths end with a click sound.
 */
package com.fennonia;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.fennonia.adapter.GameAdapter;
import com.fennonia.core.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

class GameListItemClickListener implements AdapterView.OnItemClickListener{
	final MainMenuActivity activity;
	final GameAdapter adapter;
	
	GameListItemClickListener(MainMenuActivity activity, GameAdapter adapter)
	{
		this.activity = activity;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {			
		// claimInProgress doubles as a tap debounce here: set now and cleared 500 ms later by the
		// handler below, or at once when the tap fails.
		if (!activity.claimInProgress) {
			activity.claimInProgress = true;
			try {
				// position indexes the adapter's games list, so that list must line up with the
				// rows the list view shows.
				activity.selectedTournament = (JSONObject) adapter
				.getGames().get(position);
				if (activity.isWagerGame()) {
					Intent intent = new Intent(activity,
							activity.activityClass);
					intent.putExtra("payload",
							activity.selectedTournament
							.toString());

					intent.putExtra("free_only",
							activity.practiceMode);
					intent.putExtra("pro_app", activity.proAppMode);	

					// Unlike the practice path, this intent carries no practice flag, no
					// head-to-head status and no tournament id.
					activity.startGame(intent);
				} else {
					activity.actionMode = activity
					.startActionMode(new TournamentActionMode(
							activity,
							activity.selectedTournament, new ActivityRunnable(activity) {
								@Override
								public void run() {
									if (activity.insufficientFunds) {
										activity.openDeposit();
										activity.insufficientFunds = false;
									}
								}}));
				}
				NotificationHelper.playSound(activity,
						GameResourceIds.click1);
				// A click runs on the UI thread, so the Handler binds to the main looper and the
				// reset also runs there after 500 ms.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						activity.claimInProgress = false;
					}
				}, 500);
			} catch (JSONException e) {
				e.printStackTrace();
				activity.claimInProgress = false;
			}
		}
	}
}
