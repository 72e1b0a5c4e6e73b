/*
 * View click handler that dismisses the dialog it was built with; the referral payment dialog's
 * close button uses it.
 */
package com.fennonia.core;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
