/*
 * Fills or clears the post-game view. Showing in tournament mode uses up pendingData once: it sets
 * the current tournament and writes the username, codes and end time into text views. It then
 * loads the players into the scoreboard adapter, creating the adapter on first use, and clears
 * pendingData and tournamentInstanceCode. Showing in practice mode only refreshes the practice
 * footer. Hiding clears the current tournament and hides the view.
 */
package com.fennonia.coincrush;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.adapter.ScoreboardAdapter;
import com.fennonia.Layout2;
import com.fennonia.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PostGameViewRunnable implements Runnable {

	private final HeadToHeadGameActivity activity;
	private final boolean visible;

	PostGameViewRunnable(HeadToHeadGameActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void run() {
		if(visible) {
			if(!activity.getPracticeMode()) {
				// With no pendingData nothing changes, so a repeated show does not fill the view
				// again.
				if(activity.pendingData != null) {
					try {
						activity.currentTournamentCode = activity.pendingData.getString("tournament_ic");
						((TextView)activity.findViewById(ViewIds.username)).setText(activity.pendingData.getString("username"));
						((TextView)activity.findViewById(ViewIds.tournament_ic)).setText(activity.pendingData.getString("tournament_ic"));
						((TextView)activity.findViewById(ViewIds.player_ic)).setText(activity.pendingData.getString("player_ic"));

						// expire_datetime is read as whole seconds in text and multiplied by 1000;
						// for example "90" becomes 90000 ms.
						Long endDateMillis = Long.valueOf(activity.pendingData.getString("expire_datetime")) * 1000l;
						Date expireDate = new Date(endDateMillis);

						// Both patterns use the device's default locale and time zone, giving text
						// like month day, year @ hour:minute AM/PM.
						String strDate = new SimpleDateFormat("MMM d, yyyy").format(expireDate);
						strDate += " @ ";
						strDate += new SimpleDateFormat("h:mm a").format(expireDate);

						((TextView)activity.findViewById(ViewIds.tournament_ends)).setText(strDate);

						JSONArray tournamentPlayers = null;

						// player may be a single object or an array. A single object is wrapped in
						// a new one-element array, so the adapter always gets an array.
						try {
							JSONObject jsonPlayer = activity.pendingData.getJSONObject("player");
							tournamentPlayers = new JSONArray();
							tournamentPlayers.put(jsonPlayer);
						}catch(JSONException e) {
                            tournamentPlayers = activity.pendingData.getJSONArray("player");
						}

						if(activity.scoreboardAdapter == null) {
                            ListView scoreboardList = (ListView)activity.findViewById(ViewIds.scoreboard_list);

							int listItemResId = Layout2.list_item_scoreboard;

							// mainMenuView can override the scoreboard row layout through
							// scoreboard_list_item_resource_id.
							if(activity.mainMenuView.containsKey("scoreboard_list_item_resource_id")) {
                                listItemResId = activity.mainMenuView.getInt("scoreboard_list_item_resource_id");
							}

							activity.scoreboardAdapter = new ScoreboardAdapter(activity, activity.currentTournamentCode, tournamentPlayers, listItemResId);
                            scoreboardList.setAdapter(activity.scoreboardAdapter);
						}
						else {
                            activity.scoreboardAdapter.setSectionAndItems(activity.currentTournamentCode, tournamentPlayers);
						}

					}catch(JSONException e) {
						e.printStackTrace();
					}

					activity.pendingData = null;
					activity.refreshPracticeFooter(false);
					activity.tournamentInstanceCode = null;
				}
			}
			else {
				activity.refreshPracticeFooter(true);
			}
		}
		else {
			activity.currentTournamentCode = null;
			activity.setViewVisible(ViewIds.post_game_view, false);
		}
	}
}
