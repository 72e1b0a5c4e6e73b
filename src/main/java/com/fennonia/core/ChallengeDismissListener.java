/*
 * Relays the outcome of a head-to-head invite dialog. On any dismissal it hands whatever the
 * dialog's getResult holds at that moment to the challenge callback. EnterChallengeClickListener
 * sets that result before dismissing, while other dismiss paths leave it as it was.
 */
package com.fennonia.core;

import android.content.DialogInterface;

import com.fennonia.dialog.InviteDialog;
import com.fennonia.listener.JsonListener;

final class ChallengeDismissListener implements DialogInterface.OnDismissListener {
	private final JsonListener challengeCallback;
	private final InviteDialog headToHeadDialog;

	ChallengeDismissListener(JsonListener challengeCallback, InviteDialog headToHeadDialog) {
		this.challengeCallback = challengeCallback;
		this.headToHeadDialog = headToHeadDialog;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		challengeCallback.onJsonReceived(headToHeadDialog.getResult());
	}
}
