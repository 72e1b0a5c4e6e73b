/*
 * On a click, opens a yes/no confirmation alert over the head-to-head listener's activity before
 * declining the challenge. Only the positive button acts, through DeclineConfirmListener, which
 * reaches the dialog, activity and metadata through this listener's shared HeadToHeadShowListener.
 * The negative button has no listener, so it only closes the alert.
 */
package com.fennonia.core;

import android.app.AlertDialog;
import android.view.View;

import com.fennonia.StringIds;

class DeclineChallengeClickListener implements View.OnClickListener {
	final HeadToHeadShowListener headToHeadShowListener;

	DeclineChallengeClickListener(HeadToHeadShowListener headToHeadShowListener) {
		this.headToHeadShowListener = headToHeadShowListener;
	}

	@Override
	public void onClick(View v) {
	    new AlertDialog.Builder(headToHeadShowListener.activity)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle(StringIds.confirm_decline_challenge_title)
	        .setMessage(StringIds.confirm_decline_challenge_message)
	        .setPositiveButton(StringIds.yes_button_label, new DeclineConfirmListener(this))
	        .setNegativeButton(StringIds.no_button_label, null)
	        .show();
	}
}
