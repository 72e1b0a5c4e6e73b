/*
 * Reacts to a fee being picked in the league grid. It collects the fee's game instances, sets the
 * entry-fee label when the layout has one, hands the instances to the game list adapter and plays
 * a click sound. mainMenuView maps layout keys to view ids.
 */
package com.fennonia;

import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.adapter.FeeAdapter;
import com.fennonia.adapter.FeeSelectionListener;
import com.fennonia.adapter.GameAdapter;
import com.fennonia.core.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeagueGridSelectionListener extends FeeSelectionListener{
	final MainMenuActivity activity;
	
	LeagueGridSelectionListener(MainMenuActivity activity,FeeAdapter feeAdapter)
	{
		super(feeAdapter);
		this.activity = activity;
	}
	
	@Override
	public void onSelected(JSONObject fee) {
		try {
			JSONArray instances = null;
			// "instance_node_name" gives the key that holds the instances. A single object there
			// is wrapped in a one-element array; otherwise the key is read as an array. If it is
			// neither, the outer catch prints the error and nothing updates.
			String node_instances_name = fee.getString("instance_node_name");
			try {
				JSONObject instance = fee
						.getJSONObject(node_instances_name);
				instances = new JSONArray();
				instances.put(instance);
			} catch (JSONException e) {
				instances = fee.getJSONArray(node_instances_name);
			}
			
			// The fee label only changes when mainMenuView has "leage_entry_fee_text".
			if (activity.mainMenuView.containsKey("leage_entry_fee_text")) {
				String name = fee.getString("name");
				TextView t = (TextView) activity
						.findViewById(activity.mainMenuView.getInt("leage_entry_fee_text"));
				t.setText(name);
			}
			
			ListView list = (ListView) activity
					.findViewById(activity.mainMenuView.getInt("game_list"));
			// With no adapter the list stays as it was, but the click sound still plays.
			GameAdapter adapter = (GameAdapter) list.getAdapter();
			if (adapter != null) {
				adapter.setGames(instances);
			}
			NotificationHelper.playSound(activity,
					GameResourceIds.click);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
