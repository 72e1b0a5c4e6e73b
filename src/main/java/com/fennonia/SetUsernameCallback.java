/*
 * Runs the set-username action mode. On creation it shows the blocker, prefills the edit box with
 * the session's current username, clears old error text, wires the submit button to
 * SetUsernameClickListener and animates the panel in. On destroy it hides the soft keyboard and
 * the blocker, animates the panel out and clears activity.actionMode. SetUsernameRequestCallback
 * finishes this mode after a successful save, which ends in onDestroyActionMode.
 */
package com.fennonia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

final class SetUsernameCallback implements ActionMode.Callback {
	final MainMenuActivity activity;

	SetUsernameCallback(MainMenuActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onCreateActionMode(ActionMode am, Menu menu) {
		activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.VISIBLE);
		final EditText edit = ((EditText) activity.findViewById(ViewIds.set_username_edit_text));
		edit.setText(AppSession.getInstance().getUsername());
		TextView error = ((TextView) activity.findViewById(ViewIds.set_username_error));
		// Clears any error left from an earlier attempt, since the same views are reused each time
		// the mode opens.
		error.setText("");
		
		((Button) activity.findViewById(ViewIds.set_username_button)).setOnClickListener(new SetUsernameClickListener(this));
		
		activity.animateSubview((ViewGroup)activity.findViewById(ViewIds.set_username_view), true, null, null);		
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode am, Menu menu) {
		am.setTitle(StringIds.am_title_set_username);
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode am, MenuItem item) {
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode am) {
		// The keyboard is closed before the panel animates away, so it does not stay over the menu
		// when the edit box disappears.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.findViewById(ViewIds.set_username_view).getApplicationWindowToken(), 0);
		activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.GONE);
		activity.animateSubview((ViewGroup)activity.findViewById(ViewIds.set_username_view), false, null, null);
		activity.actionMode = null;		
	}
	
};
