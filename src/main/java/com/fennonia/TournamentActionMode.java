/*
 * Runs the tournament detail action mode. On creation it fills the panel from the tournament JSON:
 * name, entry fee, one payout row per spec entry, an optional sponsor image, and an enter or
 * challenge label. It then animates the panel in and adjusts visibility for practice and pro
 * modes. On destroy it clears activity.actionMode, hides the blocker and animates the panel out,
 * handing over the callback given at construction. That is the only place the callback is used.
 */
package com.fennonia;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fennonia.core.NotificationHelper;
import com.fennonia.view.CircleButton;
import com.fennonia.view.TournamentPayoutView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TournamentActionMode implements ActionMode.Callback {
	final MainMenuActivity activity;
	public TournamentActionMode(MainMenuActivity activity, JSONObject tournament, ActivityRunnable callback) {
		this.activity = activity;
		this.tournament = null;
		this.callback = null;
		this.tournament = tournament;
		this.callback = callback;
	}
	
	JSONObject tournament;
	ActivityRunnable callback;

	@SuppressLint("DefaultLocale") 
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		try {
			activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.VISIBLE);
			((TextView)activity.findViewById(ViewIds.tournament_name)).setText(tournament.getString("name"));
			// "spec" holds a JSON document encoded as a string, so it is parsed into its own
			// object.
			JSONObject spec = new JSONObject(tournament.getString("spec"));
			((TextView)activity.findViewById(ViewIds.entry_fee)).setText(spec.getString("entry_fee") + " BTC");
			LinearLayout container = ((LinearLayout)activity.findViewById(ViewIds.tournament_spec_container));
			// Old payout rows are removed first, or reopening the panel would stack rows from the
			// previous tournament.
			container.removeAllViews();
			JSONArray payout = spec.getJSONArray("payout");
			for (int j = 0; j < payout.length(); j++) {
				JSONObject element =payout.getJSONObject(j);
				TournamentPayoutView v = new TournamentPayoutView(activity);
				// Seven decimals in the default locale, so an amount of 0.5 becomes "0.5000000".
				// Some locales use a comma instead of a point, which is why the lint warning is
				// suppressed.
				String btcAmount = String.format("%.7f", element.getDouble("amount"));
				v.setPlaceAndPrize(element.getString("label"), btcAmount + " BTC");
				container.addView(v);
				// The first payout row has no divider above it
				if (j == 0) 
					v.findViewById(ViewIds.payout_divider).setVisibility(View.GONE);
			}
			
			
			// The sponsor image view is hidden when the tournament has no "sponsor_url", so no
			// image from an earlier tournament shows.
			View image = activity.findViewById(ViewIds.sponsor_image);
			if (tournament.has("sponsor_url")) {
				activity.loadImage(ViewIds.sponsor_image, tournament.getString("sponsor_url"));
				image.setVisibility(View.VISIBLE);
			} else {
				image.setVisibility(View.GONE);
				
			}
			
			CircleButton enterButton = (CircleButton)activity.findViewById(ViewIds.enter_tournament_button);
    		// Head-to-head tournaments get the challenge-friend label, and all others get the
    		// enter label.
    		if (NotificationHelper.isHeadToHead(tournament)) {
    			enterButton.setLabel(activity.getResources().getString(StringIds.challenge_friend_button));
    		} else {
    			enterButton.setLabel(activity.getResources().getString(StringIds.enter_tournament_button));
    		}
			
			// The summary text is set only in practice mode. In pro mode the summary view is made
			// visible but keeps its current text.
			if (activity.practiceMode && tournament.has("summary")) {
				String summary = tournament.getString("summary");
				if (summary != null)
					((TextView)activity.findViewById(ViewIds.tournament_summary)).setText(Html.fromHtml(summary));
			}
						
		} catch (JSONException e) {
			// Any missing key stops filling the panel at that point, leaving later fields as they
			// were. The panel still opens below.
			e.printStackTrace();
		}
		
		activity.animateSubview((ViewGroup)activity.findViewById(ViewIds.tournament_view), true, null, null);
		// Practice mode hides the entry fee row. Pro mode runs afterwards, so if both flags are
		// set, the fee row ends up visible.
		if (activity.practiceMode) {
			activity.findViewById(ViewIds.practice_button).setVisibility(View.GONE);
			activity.findViewById(ViewIds.tournament_summary).setVisibility(View.VISIBLE);
			((LinearLayout)activity.findViewById(ViewIds.entry_fee).getParent()).setVisibility(View.GONE);
		}
		
		if (activity.proAppMode) {
			activity.findViewById(ViewIds.practice_button).setVisibility(View.GONE);
			activity.findViewById(ViewIds.tournament_summary).setVisibility(View.VISIBLE);
			((LinearLayout)activity.findViewById(ViewIds.entry_fee).getParent()).setVisibility(View.VISIBLE);
		}
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		mode.setTitle(StringIds.am_title_tournament);
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		activity.actionMode = null;
		activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.GONE);
		activity.animateSubview((ViewGroup)activity.findViewById(ViewIds.tournament_view), false, null, callback);

	}

}
