/*
 * Spinner counterpart of the league grid listener: the selected position indexes the fee array
 * held here, and that fee's instances replace the games in the list adapter. Unlike the grid
 * version it sets no fee label and plays no sound, and clearing the selection does nothing.
 */
package com.fennonia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennonia.adapter.GameAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeagueSpinnerSelectionListener implements AdapterView.OnItemSelectedListener{
	final MainMenuActivity activity;
	final JSONArray array;
	
	LeagueSpinnerSelectionListener(MainMenuActivity activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// A position outside the array throws JSONException, which is only printed, so the
			// list keeps its games.
			JSONObject fee = array.getJSONObject(position);
			JSONArray instances = null;
			String node_instances_name = fee.getString("instance_node_name");
			// A single instance object becomes a one-element array; otherwise the node has to be
			// an array.
			try {
				JSONObject instance = fee
						.getJSONObject(node_instances_name);
				instances = new JSONArray();
				instances.put(instance);
			} catch (JSONException e) {
				instances = fee.getJSONArray(node_instances_name);
			}
			ListView list = (ListView) activity
					.findViewById(activity.mainMenuView.getInt("game_list"));
			GameAdapter adapter = (GameAdapter) list.getAdapter();
			if (adapter != null) {
				adapter.setGames(instances);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
