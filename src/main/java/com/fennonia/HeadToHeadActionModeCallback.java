/*
 * Action-mode callback that shows MainMenuActivity's open head-to-head list over a blocker view.
 * When the mode ends it hides the list and sets activity.actionMode to null.
 */
package com.fennonia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

final class HeadToHeadActionModeCallback implements ActionMode.Callback {
	final MainMenuActivity activity;

	HeadToHeadActionModeCallback(MainMenuActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Disable other UI elements
		(activity.findViewById(ViewIds.ui_action_mode_blocker))
				.setVisibility(View.VISIBLE);

		// Show the open head-to-head view, capping the list height for long lists
		activity.animateSubview(
				(ViewGroup) activity.findViewById(ViewIds.open_head_to_head_view), true, null, null);
		ListView h2hListView = (ListView) activity.findViewById(ViewIds.open_head_to_head_listview);
		// More than six items caps the list at 400 pixels so it scrolls: seven items give 400,
		// while six give WRAP_CONTENT and the list sizes to its rows.
		if (activity.h2hAdapter.getItems().size() > 6) {
			h2hListView.getLayoutParams().height = 400;
		} else {
			h2hListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		mode.setTitle(StringIds.am_title_open_head_to_head);
		// Sets the title on each prepare; false means the menu was not changed.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// No items are added, so any click just reports handled.
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		(activity.findViewById(ViewIds.ui_action_mode_blocker))
				.setVisibility(View.GONE);

		// Hide the open head-to-head view
		activity.animateSubview(
				(ViewGroup) activity.findViewById(ViewIds.open_head_to_head_view), false, null, null);

		activity.actionMode = null;
	}
}
