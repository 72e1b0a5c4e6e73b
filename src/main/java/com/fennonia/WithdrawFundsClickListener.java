/*
 * Click handler for the withdraw button; it only calls the activity's confirmWithdrawal.
 */
package com.fennonia;

import android.view.View;

class WithdrawFundsClickListener implements View.OnClickListener
{
	final MainMenuActivity activity;

	WithdrawFundsClickListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.confirmWithdrawal();
	}
}
