/*
 * Handles the enter button for the selected tournament. It plays a click and reads the entry fee
 * from the tournament's spec. For head-to-head games it opens the opponent picker and marks the UI
 * busy, and for other tournaments it joins directly through joinTournament with null arguments. A
 * spec or fee that cannot be parsed is printed, and nothing starts.
 */
package com.fennonia;

import android.content.Intent;
import android.view.View;

import com.fennonia.core.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

class EnterTournamentClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	EnterTournamentClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		NotificationHelper.playSound(activity, GameResourceIds.click1);
		
		try
		{
			// The spec field holds a JSON string, so it has to be parsed a second time before the
			// fee can be read.
			JSONObject tournamentSpec = new JSONObject(activity.selectedTournament.getString("spec"));
			Double entryFee = tournamentSpec.getDouble("entry_fee");
			if(NotificationHelper.isHeadToHead(activity.selectedTournament))
			{
				// Paid games stop here when the location check applies
				if(entryFee > 0 && AppSession.getInstance().checkLocationRequirements(activity))
					return;
				
				Intent intent = new Intent(activity, OpponentActivity.class);
				intent.putExtra("title", activity.getResources().getString(StringIds.choose_opponent_activity_label));
				activity.putStateExtras(intent);
				activity.uiBlocker.setBusy(true);
				// Request code 3 comes back with the opponent screen's result in the activity's
				// onActivityResult, which tells that result apart from others.
				activity.startActivityForResult(intent, 3);
			}
			else
				activity.joinTournament(null, null);
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
}
