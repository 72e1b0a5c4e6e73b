/*
 * Shows the two most recent winners in a panel whose rows stay invisible until the server answers.
 * show(activity, true) records the current parent as container and sends the winners request.
 * WinnersCallback then fills the rows through populateWinnersList and reveals them. Each row's
 * picture loads through a RetryTask that PictureCallback posts again after every failed load.
 * container is the shared gate: show(activity, false) sets it to null, after which the callback
 * and RetryTask.run do nothing. The panel must already have a parent when show(activity, true)
 * runs, or container stays null and the reply is dropped.
 */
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
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.core.NotificationHelper;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;
import com.squareup.picasso.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recent winners panel, added to the menu's winner_display_container in free-only and pro mode.
 * Each show(activity, true) asks the server for the winners (WinnersCallback); the two latest fill
 * the rows of view_winner_display, and their pictures load through RetryTask.
 */
public class ScreenOverlay extends RelativeLayout {
	/**
	 * Written only by ConnectionListener: the latest connection state name and error message.
	 */
	String status = null;
	String lastError = null;
	/**
	 * The container the panel sits in while shown; null once hidden, so late replies are dropped.
	 */
	ViewGroup container = null;
	/**
	 * The inflated view_winner_display tree; every row lookup and picture retry goes through it.
	 */
	View view = null;

	/**
	 * One row of view ids per winner slot, in column order: row layout, picture, username,
	 * results, timestamp. Its length caps the rows filled at two.
	 */
	private static final int[][] ROWS = {
		{ViewIds.layout_one, ViewIds.winner_profile_pic_one, ViewIds.winner_username_one, ViewIds.winner_results_one, ViewIds.timestamp_one},
		{ViewIds.layout_two, ViewIds.winner_profile_pic_two, ViewIds.winner_username_two, ViewIds.winner_results_two, ViewIds.timestamp_two}};

	/**
	 * Inflated with attachToRoot false and then added, so the tree becomes this layout's child; it
	 * starts invisible until the winners reply arrives.
	 */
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
			ServerApi.getRecentWinners(new WinnersCallback(this, activity));
		} else {
			container = null;
		}
	}

	/**
	 * Fills one row per winner (at most two): username, prize, time and picture.
	 */
	void populateWinnersList(JSONArray winners) {
		// Index i reads winner i, so an array with one entry shows row one and hides row two.
		for (int i = 0; i < ROWS.length; i++) {
			int[] row = ROWS[i];
			try {
				JSONObject winner = winners.getJSONObject(i);
				((TextView) view.findViewById(row[2])).setText(winner.getString("username"));
				((TextView) view.findViewById(row[3])).setText(String.format(getResources().getString(StringIds.winner_display_results), winner.getString("prize")));
				((TextView) view.findViewById(row[4])).setText(NotificationHelper.formatTimestamp(winner.getString("timestamp")));
				// Starts the first picture load at once; later attempts come from PictureCallback.
				new RetryTask(this, (ImageView) view.findViewById(row[1]), winner.getString("profile_pic")).run();
				view.findViewById(row[0]).setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				// Reached when the array has no entry i or the entry lacks a field; the whole row
				// hides even if some of its texts were already set.
				view.findViewById(row[0]).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The rows stay hidden until the winners request has been answered.
	 */
	void toggleLoading(boolean done) {
		// INVISIBLE rather than GONE keeps the panel's space in the layout while loading.
		view.setVisibility(done ? View.VISIBLE : View.INVISIBLE);
	}

	static class ConnectionListener implements ConnectionEventListener {
		final ScreenOverlay overlay;

		ConnectionListener(ScreenOverlay overlay) {
			this.overlay = overlay;
		}

		@Override
		public void onConnectionStateChange(final ConnectionStateChange result) {
			overlay.status = result.getCurrentState().toString();
		}

		@Override
		public void onError(final String message, final String code, final Exception e) {
			overlay.lastError = message;
		}
	}

	static class WinnersEventListener implements SubscriptionEventListener {
		final ScreenOverlay overlay;

		WinnersEventListener(ScreenOverlay overlay) {
			this.overlay = overlay;
		}

		@Override
		public void onEvent(final String channelId, final String eventName, final String data) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				overlay.populateWinnersList(NotificationHelper.optJsonArray(jsonObject, "winners"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	static class WinnersCallback extends ApiCallback {
		final ScreenOverlay overlay;

		@Override
		public void onSuccess(JSONObject result) {
			// A reply that arrives after show(activity, false) finds container null and changes
			// nothing.
			if (overlay.container != null) {
				if (result.has("winners")) {
					overlay.populateWinnersList(NotificationHelper.optJsonArray(result, "winners"));
				}
				// Revealed even when the reply has no winners key, so the rows show as they were
				// inflated.
				overlay.toggleLoading(true);
			}
		}

		@Override
		public void onError(String type, String message, Object data) {
			// A failed request still ends loading, so the panel does not stay invisible.
			if (overlay.container != null) {
				overlay.toggleLoading(true);
			}
		}

		WinnersCallback(final ScreenOverlay screenOverlay, Activity activity) {
			super(activity);
			overlay = screenOverlay;
		}
	}

	static class PictureCallback implements Callback {
		@Override
		public void onSuccess() {
			runnable.finish();
		}

		@Override
		public void onError() {
			// Posts the same RetryTask again after 10 ms on the view's queue. This repeats until a
			// load succeeds or the panel is hidden, since run() then does nothing.
			overlay.view.postDelayed(runnable, 10);
		}

		final ScreenOverlay overlay;
		final RetryTask runnable;

		PictureCallback(ScreenOverlay screenOverlay, RetryTask task) {
			super();
			overlay = screenOverlay;
			runnable = task;
		}
	}
}
