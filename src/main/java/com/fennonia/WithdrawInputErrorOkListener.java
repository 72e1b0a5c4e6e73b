/*
 * OK button for a withdrawal input error dialog; it cancels the dialog stored at construction and
 * leaves the withdraw screen open.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class WithdrawInputErrorOkListener implements DialogInterface.OnClickListener
{
	final MainMenuActivity activity;
	final AlertDialog dialog;

	WithdrawInputErrorOkListener(MainMenuActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.dialog.cancel();
	}
}
