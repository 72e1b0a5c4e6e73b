/*
 * Dialog button handler that cancels the AlertDialog given at construction and ignores the dialog
 * and button id passed to onClick.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;

class EmailErrorOkListener implements DialogInterface.OnClickListener{
	final MainMenuActivity activity;
	final AlertDialog dialog;
	
	EmailErrorOkListener(MainMenuActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(DialogInterface arg0, int arg1) {
		dialog.cancel();
	}
}
