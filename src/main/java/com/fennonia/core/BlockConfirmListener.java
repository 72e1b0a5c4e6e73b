/*
 * Runs the block once the confirmation is accepted. It reads tournament_ic from the shared
 * head-to-head metadata and passes it, with the activity, to the invite dialog's blockInvite. A
 * missing key prints a stack trace and nothing is blocked.
 */
package com.fennonia.core;

import android.content.DialogInterface;

import org.json.JSONException;

class BlockConfirmListener implements DialogInterface.OnClickListener {
	private final BlockClickListener blockClickListener;

	BlockConfirmListener(BlockClickListener blockClickListener) {
		this.blockClickListener = blockClickListener;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		try {
			String tournament_ic = blockClickListener.headToHeadShowListener.metadata.getString("tournament_ic");
			this.blockClickListener.headToHeadShowListener.headToHeadDialog.blockInvite(blockClickListener.headToHeadShowListener.activity, tournament_ic);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
