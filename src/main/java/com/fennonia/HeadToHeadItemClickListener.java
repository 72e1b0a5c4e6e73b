/*
 * On a tap in the head-to-head list, takes the game at that position from h2hAdapter's items,
 * marks the UI busy, and opens the head-to-head dialog for it, passing the activity twice.
 */
package com.fennonia;

import android.view.View;
import android.widget.AdapterView;

import com.fennonia.core.NotificationHelper;

import org.json.JSONObject;

class HeadToHeadItemClickListener implements AdapterView.OnItemClickListener{
	final MainMenuActivity activity;
	
	HeadToHeadItemClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		JSONObject tournament = activity.h2hAdapter.getItems()
		.get(position);
		activity.uiBlocker.setBusy(true);
		NotificationHelper.showHeadToHeadDialog(activity, tournament,
				activity);

	}
}
