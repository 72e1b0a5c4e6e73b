/*
 * OK handler for the insufficient-funds alert. It dismisses only that alert and leaves the
 * head-to-head dialog open, so the user can pick another action.
 */
package com.fennonia.core;

import android.content.DialogInterface;

class InsufficientFundsOkListener implements DialogInterface.OnClickListener {
	private final EnterChallengeClickListener enterChallengeClickListener;

	InsufficientFundsOkListener(EnterChallengeClickListener enterChallengeClickListener) {
		this.enterChallengeClickListener = enterChallengeClickListener;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
    }
}
