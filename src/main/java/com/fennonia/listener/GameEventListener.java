/*
 * Callbacks for server game events (balance updates, tournament results and players, head-to-head
 * challenges), each given as JSON; getActivity returns the listener's activity.
 */
package com.fennonia.listener;

import android.app.Activity;

import org.json.JSONObject;

public interface GameEventListener {
	public void onAccountBalanceUpdated(JSONObject results);
	public void onTournamentResults(JSONObject results);
	public void onHeadToHeadChallenge(JSONObject results);
	public void onTournamentPlayerAssigned(JSONObject results);
	public Activity getActivity();
	public void onTournamentPlayersUpdated(JSONObject results);

}
