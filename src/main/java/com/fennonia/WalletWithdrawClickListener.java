/*
 * Starts the withdraw action mode and stores it on the activity, where the withdrawal success
 * dialog later finishes it.
 */
package com.fennonia;

import android.view.View;

class WalletWithdrawClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	WalletWithdrawClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.actionMode = activity.startActionMode(new WithdrawActionMode(activity));
	}
}
