/*
 * Dialog button handler that submits the withdrawal through the activity when the user confirms.
 */
package com.fennonia;

import android.content.DialogInterface;

class WithdrawConfirmListener implements DialogInterface.OnClickListener
{
	final MainMenuActivity activity;

	WithdrawConfirmListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.activity.submitWithdrawal();
	}
}
