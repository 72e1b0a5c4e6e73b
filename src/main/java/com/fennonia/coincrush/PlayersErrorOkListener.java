/*
 * OK handler for the players error alert. Unlike the join and end-tournament handlers, it only
 * cancels the alert and leaves the activity open.
 */
package com.fennonia.coincrush;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PlayersErrorOkListener implements DialogInterface.OnClickListener {

	private final PlayersCallback parent;
	private final AlertDialog dialog;

	PlayersErrorOkListener(PlayersCallback parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.cancel();
	}
}
