package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Cancels the captured dialog on click; the arguments passed in are ignored.
 */
class MainMenuActivity$23 implements DialogInterface.OnClickListener{
	final MainMenuActivity activity;
	final AlertDialog dialog;
	
	MainMenuActivity$23(MainMenuActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(DialogInterface arg0, int arg1) {
		dialog.cancel();
	}
}
