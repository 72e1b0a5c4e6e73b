package com.fennonia.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennonia.Layout2;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ServerApi;
import com.fennonia.core.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recent winners panel, added to the menu's winner_display_container in free-only and pro mode.
 * Each show(activity, true) asks the server for the winners (ScreenOverlay$3); the two latest fill
 * the rows of view_winner_display, and their pictures load through RetryTask.
 */
public class ScreenOverlay extends RelativeLayout {
	String status = null;
	String lastError = null;
	/**
	 * The container the panel sits in while shown; null once hidden, so late replies are dropped.
	 */
	ViewGroup container = null;
	View view = null;

	private static final int[][] ROWS = {
		{ViewIds.layout_one, ViewIds.winner_profile_pic_one, ViewIds.winner_username_one, ViewIds.winner_results_one, ViewIds.timestamp_one},
		{ViewIds.layout_two, ViewIds.winner_profile_pic_two, ViewIds.winner_username_two, ViewIds.winner_results_two, ViewIds.timestamp_two}};

	public ScreenOverlay(Context context) {
		super(context);
		view = LayoutInflater.from(context).inflate(Layout2.view_winner_display, this, false);
		addView(view);
		toggleLoading(false);
	}

	public void show(Activity activity, boolean visible) {
		setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			container = (ViewGroup) getParent();
			ServerApi.getRecentWinners(new ScreenOverlay$3(this, activity));
		} else {
			container = null;
		}
	}

	/**
	 * Fills one row per winner (at most two): username, prize, time and picture.
	 */
	void populateWinnersList(JSONArray winners) {
		for (int i = 0; i < ROWS.length; i++) {
			int[] row = ROWS[i];
			try {
				JSONObject winner = winners.getJSONObject(i);
				((TextView) view.findViewById(row[2])).setText(winner.getString("username"));
				((TextView) view.findViewById(row[3])).setText(String.format(getResources().getString(StringIds.winner_display_results), winner.getString("prize")));
				((TextView) view.findViewById(row[4])).setText(NotificationHelper.formatTimestamp(winner.getString("timestamp")));
				new RetryTask(this, (ImageView) view.findViewById(row[1]), winner.getString("profile_pic")).run();
				view.findViewById(row[0]).setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				view.findViewById(row[0]).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The rows stay hidden until the winners request has been answered.
	 */
	void toggleLoading(boolean done) {
		view.setVisibility(done ? View.VISIBLE : View.INVISIBLE);
	}
}
