/*
 * Runs the provably-fair action mode on MainMenuActivity. On creation it shows the blocker
 * overlay, fills the server seed hash from the session's user JSON and the client seed from the
 * session, then animates the panel in. On destroy it hides the blocker, animates the panel out and
 * clears activity.actionMode. Menu items do nothing.
 */
package com.fennonia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

final class ProvablyFairCallback implements ActionMode.Callback {
	final MainMenuActivity activity;
	ProvablyFairCallback(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCreateActionMode(ActionMode am, Menu menu) {
		activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.VISIBLE);
		try {
			JSONObject user;
			user = AppSession.getInstance().getUserObject();
			String seedHash;
			seedHash = user.getString("provably_fair_server_hash");
			
			TextView serverHashDisplay = ((TextView)activity.findViewById(ViewIds.provably_fair_server_hash));
			serverHashDisplay.setText(seedHash);

			EditText clientSeedDisplay = ((EditText)activity.findViewById(ViewIds.client_seed_edit));
			clientSeedDisplay.setText(AppSession.getInstance().getClientSeed(activity.getApplication()));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		activity.animateSubview((ViewGroup)activity.findViewById(ViewIds.provably_fair_view), true, null, null);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode am, Menu menu) {
		am.setTitle(StringIds.am_title_provably_fair);
		// Returning false tells ActionMode the menu was not changed.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode am, MenuItem item) {
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode am) {		
		activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.GONE);
		activity.animateSubview((ViewGroup) activity.findViewById(ViewIds.provably_fair_view), false, null, null);
		// Clearing the field tells the activity no action mode is active, so another can be
		// started.
		activity.actionMode = null;
	}
	
};
