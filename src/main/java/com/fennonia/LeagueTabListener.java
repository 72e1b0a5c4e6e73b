/*
 * Action bar tab version of the league selection: the tab position indexes the fee array, and that
 * fee's instances become the game list's contents, wrapped in an array when given as a single
 * object. Only selecting a tab has an effect; unselecting and reselecting do nothing, so tapping
 * the current tab again does not reload it.
 */
package com.fennonia;

import android.support.v4.app.FragmentTransaction;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.fennonia.adapter.GameAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeagueTabListener implements ActionBar.TabListener{
	final MainMenuActivity activity;
	final JSONArray array;
	
	LeagueTabListener(MainMenuActivity activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Any open action mode is finished before the game list is replaced.
		if (activity.actionMode != null)
			activity.actionMode.finish();
		try {
			// A tab position past the end of the array throws JSONException, which is caught below
			// and only printed.
			JSONObject fee = array.getJSONObject(tab.getPosition());
			JSONArray instances = null;
			String node_instances_name = fee.getString("instance_node_name");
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
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
