/*
 * Dialog button handler that cancels the alert it was built with, whatever dialog or button index
 * the click reports.
 */
package com.fennonia.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class AlertOkListener implements DialogInterface.OnClickListener {
	private final AlertDialog alert;

	AlertOkListener(AlertDialog alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		alert.cancel();
	}
}
