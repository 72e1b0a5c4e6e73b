/*
 * Handles the head-to-head icon according to how many games the session's head-to-head list holds,
 * read under that list's lock. With none it refreshes the menu and list. With one it marks the UI
 * busy and opens that game's dialog. With more it opens the head-to-head action mode so the user
 * can pick one.
 */
package com.fennonia;

import android.view.View;

import com.fennonia.core.NotificationHelper;

import java.util.ArrayList;

import org.json.JSONObject;

class HeadToHeadIconClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	HeadToHeadIconClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Locking the list object stops code that locks the same object from changing the size or
		// the first item between the check and get(0).
		synchronized (AppSession.getInstance().getHeadToHeadGames())
		{
			ArrayList<JSONObject> pendingGames = AppSession.getInstance().getHeadToHeadGames();
			if(pendingGames.size() == 0)
			{
				this.activity.supportInvalidateOptionsMenu();
				this.activity.h2hAdapter.notifyDataSetChanged();
			}
			else if(pendingGames.size() == 1)
			{
				this.activity.uiBlocker.setBusy(true);
				
				NotificationHelper.showHeadToHeadDialog(this.activity, pendingGames.get(0), activity);
			}
			else
				this.activity.actionMode = this.activity.startActionMode(new HeadToHeadActionModeCallback(this.activity));
		}
	}
}
