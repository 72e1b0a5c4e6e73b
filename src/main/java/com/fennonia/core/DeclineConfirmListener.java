/*
 * Declines the challenge once the confirmation is accepted. It reads tournament_ic from the shared
 * head-to-head metadata and passes it, with the activity, to the invite dialog's declineInvite. A
 * missing tournament_ic key prints a stack trace and the invite is left as it was.
 */
package com.fennonia.core;

import android.content.DialogInterface;

import org.json.JSONException;

class DeclineConfirmListener implements DialogInterface.OnClickListener {
	private final DeclineChallengeClickListener declineChallengeClickListener;

	DeclineConfirmListener(DeclineChallengeClickListener declineChallengeClickListener) {
		this.declineChallengeClickListener = declineChallengeClickListener;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		try {
			String tournament_ic = declineChallengeClickListener.headToHeadShowListener.metadata.getString("tournament_ic");
			this.declineChallengeClickListener.headToHeadShowListener.headToHeadDialog.declineInvite(declineChallengeClickListener.headToHeadShowListener.activity, tournament_ic);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
