/*
 * Runs the withdraw-funds action mode. On creation it clears the amount, address and balance
 * fields and picks the practice or paid explanation text. It then animates the panel in with
 * WithdrawFocusTask, which focuses the amount field, and shows the UI blocker while
 * ServerApi.getAvailableFunds fetches the balance. WithdrawBalanceCallback hides the blocker on
 * both success and error and fills in the balance. On destroy it hides the overlay, animates the
 * panel out and clears activity.actionMode.
 */
package com.fennonia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fennonia.api.ServerApi;

import java.util.HashMap;

final class WithdrawActionMode implements ActionMode.Callback {
	final MainMenuActivity activity;
	WithdrawActionMode(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCreateActionMode(ActionMode am, Menu menu) {
		// The fields are cleared so values from an earlier withdrawal are not shown before the new
		// balance arrives.
		activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.VISIBLE);
		((EditText) activity.findViewById(ViewIds.withdrawal_amount_edit)).setText("");
		((EditText) activity.findViewById(ViewIds.withdraw_to_address_edit)).setText("");
		((TextView) activity.findViewById(ViewIds.available_balance)).setText("");
		TextView explanation = (TextView) activity.findViewById(ViewIds.available_balance_explanation);
		if (activity.practiceMode) {
			explanation.setText(activity.getResources().getString(StringIds.available_balance_explanation_freemode));		
		} else {
			explanation.setText(activity.getResources().getString(StringIds.available_balance_explanation_paymode));		
		}
		activity.animateSubview((ViewGroup)activity.findViewById(ViewIds.withdraw_funds_view), true, new WithdrawFocusTask(this), null);		
		// The blocker stays up until WithdrawBalanceCallback answers. Each of its outcomes turns
		// it off.
		activity.setUiBlockerVisible(true);		
		// The request sends no arguments, only an empty map.
		ServerApi.getAvailableFunds(new HashMap<String, String>(), new WithdrawBalanceCallback(this, activity));
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode am, Menu menu) {
		am.setTitle(StringIds.am_title_withdraw_funds);
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode am, MenuItem item) {
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode am) {		
		activity.findViewById(ViewIds.ui_action_mode_blocker).setVisibility(View.GONE);
		activity.animateSubview((ViewGroup)activity.findViewById(ViewIds.withdraw_funds_view), false, null, null);
		activity.actionMode = null;
	}
}
