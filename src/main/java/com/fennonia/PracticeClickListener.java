/*
 * Starts a practice round of the selected tournament. After a click sound it builds the game
 * intent from the activity's state extras, the tournament payload, practice set to true and the
 * tournament's id as the type id, then starts it with loading.
 */
package com.fennonia;

import android.content.Intent;
import android.view.View;

import com.fennonia.core.NotificationHelper;

import org.json.JSONException;

class PracticeClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	PracticeClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		NotificationHelper.playSound(activity, GameResourceIds.click1);
		
		Intent intent = new Intent(activity, activity.activityClass);
		activity.putStateExtras(intent);
		try
		{
			// getInt runs before any extra is put, so if the tournament has no integer "id", the
			// game still starts with only the state extras.
			Integer tournamentId = activity.selectedTournament.getInt("id");
			intent.putExtra("payload", activity.selectedTournament.toString());
			intent.putExtra("practice", true);
			intent.putExtra("is_head_to_head", NotificationHelper.isHeadToHead(activity.selectedTournament));
			intent.putExtra("tournament_type_id", tournamentId.toString());
			intent.putExtra("free_only", activity.practiceMode);
			intent.putExtra("pro_app", activity.proAppMode);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		activity.startActivityWithLoading(intent);
	}
}
