/*
 * Renders a list of games from a JSON array, each with "icon_url", "name" and "summary", into rows
 * whose layout and view IDs come from a caller-supplied Bundle. The same adapter therefore serves
 * any layout that defines those keys. setGames swaps the array and redraws the list. Each icon
 * loads over the network through the image loader shared by all instances.
 */
package com.fennonia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fennonia.FennoNiaApplication;
import com.fennonia.AppSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private static ImageLoader imageLoader = null;
	/**
	 * Expected keys are "list_item", "list_item_short_device", "game_icon", "game_name" and
	 * "game_summary", each mapped to a resource ID.
	 */
	private Bundle resourceIds;
	private JSONArray games;

	public GameAdapter(Activity activity, Bundle resourceIds, JSONArray games) {
		this.resourceIds = resourceIds;
		this.games = games;
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null)
			imageLoader = FennoNiaApplication.getInstance()
					.getImageLoader();
	}

	public void setGames(JSONArray games) {
		this.games = games;
		this.notifyDataSetChanged();
	}
	
	public JSONArray getGames() {
		return this.games;
	}
	
	@Override
	public int getCount() {
		return games.length();
	}

	@Override
	public Object getItem(int position) {
		Object o = null;
		try {
			o = games.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;
		try {
			if (vi == null) {
				// The short-screen choice is made only when a row is first inflated; recycled rows
				// keep whichever layout they were built with.
				int layout = 0;
				if (AppSession.getInstance().isSmallScreen())
					layout = resourceIds.getInt("list_item_short_device");
				else
					layout = resourceIds.getInt("list_item");
				
				vi = inflater.inflate(layout, null);
			}

			JSONObject game = (JSONObject) games.getJSONObject(position);
			String iconUrl = game.getString("icon_url");
			String name = game.getString("name");
			String summary = game.getString("summary");

			NetworkImageView cover = (NetworkImageView) vi.findViewById(resourceIds.getInt("game_icon"));
			// The name and summary below are set in white, since -1 as an ARGB int is 0xFFFFFFFF.
			// The summary is parsed as HTML, so tags in it style the text rather than show
			// literally.
			cover.setImageUrl(iconUrl, imageLoader);
			
			((TextView) vi.findViewById(resourceIds.getInt("game_name"))).setText(name);
			((TextView) vi.findViewById(resourceIds.getInt("game_name"))).setTextColor(-1);
			((TextView) vi.findViewById(resourceIds.getInt("game_summary"))).setText(Html.fromHtml(summary));
			((TextView) vi.findViewById(resourceIds.getInt("game_summary"))).setTextColor(-1);			
		} catch (JSONException e) {
			e.printStackTrace();
			// The row stays as inflated: a ListView cannot take a null row.
		}

		return vi;
	}

}
